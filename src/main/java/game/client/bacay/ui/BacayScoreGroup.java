/*
 * Stores a seat and a boxed score but draws nothing of its own. setPosition has an empty body, so
 * the group keeps its position, and a literal int call such as setScore(5) picks the int overload,
 * which leaves the stored score unchanged.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.service.ServiceLocator;

public class BacayScoreGroup extends Group {
    private Integer score;
    private Integer seat;

    public BacayScoreGroup(ServiceLocator context) {
    }

    @Override
    public void setPosition(float x, float y) {
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setScore(int score) {
    }
}
