/*
 * A callback that BackAwareEditText invokes with itself and its text when the back key is
 * released.
 */
package game.client.android.app;

public interface OnImeBackListener {
   void onEditTextImeBack(BackAwareEditText editText, String text);
}
