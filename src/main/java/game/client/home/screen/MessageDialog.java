/*
 * Popup that shows one Event: its title in a bordered strip at the top and its wrapped subtitle
 * below. The constructor builds the layout with empty labels, and setMessage later fills them,
 * resizes the dialog to its preferred size and centres it on the Stage found through
 * GlobalServices.
 */
package game.client.home.screen;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GlobalServices;
import game.client.assets.AssetLibrary;
import game.client.assets.TaiXiuTextures;
import game.client.hud.AvatarDialog;
import game.client.hud.DialogStyle;
import game.client.a.services.lobby.Event;
import game.client.loading.UiDecorator;
import game.client.loading.WidgetFactory;

public class MessageDialog extends AvatarDialog {


    /**
     * This is The message that is to be displayed
     */
    private Event message;

    /**
     * The settings about the App
     */
    private final AssetLibrary settings;
    /**
     * Holds the event title; touch is disabled so clicks on it pass through.
     */
    private Label contentLabel;

    /**
     * Holds the event subtitle, wrapped and left-aligned so long text breaks across lines.
     */
    private final Label bodyLabel;

    /**
     * This is the Close Button
     */
    private final TextButton closeButton;

    /**
     * Create a new Dialog that shows a single message
     *
     * @param style    This is the style of the Dialog
     * @param settings This is the setting of the App
     */

    public MessageDialog(DialogStyle style, AssetLibrary settings) {

        super("TIN NHẮN", style);

        this.settings = settings;

        // Padding comes from the nine-patch borders of the style background: the top gets 82 extra
        // for the title area, each side gets 20 extra, and the bottom uses the border as is.
        padBottom(style.background.getBottomHeight() - 0f);
        padTop(style.background.getTopHeight() + 82f);
        padRight(style.background.getRightWidth() + 20);
        padLeft(style.background.getLeftWidth() + 20);

        Table messageTable = new Table();

        contentLabel = WidgetFactory.createLightLabel(settings, "");
        contentLabel.setTouchable(Touchable.disabled);

        bodyLabel = WidgetFactory.createCenteredTitle(settings, "");
        bodyLabel.setWrap(true);
        bodyLabel.setAlignment(Align.left);

        Table contentHolder = new Table();
        // A nine-patch with 2-pixel edges cut from linkIcon frames the title strip.
        contentHolder.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().linkIcon, 2, 2, 2, 2)));
        contentHolder.add(contentLabel);

        messageTable.top();
        messageTable.defaults().padTop( 10f).padBottom(10f);
        messageTable.add(contentHolder).expandX();
        messageTable.row();
        // The body cell expands and fills, so a longer wrapped subtitle makes the preferred height
        // larger.
        messageTable.add(bodyLabel).expand().fill().top().padLeft( 10f);

        getContentTable().add(messageTable).expand().fill().padLeft( 5f).padRight(5f).top();

        closeButton = UiDecorator.createTextButton("Đóng", settings.getButton1Style());
        closeButton.addListener(new CloseMessageListener(this));

    }

    public void setMessage(Event event) {
        this.message = event;

        // A null event changes nothing: the labels keep their previous text and the dialog keeps
        // its size and position.
        if (event != null) {
            String venue = event.getVenue();
            // looked up but not displayed
            String place = event.getCity() != null ? event.getCity() : venue;
            contentLabel.setText(event.getTitle());
            bodyLabel.setText(event.getSubtitle());
            // Sizing after the text is set makes the preferred size reflect the new title and
            // subtitle.
            setSize(getPrefWidth(), getPrefHeight());
            // Centres horizontally; the added 60 raises the dialog by 30, e.g. stage height 720
            // and dialog height 400 give y = 190 instead of 160.
            setPosition((GlobalServices.getServices().find(Stage.class).getWidth() - getWidth()) / 2, (GlobalServices.getServices().find(Stage.class).getHeight() - getHeight() + 60f) / 2);
        }
    }
}
