package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.hud.DialogStyle;

/**
 * Extends the dialog style with the list and content backgrounds, fonts and scrollbar image that
 * MailboxDialog reads.
 */
class MailboxSkin extends DialogStyle
{
	Drawable listBackground;
	BitmapFont contentFont;
	BitmapFont listFont;
	Drawable selectedBackground;
	Drawable normalBackground;
	Image scrollBar;
}
