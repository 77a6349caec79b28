/*
 * Draws chip images over a table area and tracks them per chip type. placeChip puts one image at a
 * random point in the area, either jumping straight there or flying in from the seat. It records
 * the image under its chip type. scatterChips takes up to iterations recorded images of one type
 * off the table. It then spawns the same number of fresh chips at random points in the area; these
 * fly to random spots on the seat and remove themselves. clearChips drops every child and the
 * whole record.
 */
package game.client.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.assets.TaiXiuTextures;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.chat.PlayerCard;
import game.client.tablebet.oe.model.OeChip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChipGroup extends Group {
    private final Random random = new Random();
    /**
     * The lists keep images in placement order, so scatterChips always takes the oldest images of
     * a type first.
     */
    private Map<OeChip, List<Image>> chipImages = new HashMap<>();
    private final Rectangle area;

    /**
     * cardAtlas is accepted but not stored; only area is kept.
     */
    public ChipGroup(Rectangle area, CardAtlas cardAtlas) {
        this.area = area;
    }

    public void scatterChips(Group group, PlayerCard seat, int count, int multiplier, int iterations) {
        // A count of zero or below does nothing.
        if (count > 0) {
            // The chip type comes from integer division. For example, count 500 with multiplier
            // 100 gives fromValue(5). A zero multiplier throws ArithmeticException.
            OeChip chip = OeChip.fromValue(count / multiplier);
            // The texture index is code minus one, so chip codes are taken to start at 1.
            TextureRegion chipTexture = TaiXiuTextures.getInstance().chipThrowList.get(chip.getCode() - 1);

            List<Image> images = chipImages.get(chip);
            if (images != null) {
                // The first loop takes images off the screen, and the second drops the same number
                // from the front of the list. For example, with 5 stored and iterations 3, both
                // loops act on the first 3 and 2 remain. When iterations is larger than the list,
                // everything goes.
                for (int i = 0; i < iterations; i++) {
                    if (i < images.size()){
                        images.get(i).remove();
                    }
                }
                for (int i = 0; i < iterations; i++) {
                    if (!images.isEmpty()){
                        images.remove(0);
                    }
                }
                chipImages.put(chip, images);
            }

            // new chips fly from the table area to the seat and disappear there
            for (int i = 0; i < iterations; i++) {
                Image chipImage = new Image(chipTexture);
                chipImage.setSize(16,16);
                // nextInt requires a positive bound. An area or seat narrower or shorter than 1
                // unit casts to 0 and throws IllegalArgumentException.
                chipImage.setPosition(area.getX() + random.nextInt((int) area.getWidth()),
                        area.getY()+ random.nextInt((int) area.getHeight()));
                // Each flight lasts between 0.1 and 0.6 seconds. After that, RemoveImageAction
                // detaches the chip, and these chips are never recorded in the map.
                chipImage.addAction(Actions.sequence(
                        Actions.moveTo(seat.getX() + random.nextInt((int) seat.getWidth()),
                                seat.getY()+ random.nextInt((int) seat.getHeight()), 0.1f + random.nextFloat() / 2),
                        Actions.run(new RemoveImageAction(this, chipImage))
                ));
                addActor(chipImage);
            }
        }
    }

    /**
     * The image is recorded in the map straight away, even while it is still flying, so a
     * scatterChips call can remove it mid-flight.
     */
    public void placeChip(Group group,PlayerCard seat, int value, int multiplier, boolean isSpecial) {
        if (value > 0) {
            OeChip chip = OeChip.fromValue(value / multiplier);
            TextureRegion chipTexture = TaiXiuTextures.getInstance().chipThrowList.get(chip.getCode() - 1);
            Image chipImage = new Image(chipTexture);
            chipImage.setSize(16,16);
            chipImage.setPosition(seat.getX(),
                    seat.getY());
            float x = area.getX() + random.nextInt((int) area.getWidth());
            float y = area.getY()+ random.nextInt((int) area.getHeight());
            // A special chip starts at the seat's origin and moves to the random point over 0.3 to
            // 0.8 seconds. Any other chip appears at that point immediately.
            if (isSpecial){
                chipImage.addAction(Actions.sequence(Actions.moveTo(x, y, 0.3f + random.nextFloat() / 2), Actions.run(new NoOpAction(this))));
            }else chipImage.setPosition(x,y);
            // The first chip of a type creates its list; later chips of that type append to the
            // same list.
            if (chipImages.get(chip) != null){
                List<Image> images = chipImages.get(chip);
                images.add(chipImage);
                chipImages.put(chip, images);
            }else{
                List<Image> images = new ArrayList<>();
                images.add(chipImage);
                chipImages.put(chip, images);
            }
            addActor(chipImage);
        }
    }

    public void clearChips() {
        // Group.clear removes all child images along with their pending actions. Emptying the map
        // then leaves scatterChips with no recorded images.
        this.clear();
        chipImages.clear();
    }
}
