/*
 * Animates a bet as a burst of chip images that fly from a seat to a fixed target rectangle. The
 * constructor reads the chip denominations from atlas region names. animateChips breaks an amount
 * into those denominations and spawns images for each one, and each image removes itself on
 * arrival. The currency set beforehand picks the one icon used for all images.
 */
package game.client.ui.chip;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.GlobalServices;
import game.client.assets.AssetLibrary;
import game.client.texture.gdx.assets.atlas.model.AtlasRegion;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.chat.PlayerCard;
import game.client.lobby.Currency;
import game.client.platform.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChipStack extends Group {
  private final Random random = new Random();
  private final List<Integer> denominations;
  private final Map<Integer, TextureRegion> regionsByValue;
  private final Rectangle target;
  private Currency currency;

  public ChipStack(Rectangle target, CardAtlas atlasChip) {
    this.target = target;
    regionsByValue = new HashMap<Integer, TextureRegion>();
    for (AtlasRegion region : atlasChip.getRegions()) {
      try {
        // Names that are not integers throw and are skipped; for two regions with the same number,
        // the later one is kept.
        regionsByValue.put(Integer.parseInt(region.name), region);
      } catch (Exception e) {
        // regions whose name is not a number are skipped
      }
    }
    ArrayList<Integer> sortedKeys = new ArrayList<Integer>(
        regionsByValue.keySet());
    // Largest first, which the greedy split below relies on.
    Collections.sort(sortedKeys, new DenominationComparator(this));
    denominations = Collections.unmodifiableList(sortedKeys);
  }

  public void setCurrency(Currency currency) {
    this.currency = currency;
  }

  public void animateChips(PlayerCard seat, int amount) {
    for (Pair<Integer, Integer> split : splitIntoDenominations(amount)) {
      TextureRegion region;

      if (currency == Currency.GOLD) {
        region = GlobalServices.getServices().find(AssetLibrary.class).coinTop;
      } else {
        region = GlobalServices.getServices().find(AssetLibrary.class).xuIcon;
      }

      // Spawns the count plus five images per denomination, so a split of (100, 2) spawns 7; an
      // empty split spawns none.
      for (int i = 0; i < split.getSecond() + 5; i++) {
        final Image image = new Image(region);

        image.setSize(16f, 16f);

        // Each image starts at a random point inside the seat bounds; width and height must be at
        // least 1 once cast to int, because nextInt rejects any other bound.
        image.setPosition(
            seat.getX() + random.nextInt((int) seat.getWidth()),
            seat.getY() + random.nextInt((int) seat.getHeight()));

        // Flight time runs from 0.3 to just under 0.8 seconds, so the chips land staggered;
        // removal follows arrival.
        image.addAction(
            Actions.sequence(
                Actions.moveTo(
                    target.getX(),
                    target.getY(),
                    0.3f + random.nextFloat() / 2f),
                Actions.run(new ChipRemoveRunnable(this,
                    image))));

        addActor(image);
      }
    }
  }

  /**
   * Greedy split: with denominations 500, 100, 50 and amount 780 it gives (500, 1), (100, 2), (50,
   * 1) and drops the remaining 30; an amount below the smallest denomination gives an empty list.
   */
  private List<Pair<Integer, Integer>> splitIntoDenominations(int amount) {
    List<Pair<Integer, Integer>> result = new ArrayList<Pair<Integer, Integer>>();
    for (Integer denomination : denominations) {
      if (amount >= denomination) {
        int count = amount / denomination;
        result.add(new Pair<Integer, Integer>(denomination, count));
        amount -= denomination * count;
      }
    }
    return result;
  }

  public void clearChips() {
    clear();
  }
}
