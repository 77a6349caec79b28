/*
 * Badge that shows one image at a time, switching between four TaiXiuTextures regions: chi1 for
 * showWin, chi2 for showLose, chi3 for showDraw and endText for showSpecial. Each call sets the
 * image to the region's native size and then sizes the table to match.
 */
package game.client.room.view;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.assets.AssetLibrary;
import game.client.assets.TaiXiuTextures;

public class OutcomeBadge extends Table {
    private Image image = new Image();

    public OutcomeBadge(AssetLibrary assets) {
        // Added with addActor rather than as a table cell, so the table's cell layout neither
        // sizes nor places the image; the show methods size it by hand.
        this.addActor(this.image);
    }

    public void showWin() {
        this.image.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().chi1));
        this.image.setSize((float)TaiXiuTextures.getInstance().chi1.getRegionWidth(), (float)TaiXiuTextures.getInstance().chi1.getRegionHeight());
        // The table takes the image's size so parents lay it out with the badge's real bounds.
        this.setSize(this.image.getWidth(), this.image.getHeight());
    }

    public void showLose() {
        this.image.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().chi2));
        this.image.setSize((float)TaiXiuTextures.getInstance().chi2.getRegionWidth(), (float)TaiXiuTextures.getInstance().chi2.getRegionHeight());
        this.setSize(this.image.getWidth(), this.image.getHeight());
    }

    public void showDraw() {
        this.image.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().chi3));
        this.image.setSize((float)TaiXiuTextures.getInstance().chi3.getRegionWidth(), (float)TaiXiuTextures.getInstance().chi3.getRegionHeight());
        this.setSize(this.image.getWidth(), this.image.getHeight());
    }

    public void showSpecial() {
        this.image.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().endText));
        this.image.setSize((float)TaiXiuTextures.getInstance().endText.getRegionWidth(), (float)TaiXiuTextures.getInstance().endText.getRegionHeight());
        this.setSize(this.image.getWidth(), this.image.getHeight());
    }
}
