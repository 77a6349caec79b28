/*
 * Modal group for picking a bet amount: a full-screen background image catches clicks outside the
 * window and closes the panel, while the window stacks a value label, a vertical slider and a
 * confirm button. show adds the panel to a stage and stores the DealPanel listener that the close
 * and confirm listeners call, so show must run before either can be clicked. setValues narrows the
 * slider to a given list, and seat decides whether confirm sends a plain bet or an invite. The
 * label is rewritten by the slider listener on change and again every frame in act.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.SliderStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.bacay.control.GameController;
import game.client.board.hud.DealPanel;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.assets.TaiXiuTextures;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;
import game.client.loading.UiDecorator;

import java.util.List;

/**
 * Panel for choosing a bet amount with a vertical slider.
 * */
public class BacayBetPanel extends Group {

    /**
     * Stored by setValues; its first entry becomes the slider minimum and step and its last the
     * maximum, so an ascending list is expected.
     */
    private List<Integer> values;

    /**
     * Set by show and read by ClosePanelClickListener and ConfirmClickListener, which call
     * showLeftTable on it; null until show runs.
     */
    DealPanel listener;
    private ServiceLocator context;
    private AssetLibrary assets;
    private ScreenSize metrics;

    /**
     * ConfirmClickListener sends the bet or the invite through this controller.
     */
    GameController gameState;

    /**
     * The seat offered a side bet, or null while the panel places the main bet.
     */
    Integer seat;

    private Image background;
    /**
     * Package-private, like valueLabel, so the listeners in this package can read the value and
     * rewrite the label.
     */
    Slider slider;
    Label valueLabel;
    private Button confirmButton;
    private Window window;

    public BacayBetPanel(ServiceLocator context) {
        this.context = context;

        assets = context.get(AssetLibrary.class);
        metrics = context.get(ScreenSize.class);
        gameState = context.get(GameController.class);

        // The background spans the whole screen from ScreenSize, so any click outside the window
        // lands on it and closes the panel.
        background = new Image(assets.getPopupBgPatch());
        background.addListener(new ClosePanelClickListener(this));

        background.setPosition(0, 0);
        background.setSize(metrics.getWidth(), metrics.getHeight());

        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = assets.titleFont;
        labelStyle.fontColor = Color.YELLOW;


        SliderStyle sliderStyle = new SliderStyle();
        // A 46 by 46 knob rides a 14 by 241 track and fill, matching the slider cell size set on
        // the window below.
        Drawable knobDrawable = new TextureRegionDrawable(TaiXiuTextures.getInstance().tayNam1);
        knobDrawable.setMinHeight(46);
        knobDrawable.setMinWidth(46);

        Drawable backgroundDrawable = new TextureRegionDrawable(TaiXiuTextures.getInstance().betLine);

        Drawable afterDrawable = new TextureRegionDrawable(TaiXiuTextures.getInstance().betBar);
        afterDrawable.setMinWidth(14);
        backgroundDrawable.setMinWidth(14);

        afterDrawable.setMinHeight(241);
        backgroundDrawable.setMinHeight(241);



        sliderStyle.background = backgroundDrawable;
        sliderStyle.knob = knobDrawable;
        sliderStyle.knobAfter = afterDrawable;

        // Vertical, 0 to 10000 in steps of 1000 by default; a non-empty list passed to setValues
        // replaces range, step and value.
        slider = new Slider(0, 10000, 1000, true, sliderStyle);
        slider.addListener(new SliderChangeListener(this));

        // Starts as the float text, for example 0.0, and act replaces it with the formatted amount
        // on the next frame.
        valueLabel = new Label(String.valueOf(slider.getValue()), labelStyle);
        valueLabel.setAlignment(Align.left);

        confirmButton = UiDecorator.createTextButton("Cược", assets.button1Style);
        confirmButton.addListener(new ConfirmClickListener(this));

        WindowStyle ws = new Window.WindowStyle();
        ws.background = new TextureRegionDrawable(TaiXiuTextures.getInstance().betBackgroundMain);
        ws.titleFont = assets.font15;
        window = new Window("", ws);

        window.add(valueLabel).padTop(8).padLeft(1).padRight(1);
        window.row();

        window.add(slider).height(241).width(14).padTop(12);
        window.row();

        window.add(confirmButton).size(110, 46).padBottom(3).padLeft(1).padRight(1).padTop(20).padBottom(3);
        window.row();
        // Fixed window size; only the window moves in setPosition, so its content layout stays at
        // these bounds.
        window.setSize(203, 480);

        addActor(background);
        addActor(window);

        setTouchable(Touchable.enabled);
        slider.setTouchable(Touchable.enabled);
        confirmButton.setTouchable(Touchable.enabled);
        slider.setDisabled(false);
    }

    /**
     * Moves only the window; the background stays pinned at the origin so it keeps covering the
     * screen, and the group itself is never moved.
     */
    @Override
    public void setPosition(float x, float y) {
        window.setPosition(x, y);

        background.setPosition(0, 0);
    }

    /**
     * A touch that lands on the window's own area rather than one of its children is redirected to
     * the slider, so dragging anywhere on the empty window drives the slider.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor hit = super.hit(x, y, touchable);
        if(hit instanceof Window) {
            hit = slider;
        }
        return hit;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Runs each frame after input, so the short money format is what stays on screen after
        // SliderChangeListener writes plain digits.
        valueLabel.setText(context.get(MoneyFormatter.class).formatShort((long)slider.getValue()));
    }




    public void setValues(List<Integer> values) {
        this.values = values;

        // A null or empty list leaves the previous range untouched. For example [1000, 2000, 5000]
        // gives range 1000 to 5000, step 1000 and start 1000, so values between entries such as
        // 3000 are also selectable.
        if(values != null && values.size() > 0) {
            slider.setRange(values.get(0), values.get(values.size() - 1));
            slider.setStepSize(values.get(0));
            slider.setValue(values.get(0));
        }
    }

    /**
     * Adds the panel on top of the stage and keeps the listener that the confirm and close clicks
     * report to.
     */
    public void show(Stage stage, DealPanel listener) {
        stage.addActor(this);
        this.listener = listener;
    }


    /**
     * Null means confirm sends the player's own bet; a seat number means it sends an invite to
     * that seat instead.
     */
    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    /**
     * Returns whether the panel was attached to a parent when it was removed.
     */
    public boolean dismiss() {
        return remove();
    }
}
