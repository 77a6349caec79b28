/*
 * Shows a modal bet-raise popup: a full-stage overlay behind a window that holds an amount label,
 * a vertical slider and a confirm button. show adds it to a stage and records the seat view that
 * the click listeners call back, and setValues sets the slider's range and step from a list of
 * amounts. Clicking the button sends the slider value through GameActions.raise, while clicking
 * the overlay only dismisses the popup. Both listeners remove the popup and ask the seat view to
 * show its action table again, and each frame act rewrites the label with the formatted slider
 * amount.
 */
package game.client.ui.chip;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GlobalServices;
import game.client.assets.AssetLibrary;
import game.client.assets.TaiXiuTextures;
import game.client.command.GameActions;
import game.client.common.MoneyFormatter;
import game.client.loading.UiDecorator;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;
import game.client.table.seat.ButtonSeatView;

import java.util.List;

public class ActionController extends Group {
	
	
	/**
	 * Stored by setValues, which takes the slider's range from this list's first and last entries
	 * and its step from the first entry.
	 */
	private List<Integer> stepValues;
	/**
	 * Set by show. Both click listeners call showActionTable on it, so show must run before any
	 * click reaches the popup.
	 */
	ButtonSeatView roundListener;
	private final ServiceLocator services;
	private final AssetLibrary assets;
	private final ScreenSize screenMetrics;
	final GameActions betService;
	private final Image background;
	final Slider slider;
	final Label valueLabel;
	private final Button confirmButton;
	private final Window window;
	
	public ActionController(ServiceLocator services) {
		 this.services=services;
		 this.assets=services.get(AssetLibrary.class);
		 screenMetrics=services.get(ScreenSize.class);
		 betService=services.get(GameActions.class);
		 // Overlay covering the screen. A click on it that misses the window dismisses the popup
		 // through DismissClickListener.
		 background=new Image(assets.getPopupStyle().overlay);
		 background.addListener(new DismissClickListener(this));
		
		 background.setPosition(0, 0);
		 background.setSize(screenMetrics.getWidth(), screenMetrics.getHeight());
		 
		 Label.LabelStyle labelStyle = new Label.LabelStyle();
		 labelStyle.font=assets.titleFont;
		 labelStyle.fontColor=Color.YELLOW;
		 final Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
		 Drawable drawable2 = new TextureRegionDrawable(TaiXiuTextures.getInstance().tayNam1);
		 drawable2.setMinHeight(46);
		 drawable2.setMinWidth(46);
		 Drawable drawable3 = new TextureRegionDrawable(TaiXiuTextures.getInstance().betLine);
		 Drawable drawable4 = new TextureRegionDrawable(TaiXiuTextures.getInstance().betBar);
		 drawable4.setMinWidth(14);
		 drawable3.setMinWidth(14);
		 drawable4.setMinHeight(241);
		 drawable3.setMinHeight(241);
		 sliderStyle.background = drawable3;
		 sliderStyle.knob = drawable2;
		 sliderStyle.knobAfter = drawable4;
		 // Vertical slider running from 0 to 10000 in steps of 1000 until setValues replaces the
		 // range. Its 46x46 knob and 14x241 track match the table cell it is given below.
		 slider = new Slider(0, 10000, 1000, true, sliderStyle);
		 
		 slider.addListener(new SliderValueListener(this));
		 valueLabel = new Label(String.valueOf(slider.getValue()), labelStyle); // Create a label that will display the slider value
		 valueLabel.setAlignment(8); // Left align the label
		 confirmButton = UiDecorator.createTextButton("Tố", assets.button2Style);
		 confirmButton.addListener(new ConfirmBetListener(this));
		 Window.WindowStyle windowStyle=new Window.WindowStyle();
		 windowStyle.background = new TextureRegionDrawable(TaiXiuTextures.getInstance().betBackgroundMain);
		 windowStyle.titleFont = assets.font15;
		 window=new Window("",windowStyle);
		 window.add(valueLabel).padTop(8).padLeft(1).padRight(1);
		 window.row();
		 window.add(slider).height(241).width(14).padTop(12);
		 window.row();
		 window.add(confirmButton).size(110,46).padBottom(3).padLeft(1).padRight(1).padTop(20).padBottom(3);
		 window.row();
		 // The window has a fixed 203x480 size, and its position comes only from setPosition.
		 window.setSize(203,480);
		 // Sized again to the Stage's dimensions, which is the size the overlay keeps.
		 background.setSize(GlobalServices.getServices().get(Stage.class).getWidth(),GlobalServices.getServices().get(Stage.class).getHeight());
		 // The overlay is added before the window, so the window draws on top and is hit-tested
		 // first.
		 addActor(background);
		 addActor(window);
		 setTouchable(Touchable.enabled);
		 slider.setTouchable(Touchable.enabled);
		 confirmButton.setTouchable(Touchable.enabled);
		 slider.setDisabled(false); // Enable the slider
	}

	/**
	 * Moves only the window. The group itself keeps its own position, and the overlay stays pinned
	 * at the origin so it keeps covering the stage.
	 */
	@Override
	public void setPosition(float x, float y) {
		window.setPosition(x, y);
        background.setPosition(0, 0);
	}

	/**
	 * super.hit returns a child under the point before falling back to its own actors, so a Window
	 * result means no child of the window was hit. Label padding and empty cells therefore also
	 * steer the slider.
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
	final Actor mayHit = super.hit(x, y, touchable);
	 // Touches on the window's own area go to the slider
	 if (mayHit instanceof Window) return slider;
	 return mayHit;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	/**
	 * After running actions, this truncates the slider value to long and formats it with
	 * MoneyFormatter on every frame, replacing the plain integer that SliderValueListener writes.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		valueLabel.setText(services.get(MoneyFormatter.class).formatLong((long)slider.getValue()));
	}

	/**
	 * For [1000, 2000, 5000] the slider runs from 1000 to 5000 with step 1000 and starts at 1000,
	 * and the middle entries play no part. A null or empty list leaves the current range, step and
	 * value untouched.
	 */
	public void setValues(List<Integer> list) {
		this.stepValues = list;
		if (list != null && list.size() > 0) {
			slider.setRange(list.get(0), list.get(list.size() - 1));
			slider.setStepSize(list.get(0));
			slider.setValue(list.get(0));
		}
	}

	/**
	 * Returns true only if the popup had a parent when it was removed.
	 */
	public boolean close() {
		return remove();
	}

	/**
	 * The stage becomes the popup's parent, so showing it on another stage moves it there.
	 */
	public void show(Stage stage, ButtonSeatView myListener) {
		stage.addActor(this);
		roundListener = myListener;
	}

}
