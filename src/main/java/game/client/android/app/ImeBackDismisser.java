/*
 * Back-key listener for the text field: it removes the field from the game's root layout and hides
 * the soft keyboard using the field's window token.
 */
package game.client.android.app;

import android.view.inputmethod.InputMethodManager;

class ImeBackDismisser implements OnImeBackListener {
    final XXXGame game;
    final BackAwareEditText editText1;
    final InputMethodManager inputMethodManager1;

    ImeBackDismisser(XXXGame xxxgame, BackAwareEditText editText, InputMethodManager inputMethodManager) {
        this.game = xxxgame;
        this.editText1 = editText;
        this.inputMethodManager1 = inputMethodManager;
    }

    @Override  // game.client.android.app.OnImeBackListener
    public void onEditTextImeBack(BackAwareEditText ctrl, String text) {
        // The ctrl and text arguments are not used; the field stored at construction is the one
        // removed.
        this.game.rootLayout.removeView(this.editText1);
        this.inputMethodManager1.hideSoftInputFromWindow(this.editText1.getWindowToken(), 0);
    }
}
