/*
 * Single-method callback that takes a title, a text and two int codes.
 */
package game.client.ui.dialog;

public interface RequestHandler {
  void handle(String title, String text, int type, int popupCode);
}
