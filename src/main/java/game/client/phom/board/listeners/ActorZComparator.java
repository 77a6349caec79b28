/*
 * Orders scene actors by ascending z-index by subtracting one index from the other; both arguments
 * must be Actor instances or the casts throw ClassCastException.
 */
package game.client.phom.board.listeners;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

final class ActorZComparator implements Comparator {

    @Override
    public int compare(final Object o, final Object o2) {
        return this.compareZIndex((Actor) o, (Actor) o2);
    }

    public int compareZIndex(final Actor actor, final Actor actor2) {
        return actor.getZIndex() - actor2.getZIndex();
    }
}
