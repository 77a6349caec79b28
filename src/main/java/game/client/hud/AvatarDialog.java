/*
 * Scene2d Dialog with an optional clickable avatar in its title bar and an optional full-stage
 * overlay image behind it. Both use one shared DialogClickListener, so clicking either hides the
 * dialog. show puts the overlay on the stage before the dialog, so the dialog draws above it.
 * remove takes the overlay off again, and handleBack goes through remove. The title label is
 * pulled back by the avatar's width plus horizontal padding to offset the extra title cell.
 */
package game.client.hud;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import game.client.screen.state.BackKeyHandler;

public class AvatarDialog extends Dialog implements BackKeyHandler {

    private Image avatarImage;
    private Image bannerImage;

    public AvatarDialog(String title, DialogStyle dialogStyle) {
        super(title,dialogStyle);

        // One listener instance serves both the avatar table and the overlay.
        DialogClickListener listener = new DialogClickListener(this);

        int avatarOffset = 0;
        if(dialogStyle.avatarTexture != null) {
            if(dialogStyle.overlay != null) {

            }

            Table avatarTable = new Table();
            avatarImage = new Image(dialogStyle.avatarTexture);
            // avatarOffset adds the texture's natural width here and left plus right padding
            // below; the title cell is pulled back by the total.
            avatarOffset += avatarImage.getWidth();
            avatarTable.add(avatarImage);

            // The image ignores touches so clicks reach the enclosing table, which owns the
            // listener.
            avatarImage.setTouchable(Touchable.disabled);
            avatarTable.setTouchable(Touchable.enabled);
            avatarTable.addListener(listener);

            Cell avatarCell = getTitleTable().add(avatarTable).size(45,45);

            if(dialogStyle.avatarPadding != null) {
                avatarCell.padTop(dialogStyle.avatarPadding.top);
                avatarCell.padLeft(dialogStyle.avatarPadding.left);
                avatarCell.padRight(dialogStyle.avatarPadding.right);
                avatarCell.padBottom(dialogStyle.avatarPadding.bottom);

                // Example: a 40-wide avatar with left and right padding of 5 each gives an offset
                // of 50.
                avatarOffset += dialogStyle.avatarPadding.left + dialogStyle.avatarPadding.right;
            }
        }

        // An overlay turns the dialog non-modal; the banner catches clicks outside it and closes
        // the dialog.
        if (dialogStyle.overlay != null) {
            bannerImage = new Image(dialogStyle.overlay);
            bannerImage.addListener(listener);
            setModal(false);
        }

        this.setMovable(false);
        // Negative right padding equal to avatarOffset cancels the width taken by the avatar cell.
        getTitleTable().getCell(getTitleLabel()).padRight(-avatarOffset).padTop(3);
        getTitleLabel().setAlignment(Align.center);
    }

    @Override
    public Dialog show (final Stage stage, Action action) {
        // The overlay is sized to the full stage and added before super.show adds the dialog, so
        // it lies underneath and catches clicks outside the dialog.
        if(bannerImage != null) {
            bannerImage.setSize(stage.getWidth(),stage.getHeight());
            stage.addActor(bannerImage);
        }
        return super.show(stage, action);
    }

    /**
     * Requires a style with avatarTexture; otherwise avatarImage was never created and is null.
     */
    public void getHint() {
        this.avatarImage.setVisible(false);
    }

    @Override
    public boolean remove () {
        // The overlay is removed first so it does not stay on the stage once the dialog is gone.
        if(this.bannerImage!=null) bannerImage.remove();
        return super.remove();
    }

    @Override
    public boolean handleBack() {
        // Returns whether the dialog was removed from its parent, as Actor.remove reports.
        return remove();
    }
}
