/*
 * Dialog style that adds the body background, the label and record fonts, the row backgrounds and
 * the scrollbar image that JackpotDialog reads.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.hud.DialogStyle;

class JackpotSkin extends DialogStyle {
	Drawable background2;

	BitmapFont labelFont;
	BitmapFont recordFont;

	Drawable selectedBackground;
	Drawable normalBackground;

	Image scrollbar;
}
