package game.client.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Window style with the extra drawables and padding that AvatarDialog reads.
 */
public class DialogStyle extends Window.WindowStyle
{
    /**
     * Full-stage layer behind the dialog; clicking it hides the dialog.
     */
    public Drawable overlay;
    public Drawable avatarTexture;

    public Padding avatarPadding;
    public Padding titlePadding;
}
