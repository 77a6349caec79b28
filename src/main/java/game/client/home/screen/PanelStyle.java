/*
 * Extends DialogStyle with one extra drawable and two fonts, kept as plain package-visible fields.
 */
package game.client.home.screen;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.hud.DialogStyle;

class PanelStyle extends DialogStyle {

    Drawable background5;

    BitmapFont titleBarFont;

    BitmapFont bodyFont;
}
