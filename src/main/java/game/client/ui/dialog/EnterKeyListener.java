/*
 * Submits the owning KeyboardInputBox when Enter arrives as either a carriage return or a line
 * feed, so both codes close the box.
 */
package game.client.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

class EnterKeyListener implements TextField.TextFieldListener {

    final KeyboardInputBox owner;
    EnterKeyListener(KeyboardInputBox owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(TextField textField, char c) {
        if (c == '\r' || c == '\n') {
            owner.submit();
        }
    }
}
