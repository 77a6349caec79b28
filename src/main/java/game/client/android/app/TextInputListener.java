/*
 * Bridges a text input request from the game to the UI thread. Each onUploadResult posts a
 * ShowTextInputRunnable carrying the message, default text and callback, and that runnable uses
 * the field and input method manager held here.
 */
package game.client.android.app;

import android.view.inputmethod.InputMethodManager;

import game.client.http2.MessageCallback;
import game.client.http2.UploadResultCallback;

class TextInputListener implements UploadResultCallback {
    final XXXGame game;
    final BackAwareEditText editText;
    final InputMethodManager inputMethodManager1;

    TextInputListener(XXXGame xxxgame, BackAwareEditText editText, InputMethodManager inputMethodManager) {
        this.game = xxxgame;
        this.editText = editText;
        this.inputMethodManager1 = inputMethodManager;
    }

    @Override  // game.client.http2.UploadResultCallback
    public void onUploadResult(MessageCallback callback, String message, String defaultMessage) {
        this.game.runOnUiThread(new ShowTextInputRunnable(this, message, defaultMessage, callback));
    }
}
