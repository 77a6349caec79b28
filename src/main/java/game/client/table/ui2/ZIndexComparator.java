/*
 * Orders actors by ascending z-index through a raw Comparator; arguments that are not Actors throw
 * ClassCastException.
 */
package game.client.table.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

final class ZIndexComparator implements Comparator{

	@Override
	public int compare(Object o1, Object o2) {
		return compareZIndex((Actor)o1, (Actor)o2);
	}

	public int compareZIndex(Actor actor, Actor actor1) {
		return actor.getZIndex() - actor1.getZIndex();
	}
}
