/*
 * Receives text from the external entry service, writes it into the clicked TextInputField and
 * hides the on-screen keyboard.
 */
package game.client.ui.dialog;

import com.badlogic.gdx.Gdx;
import game.client.http2.MessageCallback;

class InputResultCallback implements MessageCallback {

    final InputClickHandler owner;
    InputResultCallback(InputClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(String s) {
        owner.owner.setText(s);
        Gdx.input.setOnscreenKeyboardVisible(false);
    }
}
