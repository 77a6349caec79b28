/*
 * Text field that, when clicked, opens either its own KeyboardInputBox or an external entry
 * service. The box is created once in the constructor and reused. The field keeps a hint string
 * for the entry title, and its text is centred.
 */
package game.client.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.utils.Align;
import game.client.service.ServiceLocator;

public class TextInputField extends TextField {
  ServiceLocator app;
  KeyboardInputBox keyboard;
  private String hint;

  private final FocusListener focusListener = new InputFocusHandler(this);
  private final ClickListener clickListener = new InputClickHandler(this);

  public TextInputField(ServiceLocator app, String text, String hint, TextFieldStyle style) {
    super(text, style);
    this.app = app;
    this.hint = hint;
    setAlignment(Align.center);
    addListener(clickListener);
    keyboard = new KeyboardInputBox(app);
  }

  public String getHint() {
    return hint;
  }
}
