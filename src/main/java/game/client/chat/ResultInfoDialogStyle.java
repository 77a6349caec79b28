/*
 * Adds a header background, win and lose fonts, and win and lose tab backgrounds to the base
 * dialog style.
 */
package game.client.chat;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.hud.DialogStyle;

class ResultInfoDialogStyle extends DialogStyle {

    Drawable headerBackground;
    BitmapFont winFont;
    BitmapFont loseFont;
    Drawable winBackground;
    Drawable loseBackground;

}
