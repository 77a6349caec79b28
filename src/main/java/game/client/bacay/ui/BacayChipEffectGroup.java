/*
 * Animates chip images flying between a fixed rectangle and a player's card area. The constructor
 * keeps only atlas regions whose names parse as integers and orders those values largest first;
 * splitAmount uses that order to break an amount into chip counts. sendChips starts each image at
 * the rectangle's corner and moves it to a random spot inside the player's area, collectChips does
 * the reverse, and each image removes itself when its move ends. The theme picks the coin or xu
 * image; chip values only decide how many images are drawn.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.GlobalServices;
import game.client.assets.AssetLibrary;
import game.client.lobby.Currency;
import game.client.platform.Pair;
import game.client.texture.gdx.assets.atlas.model.AtlasRegion;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.chat.PlayerCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BacayChipEffectGroup extends Group {

    private Currency theme;
    private final Random random = new Random();
    /**
     * Fixed rectangle whose corner (x, y) is where sent chips start and collected chips end.
     */
    private final Rectangle target;
    private final Map<Integer, TextureRegion> chipRegions;
    private final List<Integer> chipValues;

    public BacayChipEffectGroup(Rectangle target, CardAtlas atlas) {
        this.target = target;

        chipRegions = new HashMap<Integer, TextureRegion>();
        for (AtlasRegion reg : atlas.getRegions()) {
            // Regions with names that are not integers are skipped by the catch; if two regions
            // share a numeric name, the last one seen wins.
            try {
                int key = Integer.parseInt(reg.name);
                chipRegions.put(key, reg);
            } catch (Exception ex) {
                //ignore
            }
        }

        List<Integer> keys = new ArrayList<Integer>(chipRegions.keySet());
        // Sorted largest first, for example 500, 100, 10, which the greedy split relies on.
        Collections.sort(keys, new ChipValueComparator(this));
        this.chipValues = Collections.unmodifiableList(keys);
    }

    public void setTheme(Currency theme) {
        this.theme = theme;
    }

    public void sendChips(PlayerCard target, int amount) {
        List<Pair<Integer, Integer>> chips = splitAmount(amount);
        for (Pair<Integer, Integer> chip : chips) {
            TextureRegion reg;
            // Any theme other than GOLD, including null, uses xuIcon.
            if(theme == Currency.GOLD) {
                reg = GlobalServices.getServices().get(AssetLibrary.class).coinTop;
            } else {
                reg = GlobalServices.getServices().get(AssetLibrary.class).xuIcon;
            }



            // Draws the chip count plus five images per value. For example 250 with chip values
            // 100 and 50 splits into (100, 2) and (50, 1), giving 7 + 6 = 13 images.
            for (int i = 0; i < chip.getSecond() + 5; i += 1) {
                Image chipImg = new Image(reg);
                chipImg.setSize(16, 16);

                // The parameter target is the player's card, while this.target is the fixed
                // rectangle. nextInt needs a positive bound, so the card area must be at least one
                // pixel wide and tall.
                float x = target.getX() + random.nextInt((int) target.getWidth());
                float y = target.getY() + random.nextInt((int) target.getHeight());

                chipImg.setPosition(this.target.getX(), this.target.getY());

                // Durations vary between 0.3 and 0.8 seconds so the chips arrive at different
                // times.
                float delay = 0.3f + random.nextFloat() / 2;
                chipImg.addAction(Actions.sequence(
                        Actions.moveTo(x, y, delay),
                        Actions.run(new SendChipRemover(this, chipImg))));
                addActor(chipImg);
            }
        }
    }

    public void collectChips(PlayerCard target, int amount) {
        List<Pair<Integer, Integer>> chips = splitAmount(amount);
        for (Pair<Integer, Integer> chip : chips) {
            TextureRegion reg;
            if(theme == Currency.GOLD) {
                reg = GlobalServices.getServices().get(AssetLibrary.class).coinTop;
            } else {
                reg = GlobalServices.getServices().get(AssetLibrary.class).xuIcon;
            }

            for (int i = 0; i < chip.getSecond() + 5; i += 1) {
                Image chipImg = new Image(reg);
                chipImg.setSize(16, 16);

                float x = target.getX() + random.nextInt((int) target.getWidth());
                float y = target.getY() + random.nextInt((int) target.getHeight());

                // Each collected image starts at a random spot inside the player's area and flies
                // to the fixed rectangle's corner.
                chipImg.setPosition(x, y);

                float delay = 0.3f + random.nextFloat() / 2;
                chipImg.addAction(Actions.sequence(
                        Actions.moveTo(this.target.getX(), this.target.getY(), delay),
                        Actions.run(new CollectChipRemover(this, chipImg))));
                addActor(chipImg);
            }
        }
    }

    // Splits the amount greedily into chip values, largest first
    private List<Pair<Integer, Integer>> splitAmount(int amount) {
        List<Pair<Integer, Integer>> chips = new ArrayList<Pair<Integer, Integer>>();
        int remain = amount;
        for (Integer chip : chipValues) {
            // Values larger than what remains are skipped, and anything below the smallest value
            // is left out: 125 with values 100 and 50 gives only (100, 1). A zero or negative
            // amount, or no numeric regions, gives an empty list.
            if (remain >= chip) {
                int chipCount = remain / chip;
                chips.add(new Pair<Integer, Integer>(chip, chipCount));
                remain -= chip * chipCount;
            }
        }
        return chips;
    }

    /**
     * Removes every chip image, including ones still in flight.
     */
    public void reset(){
        clear();
    }
}
