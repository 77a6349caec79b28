/*
 * Runnable used in ScoreTile's move action to make a card visible once its staggered delay ends.
 */
package game.client.room.view;

import com.badlogic.gdx.scenes.scene2d.Actor;

class ShowActorTask implements Runnable {
    final ScoreTile owner;
    final Actor actor;

    ShowActorTask(ScoreTile owner, Actor actor) {
        this.owner = owner;
        this.actor = actor;
    }

    public void run() {
        this.actor.setVisible(true);
    }
}
