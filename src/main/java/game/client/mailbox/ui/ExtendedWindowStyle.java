/*
 * A dialog style that adds two more title fonts and a fourth background drawable to what
 * DialogStyle holds.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.hud.DialogStyle;

class ExtendedWindowStyle extends DialogStyle {

	BitmapFont titleFontSmall;
	BitmapFont titleFontLarge;
	Drawable background4;
}
