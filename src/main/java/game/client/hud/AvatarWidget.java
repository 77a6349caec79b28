/*
 * Player avatar built from three stacked actors: a picture, a frame drawn over it, and an initials
 * label on top. loadAvatar either turns a relative path into a full URL and starts an asynchronous
 * ImageLoader download, or it clears the picture and shows initials from the name. A download
 * result travels through AvatarDownloadCallback and AvatarSetTask back to setAvatar. setAvatar
 * owns the current Texture and disposes it whenever it is replaced. The static defaultAvatar must
 * be set before construction, because the constructor sizes the picture from it even when a
 * picture is given.
 */
package game.client.hud;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.GlobalServices;
import game.client.assets.MenuAtlasHolder;
import game.client.config2.ServerConfig;
import game.client.image.ImageLoader;
import game.client.session.PlayerState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AvatarWidget extends Group {
    /**
     * Shared fallback region; it also supplies the picture's size and offset in the constructor,
     * so it must be non-null first.
     */
    public static TextureRegion defaultAvatar;
    Logger log = LoggerFactory.getLogger(AvatarWidget.class);
    /**
     * Appended to relative avatar paths to form the file name.
     */
    int userId;
    private Image avatarImage;
    /**
     * Texture made from the last pixmap, kept so the next setAvatar call can dispose it.
     */
    private Texture avatarTexture;
    private Image frameImage;
    private Label initialsLabel;

    public AvatarWidget(TextureRegion avatarImg, TextureRegion frameImg, Label.LabelStyle initialsStyle, int userId, int borderSize) {
        this.userId = userId;
        if (avatarImg != null) {
            this.avatarImage = new Image(avatarImg);
        } else {
            this.avatarImage = new Image(defaultAvatar);
        }
        this.initialsLabel = new Label("", initialsStyle);
        this.avatarImage.setTouchable(Touchable.disabled);
        // The picture is shrunk by borderSize in each dimension; for example, a 100x100 default
        // with border 4 gives 96x96.
        this.avatarImage.setSize((float) (defaultAvatar.getRegionWidth() - borderSize), (float) (defaultAvatar.getRegionHeight() - borderSize));
        // Centres the default-sized region in the frame and then shifts it by borderSize - 1, with
        // integer division before the float cast. Example: frame 120, default 100, border 4 gives
        // (120-100)/2+4-1 = 13 on each axis.
        this.avatarImage.setPosition((float) ((frameImg.getRegionWidth() - defaultAvatar.getRegionWidth()) / 2 + borderSize - 1), (float) ((frameImg.getRegionHeight() - defaultAvatar.getRegionHeight()) / 2 + borderSize - 1));
        // The label is still empty here; setName repositions it once text is set.
        this.initialsLabel.setPosition(((float) frameImg.getRegionWidth() - this.initialsLabel.getPrefWidth()) / 2.0f, ((float) frameImg.getRegionHeight() - this.initialsLabel.getPrefHeight()) / 2.0f);
        this.frameImage = new Image(frameImg);
        this.frameImage.setSize((float) frameImg.getRegionWidth(), (float) frameImg.getRegionHeight());
        this.frameImage.setTouchable(Touchable.disabled);
        // The add order sets the draw order: picture, then frame over it, then initials on top.
        addActor(this.avatarImage);
        addActor(this.frameImage);
        addActor(this.initialsLabel);
        // The group takes the frame's size, which setName later uses for centring.
        setSize((float) frameImg.getRegionWidth(), (float) frameImg.getRegionHeight());
    }

    /**
     * Empty body; calling it has no effect.
     */
    public void refreshProfile(PlayerState user) {
    }

    public void loadAvatar(String avatarUrl, String name) {
        if (avatarUrl != null) {
            // A URL without "http" is treated as a relative path and becomes the Base64-decoded
            // upload base + path + userId + ".jpg". Example: path "a/" with userId 42 gives base +
            // "a/42.jpg".
            if (!avatarUrl.contains("http")) {
                avatarUrl = Base64Coder.decodeString(ServerConfig.uploadUrl) + avatarUrl + this.userId + ".jpg";
            }
        } else {
            // A null URL is mapped to empty so it takes the initials path below.
            avatarUrl = "";
        }
        // Empty URL: the picture is cleared and initials shown. The name must be non-null and
        // non-empty here because setName reads its first character.
        if ("".equalsIgnoreCase(avatarUrl)) {
            setAvatar((Pixmap) null);
            this.initialsLabel.setVisible(true);
            setName(name);
            return;
        }
        this.log.info("DOWNLOAD AVATAR SUCCESS >>>>>:" + avatarUrl);
        // Initials are cleared and hidden before the download, so a failed download leaves the
        // previous picture and no initials.
        this.initialsLabel.setText("");
        this.initialsLabel.setVisible(false);
        // The callback fires asynchronously; setAvatar runs later on the render thread through
        // AvatarSetTask.
        GlobalServices.getServices().get(ImageLoader.class).load(avatarUrl, new AvatarDownloadCallback(this));
    }

    // shows up to two initials of the name instead of storing it as the actor name
    @Override
    public void setName(String username) {
        String s = "";
        int cnt = 0;
        String[] strs;
        // Splits on single spaces and skips the empty pieces that repeated spaces produce.
        // Example: "ann  lee park" gives "AL", because the loop stops once cnt reaches 2. A name
        // made only of spaces yields an empty label.
        if (username.contains(" ")) {
            strs = username.split(" ");
            for (String str : strs) {
                if (str.isEmpty()) {
                    continue;
                }
                s += str.substring(0, 1);
                cnt++;
                if (cnt > 1) {
                    break;
                }
            }
            this.initialsLabel.setText(s.toUpperCase());
        } else {
            // With no space only the first character is used, so an empty name throws
            // StringIndexOutOfBoundsException.
            this.initialsLabel.setText(username.substring(0, 1).toUpperCase());
        }
        // x centres by the label's width within the group; y is half the group height plus one,
        // not centred by label height as in the constructor.
        this.initialsLabel.setPosition((getWidth() - this.initialsLabel.getPrefWidth()) / 2.0f, (getHeight() / 2.0f) + 1.0f);
    }

    public void showDefaultAvatar() {
        // Uses MenuAtlasHolder's avatar region rather than the static defaultAvatar; avatarTexture
        // is left as it is.
        this.avatarImage.setDrawable(new TextureRegionDrawable(MenuAtlasHolder.getInstance().avatarRegion));
    }

    public void setAvatar(Pixmap pixmap) {
        // Must run on the render thread because it disposes and creates GL textures; AvatarSetTask
        // posts it there.
        if (this.avatarTexture != null) {
            this.avatarTexture.dispose();
            this.avatarTexture = null;
        }
        if (pixmap != null) {
            // Creates a new Texture on every call; the one it replaces is disposed above.
            this.avatarTexture = new Texture(new PixmapTextureData(pixmap, null, false, true));
            this.avatarImage.setDrawable(new TextureRegionDrawable(new TextureRegion(this.avatarTexture)));
            return;
        }
        // A null pixmap leaves the picture blank rather than reverting to defaultAvatar.
        this.avatarImage.setDrawable((Drawable) null);
    }
}
