/*
 * Extends DialogStyle with a panel background and two fonts, which DailyRewardScreen fills before
 * building the dialog.
 */
package game.client.home.screen;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.hud.DialogStyle;

class DailyRewardStyle extends DialogStyle {
    Drawable panelBackground;
    BitmapFont titleBarFont;
    BitmapFont bodyFont;
}
