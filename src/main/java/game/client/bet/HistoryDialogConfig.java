/*
 * Dialog style extended with a table background and header and body fonts, which HistoryController
 * fills before building the dialog.
 */
package game.client.bet;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.hud.DialogStyle;

class HistoryDialogConfig extends DialogStyle {

	Drawable tableBackground;
	BitmapFont headerFont;
	BitmapFont bodyFont;
}
