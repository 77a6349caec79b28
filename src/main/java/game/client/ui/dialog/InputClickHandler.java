/*
 * Opens text entry for a TextInputField when it is clicked; on the web platform the click does
 * nothing here. If an UploadResultCallback service is registered, it handles the entry and reports
 * back through InputResultCallback. Otherwise the on-screen keyboard is shown and the field's
 * KeyboardInputBox opens over its stage.
 */
package game.client.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.client.http2.UploadResultCallback;
import game.client.platform.Platform;
import game.client.platform.PlatformService;

class InputClickHandler extends ClickListener {

    final TextInputField owner;
    InputClickHandler(TextInputField owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
      if (owner.app.get(PlatformService.class).getInfo().getPlatform() != Platform.WEB) {
        if (owner.app.get(UploadResultCallback.class) != null) {
          owner.app
              .get(UploadResultCallback.class)
              .onUploadResult(new InputResultCallback(this), owner.getHint(), owner.getText());
        } else {
          Gdx.input.setOnscreenKeyboardVisible(true);
          // getStage() is passed straight to open, which uses it at once, so the field has to be
          // on a stage when clicked.
          owner.keyboard.open(owner.getStage(), owner, owner.getHint());
        }
      }
    }
}
