/*
 * Runs on the UI thread to show the game's text field. It sets the field's starting text, re-adds
 * the field on top of the root layout, focuses it, opens the soft keyboard and installs the
 * EditorActionHandler that delivers the entered text.
 */
package game.client.android.app;

import game.client.http2.MessageCallback;

class ShowTextInputRunnable implements Runnable {
    final TextInputListener outer;
    final String text;
    final String defaultText;
    final MessageCallback callback;

    ShowTextInputRunnable(TextInputListener arg1, String text, String defaultText, MessageCallback callback) {
        this.outer = arg1;
        this.text = text;
        this.defaultText = defaultText;
        this.callback = callback;
    }

    @Override  // java.lang.Runnable
    public void run() {
        if(this.text.equalsIgnoreCase(this.defaultText)) {
            this.outer.editText.setText("");
        }
        else {
            this.outer.editText.setText(this.defaultText);
        }

        // Removing the field first stops addView from failing when the field is still attached,
        // and it places the field last among the layout's children.
        this.outer.game.rootLayout.removeView(this.outer.editText);
        this.outer.game.rootLayout.addView(this.outer.editText);

        outer.editText.requestFocus();
        outer.editText.setFocusable(true);
        outer.editText.setFocusableInTouchMode(true);
        outer.inputMethodManager1.hideSoftInputFromWindow(this.outer.editText.getWindowToken(), 0);
        outer.inputMethodManager1.toggleSoftInput(2, 1);
        outer.editText.setOnEditorActionListener(new EditorActionHandler(this));
    }
}
