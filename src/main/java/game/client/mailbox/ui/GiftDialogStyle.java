/*
 * Extends the dialog style with an icon drawable plus header and body fonts.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.hud.DialogStyle;

class GiftDialogStyle extends DialogStyle {
   Drawable icon;
   BitmapFont headerFont;
   BitmapFont bodyFont;
}
