/*
 * Adds a divider, a footer background and two fonts to the dialog style used by MailboxWindow.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.hud.DialogStyle;

/**
 * Style for the mailbox window.
 */
class MailboxStyle extends DialogStyle
{
	Drawable dividerBackground;
	BitmapFont bodyFont;
	BitmapFont smallFont;
	Drawable footerBackground;
}
