/*
 * Adds a header background and label and value fonts to the base dialog style.
 */
package game.client.chat;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.hud.DialogStyle;

class ResultDetailDialogStyle extends DialogStyle {

    Drawable headerBackground;
    BitmapFont labelFont;
    BitmapFont valueFont;

}
