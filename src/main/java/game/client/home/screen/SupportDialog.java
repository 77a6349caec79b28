/*
 * Popup that offers support choices: a prompt label, an optional phone button and a chat image.
 * The constructor copies the region of the current ConnectSession into contactInfo and adds the
 * phone button only when that value is non-null and non-empty. The phone button passes contactInfo
 * on through OpenSupportListener, and the chat image opens a link through OpenContactLinkListener.
 */
package game.client.home.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GlobalServices;
import game.client.assets.AssetLibrary;
import game.client.hud.AvatarDialog;
import game.client.hud.DialogStyle;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.connect.ConnectSession;

public class SupportDialog extends AvatarDialog {

    /**
     * The contact value of the current session; the phone option is only shown when it is set
     */
    String contactInfo = "";

    /**
     * The settings about the App
     */
    private final AssetLibrary settings;

    /**
     * Create a new Dialog to Select The Type of Support
     *
     * @param style    This is the style of the Dialog
     * @param settings This is the setting of the App
     */

    public SupportDialog(DialogStyle style, AssetLibrary settings) {

        super("HỖ TRỢ", style);

        // Same padding scheme as MessageDialog: 82 extra on top, 20 extra on each side, the bottom
        // border as is.
        padBottom(style.background.getBottomHeight() - 0f);
        padTop(style.background.getTopHeight() + 82f);
        padRight(style.background.getRightWidth() + 20);
        padLeft(style.background.getLeftWidth() + 20);
        this.settings = settings;

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = settings.semiboldFont;
        // The prompt uses the semibold font with a fixed hex colour.
        labelStyle.fontColor = Color.valueOf("#bbb4e1");

        Label label = new Label("Vui lòng chọn hình thức hỗ trợ", labelStyle);

        label.setAlignment(Align.center);
        getContentTable().add(label).expand().fill().padTop(10f).padBottom(15f);
        getContentTable().row();

        if (GlobalServices.getServices().find(BasicServiceRegistry.class).find(ConnectSession.class) != null) {
            // getRegion may return null and overwrite the empty default; the check before adding
            // the phone button handles both null and empty.
            contactInfo = GlobalServices.getServices().find(BasicServiceRegistry.class).find(ConnectSession.class).getRegion();
        }

        Table phoneButton = new Table();
        phoneButton.setBackground(new TextureRegionDrawable(settings.hotroGoiDien));
        // A Table passes touches only to its children by default, so touch is enabled here for its
        // own listener to fire.
        phoneButton.setTouchable(Touchable.enabled);
        phoneButton.addListener(new OpenSupportListener(this));

        Image chatImage = new Image(settings.hotroChat);
        chatImage.addListener(new OpenContactLinkListener(this));
        // Comparing with an empty string is an emptiness test here; without this row the chat
        // image is the only option.
        if (contactInfo != null && !contactInfo.equalsIgnoreCase("")) {
            getContentTable().add(phoneButton).center().width(290f).height(56).padBottom(10f);
            getContentTable().row();
        }

        // The chat image is added unconditionally and last, with extra bottom padding.
        getContentTable().add(chatImage).width(290f).height(56).center().padBottom(20f);


    }

}
