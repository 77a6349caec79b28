/*
 * Full-screen entry panel opened over a stage for a target TextField: a stretched background
 * image, then a window with a title, an input field and a send button. open sizes both layers to
 * the stage, fills the input from the target and takes keyboard focus. submit copies non-blank
 * input back to the target and removes the panel. Clicks on the background, send button or cancel
 * button, and Enter in the input, all end in submit.
 */
package game.client.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import game.client.assets.AssetLibrary;
import game.client.loading.UiDecorator;
import game.client.service.ServiceLocator;

/** Full-screen text entry panel that writes its text back into a target field. */
public class KeyboardInputBox extends Group {
  public Stage stage;
  AssetLibrary resources;
  TextField input;
  private TextField target;
  private Image background;
  private Button sendButton;
  private Window window;
  private Label titleLabel;

  public KeyboardInputBox(ServiceLocator app) {
    resources = app.get(AssetLibrary.class);
    background = new Image(resources.bbRegion);
    // A tap that reaches the background submits, just as the send button does.
    background.addListener(new SubmitClickListener(this));
    TextField.TextFieldStyle style = resources.inputFieldStyle;
    input = new TextField("", style);
    sendButton = UiDecorator.createTextButton("Xong", resources.button2Style);
    Button cancelButton = UiDecorator.createTextButton("Huỷ", resources.button1Style);
    sendButton.addListener(new ConfirmClickListener(this));
    // Each click on the input empties it, so tapping the field discards what was typed.
    input.addListener(new ClearClickListener(this));
    cancelButton.addListener(new CloseClickListener(this));
    input.addListener(new FocusStyleListener(this, style));
    // Tab does not move focus out of the field, keeping keyboard input here.
    input.setFocusTraversal(false);
    input.setTextFieldListener(new EnterKeyListener(this));
    Window.WindowStyle windowStyle = new Window.WindowStyle();
    windowStyle.background = new TextureRegionDrawable(resources.backgroundTexture);
    windowStyle.titleFont = resources.titleFont;
    window = new Window("", windowStyle);
    Label.LabelStyle labelStyle = new Label.LabelStyle();
    labelStyle.fontColor = Color.WHITE;
    labelStyle.font = resources.semiboldFont;
    titleLabel = new Label("Gửi tin nhắn", labelStyle);
    Table table = new Table();
    table.top();
    table.defaults().space(2f).pad(2f);
    table.add(titleLabel);
    table.add(input).expandX().fillX().height(46f);
    table.add(sendButton).size(134f, 46f).left().padLeft(2f).padRight(5f);
    input.setAlignment(Align.left | Align.top);
    window.top();
    window.add(table).expand().fill().top().padTop(10f);
    addActor(background);
    addActor(window);
    window.setMovable(false);
  }

  @Override
  public Actor hit(float x, float y, boolean touchable) {
    // Both toFront calls run on every hit test, keeping the label and button last in their
    // parent's child order.
    Actor hit = super.hit(x, y, touchable);
    titleLabel.toFront();
    sendButton.toFront();
    // Touches on the window itself are redirected to the title label
    if (hit instanceof Window) {
      return titleLabel;
    }
    return hit;
  }

  /**
   * The hint becomes the title. If the target still shows the hint, compared ignoring case, the
   * input starts empty: target text "Name" with hint "name" gives an empty input, while "Alice" is
   * copied in. The panel is added to the stage last so it sits above existing actors.
   */
  public void open(Stage stage, TextField target, String hint) {
    this.stage = stage;
    this.target = target;
    this.input.setText("");
    stage.setKeyboardFocus(this.input);
    this.input.getOnscreenKeyboard().show(true);
    background.setSize(stage.getWidth(), stage.getHeight());
    window.setSize(stage.getWidth(), stage.getHeight());
    titleLabel.setText(hint);
    if (hint.equalsIgnoreCase(target.getText())) {
      input.setText("");
    } else {
      input.setText(target.getText());
    }
    stage.addActor(this);
  }

  /**
   * Blank or whitespace-only input leaves the target unchanged, but the panel still closes.
   * Returns true only when the panel was on a stage and got removed, and only then hides the
   * on-screen keyboard.
   */
  public boolean submit() {
    boolean removed = false;
    if (target != null && !input.getText().trim().equalsIgnoreCase("")) {
      target.setText(input.getText());
    }
    if (this.remove()) {
      Gdx.input.setOnscreenKeyboardVisible(false);
      removed = true;
    }
    return removed;
  }
}
