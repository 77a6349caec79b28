/*
 * Dialog style with a divider drawable plus label and tab fonts, filled in by JackpotController.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.hud.DialogStyle;

class TopRichStyle extends DialogStyle {
	Drawable background3; // divider line
	BitmapFont labelFont;
	BitmapFont tabFont;
}
