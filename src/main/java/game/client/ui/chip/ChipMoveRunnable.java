/*
 * Starts a chip's flight to an InfoPanel and queues the steps that follow its arrival.
 */
package game.client.ui.chip;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class ChipMoveRunnable implements Runnable {

  final InfoPanel owner;
  final Actor actor;
  final RunnableAction thiz;

  ChipMoveRunnable(InfoPanel owner, Actor actor, RunnableAction thiz) {
    this.owner = owner;
    this.actor = actor;
    this.thiz = thiz;
  }

  @Override
  public void run() {
    // The sequence order matters: the attach step runs only after the 0.2-second move ends, and
    // the given action runs last.
    actor.addAction(Actions.sequence(
        Actions.moveTo(owner.getX(), owner.getY(), 0.2f),
        Actions.run(new ChipAttachRunnable(this)),
        thiz
    ));
  }
}
