/*
 * Lets the user drag the badge's table and snaps it to a screen edge when released. pan moves the
 * touched actor, stores its new position and marks the gesture as a drag; tap marks the badge
 * expanded. touchUp works out a snapped target in a space 480 units high, whose width is the
 * aspect ratio times 480, and animates there over 0.2 seconds only if a pan has happened.
 */
package game.client.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.client.screen.state.ScreenSize;

class SnapGestureListener extends ActorGestureListener {
    boolean dragged = false;
    float x, y;

    final DraggableBadge owner;
    final ScreenSize info;

    SnapGestureListener(DraggableBadge owner, ScreenSize info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void pan(InputEvent event, float touchX, float touchY, float deltaX, float deltaY) {
        event.getTarget().moveBy(deltaX, deltaY);
        x = event.getTarget().getX();
        y = event.getTarget().getY();
        dragged = true;
        owner.expanded = false;
    }

    @Override
    public void tap(InputEvent arg0, float arg1, float arg2, int arg3, int arg4) {
        owner.expanded = true;
    }

    @Override
    public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
        // snap the dragged badge to the nearest screen edge
        float width = info.getAspectRatio() * 480;
        // Compares the distance to the nearer side with 480 - y (the distance to the top) and
        // snaps to a side if that distance is smaller, otherwise to the bottom or top. Example at
        // 16:9 (width about 853.3), x=700, y=100: 153.3 < 380, so x becomes 798.3.
        if (x > width / 2) {
            if (width - x < 480 - y) {
                if (x < width / 2) {
                    x = 0;
                } else {
                    // width - 55 places the 46-wide badge just inside the right edge.
                    x = width - 55;
                }
            } else {
                if (y < 240) {
                    y = 0;
                } else {
                    // 425 is 480 - 55, which keeps the badge just below the top edge.
                    y = 425;
                }
            }
        } else {
            if (x < 480 - y) {
                if (x < width / 2) {
                    x = 0;
                } else {
                    x = width - 55;
                }
            } else {
                if (y < 240) {
                    y = 0;
                } else {
                    y = 425;
                }
            }
        }

        // Clamps a negative x or y that came through unchanged, for example a release left of the
        // screen that snapped vertically.
        if (x < 0)
            x = 0;

        if (y < 0)
            y = 0;
        // Only animates after a pan, because x and y are recorded only while panning.
        if (dragged) {
            event.getTarget().addAction(Actions.moveTo(this.x, this.y, 0.2f));
        }
    }

    @Override
    public void touchDown(InputEvent arg0, float arg1, float arg2, int arg3, int arg4) {
        super.touchDown(arg0, arg1, arg2, arg3, arg4);
    }

}
