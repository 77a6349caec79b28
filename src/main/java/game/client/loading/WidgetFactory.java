/*
 * Static builders for the loading and lobby widgets: images sized or anchored against a given
 * width and height, labels in fixed font and colour styles, buttons and images wired with
 * UiDecorator press feedback, avatar widgets, and two self-animating images. The two public static
 * frame counters are the shared state of those animations. AnimatedIconTask and AnimatedBannerTask
 * read and advance them, so every animated icon, and every banner, steps one common index. Most
 * builders only configure and return a new actor, but createScrollingText and
 * createStyledScrollingText also overwrite the static AvatarWidget.defaultAvatar.
 */
package game.client.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import game.client.service.ServiceLocator;
import game.client.assets.AssetLibrary;
import game.client.assets.TaiXiuTextures;
import game.client.hud.AvatarWidget;
import game.client.hud.DraggableBadge;

public class WidgetFactory {
    /**
     * Frame index into assets.doiFrames, shared by every AnimatedBannerTask; starts at 0.
     */
    public static int bkFrameIndex = 0;
    /**
     * Frame index into assets.napFrames, shared by every AnimatedIconTask; starts at 0.
     */
    public static int blFrameIndex = 0;

    public static Image createSizedImage(AssetLibrary assets, float width, float height) {
        Image image = new Image(assets.getBackgroundTexture());
        // Touch is disabled, so the background never takes touches; RootLoadingScreen sizes it to
        // fill the stage.
        image.setTouchable(Touchable.disabled);
        image.setSize(width, height);
        return image;
    }

    public static Image createRightImage(AssetLibrary assets, float width, float height) {
        Image image = new Image(assets.bgBottom);
        image.setTouchable(Touchable.disabled);
        image.setWidth(assets.bgBottom.getRegionWidth());
        // Right-aligns the image against width: a width of 1280 and a 300-pixel region give x =
        // 980, and y = 1 sits just above the bottom edge.
        image.setX(width - assets.bgBottom.getRegionWidth());
        image.setY(1f);
        return image;
    }

    public static DraggableBadge createInfoPanel(ServiceLocator injector, float x, float y) {
        DraggableBadge widget = new DraggableBadge(injector);
        widget.setPosition(x, y);
        return widget;
    }

    public static DraggableBadge createEdgeInfoPanel(ServiceLocator injector) {
        Stage stage = injector.get(Stage.class);
        // Places the badge 60 in from the right edge and 60 above the vertical centre: a 1280x720
        // stage gives (1220, 420).
        return createInfoPanel(injector, stage.getWidth() - 60f, stage.getHeight() / 2 + 60f);
    }

    public static Image createBottomImage(AssetLibrary assets, float width, float height) {
        Image image = new Image(assets.bgTop);
        image.setTouchable(Touchable.disabled);
        image.setWidth(assets.bgTop.getRegionWidth());
        // The image's height comes from its region, so its top edge meets height: a height of 720
        // and an 80-pixel region give y = 640.
        image.setY(height - image.getHeight());
        return image;
    }

    public static Label createLabel(AssetLibrary assets, String text) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = assets.titleFont;
        style.fontColor = Color.WHITE;
        return new Label(text, style);
    }

    public static Label createCenteredLabel(AssetLibrary assets, String text) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = assets.semiboldFont;
        style.fontColor = Color.WHITE;
        Label label = new Label(text, style);
        label.setAlignment(Align.center);
        return label;
    }

    public static Label createCenteredTitle(AssetLibrary assets, String text) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = assets.font18;
        style.fontColor = Color.WHITE;
        Label label = new Label(text, style);
        label.setAlignment(Align.center);
        return label;
    }

    public static Label createCenteredHeading(AssetLibrary assets, String text) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = assets.font15;
        style.fontColor = Color.WHITE;
        Label label = new Label(text, style);
        label.setAlignment(Align.center);
        return label;
    }

    public static Label createLightLabel(AssetLibrary assets, String text) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = assets.semiboldFont;
        style.fontColor = Color.valueOf("#bbb4e1");
        return new Label(text, style);
    }

    public static Label createYellowLabel(AssetLibrary assets, String text) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = assets.font15;
        style.fontColor = Color.YELLOW;
        return new Label(text, style);
    }

    public static Button createButton(AssetLibrary assets, String text, float x, float y) {
        TextButton button = new TextButton(text, assets.getButton2Style());
        // makeClickable disables touch on the button's children and adds the dimming listener, so
        // presses land on the button itself.
        UiDecorator.makeClickable(button);
        return button;
    }

    public static Button createSecondaryButton(AssetLibrary assets, String text, float x, float y) {
        TextButton button = new TextButton(text, assets.getButton4Style());
        UiDecorator.makeClickable(button);
        return button;
    }

    public static Button createTertiaryButton(AssetLibrary assets, String text, float x, float y) {
        TextButton button = new TextButton(text, assets.getButton1Style());
        UiDecorator.makeClickable(button);
        return button;
    }
    
    public static Image createClickableImage(TextureRegion texture) {
        Image image = new Image(texture);
        UiDecorator.makeClickable(image);
        return image;
    }

    public static Image createHeaderImage(AssetLibrary assets, float width, float height) {
        Image image = new Image(assets.backButton);
        // Height is forced to 53 while width keeps the region's width. y then keeps a 5-pixel
        // margin below the top: a height of 720 gives y = 662.
        image.setHeight(53f);
        image.setX(5f);
        image.setY(height - image.getHeight() - 5f);
        UiDecorator.makeClickable(image);
        return image;
    }

    public static AvatarWidget createScrollingText(AssetLibrary assets) {
        // Overwrites the static default avatar shared by the AvatarWidget class, so whichever of
        // this method and createStyledScrollingText ran last decides its value.
        AvatarWidget.defaultAvatar = assets.getAvatarMenu();
        Label.LabelStyle style = new Label.LabelStyle();
        style.fontColor = Color.WHITE;
        style.font = assets.titleFont;
        AvatarWidget text = new AvatarWidget(null, assets.getAvatarBorder(), style, 64, 0);
        text.setPosition(5, 0);
        return text;
    }

    public static Image createAnimatedIcon(AssetLibrary assets) {
        // Starts on frame 0. The first swap comes after the first 0.1 second delay and shows the
        // frame at the shared blFrameIndex.
        Image image = new Image(assets.napFrames.get(0));
        // forever(sequence(delay, run)) repeats the swap about ten times a second for as long as
        // the image's actions are acted, such as through Stage.act.
        image.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.1f),
                Actions.run(new AnimatedIconTask(assets, image))
        )));
        return image;
    }

    public static Image createAnimatedBanner(AssetLibrary assets) {
        Image image = new Image(assets.doiFrames.get(0));
        // Fixed 170x62 size, so each frame region is scaled into that box whatever its own size.
        image.setSize(170, 62);
        image.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.1f),
                Actions.run(new AnimatedBannerTask(assets, image))
        )));
        return image;
    }

    public static AvatarWidget createStyledScrollingText(AssetLibrary assets) {
        // Both avatar textures come from the TaiXiuTextures singleton rather than from the passed
        // assets, and the static default avatar is overwritten here as well.
        AvatarWidget.defaultAvatar = TaiXiuTextures.getInstance().avatarInfoInner;
        Label.LabelStyle style = new Label.LabelStyle();
        style.fontColor = Color.WHITE;
        style.font = assets.titleFont;
        AvatarWidget text = new AvatarWidget(TaiXiuTextures.getInstance().avatarInfoInner, TaiXiuTextures.getInstance().avatarInfo, style, 128, 5);
        text.setPosition(5, 0);
        return text;
    }
}
