/*
 * An EditText that calls a registered listener with itself and its current text when the back key
 * is released, before the input method handles the key.
 */
package game.client.android.app;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

public class BackAwareEditText extends EditText {
   private OnImeBackListener imeBackListener;

   public BackAwareEditText(Context context) {
      super(context);
   }

   @Override
   public boolean onKeyPreIme(int keyCode, KeyEvent event) {
      // back key released while the soft keyboard is shown
      if(event.getKeyCode() == 4 && event.getAction() == 1 && this.imeBackListener != null) {
         this.imeBackListener.onEditTextImeBack(this, this.getText().toString());
      }

      // The event is passed on to normal dispatch rather than consumed here, so the view's usual
      // key handling still sees it after the listener runs.
      return super.dispatchKeyEvent(event);
   }

   public void setOnEditTextImeBackListener(OnImeBackListener listener) {
      this.imeBackListener = listener;
   }
}
