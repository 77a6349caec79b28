package game.client.android.app;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Finishes text entry on the IME actions DONE (6), GO (2), NEXT (5) and PREVIOUS (7). It returns
 * true only for these, so other actions keep their default handling.
 */
class EditorActionHandler implements TextView.OnEditorActionListener {
    final ShowTextInputRunnable outer;

    EditorActionHandler(ShowTextInputRunnable arg1) {
        outer = arg1;
    }

    @Override  // android.widget.TextView$OnEditorActionListener
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean v0 = actionId == 6 || actionId == 2 || actionId == 5 || actionId == 7 ? true : false;
        if(v0) {
            // A blank or whitespace-only entry submits the default text instead. A non-blank entry
            // is submitted untrimmed.
            if(!outer.outer.editText.getText().toString().trim().equalsIgnoreCase("")) {
                outer.callback.onMessage(outer.outer.editText.getText().toString());
            }
            else {
                outer.callback.onMessage(outer.defaultText);
            }

            // Restore immersive mode before removing the field, because the keyboard may have
            // shown the system bars. The keyboard is hidden while the field is still attached,
            // since a removed view has no window token.
            outer.outer.game.gameCore.applyImmersiveMode();
            outer.outer.inputMethodManager1.hideSoftInputFromWindow(outer.outer.editText.getWindowToken(), 0);
            outer.outer.game.rootLayout.removeView(outer.outer.editText);
        }

        return v0;
    }
}
