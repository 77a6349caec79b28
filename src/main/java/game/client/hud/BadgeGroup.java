/*
 * Plain scene2d Group subclass with no added state or behaviour.
 */
package game.client.hud;

import com.badlogic.gdx.scenes.scene2d.Group;

public class BadgeGroup extends Group {
}
