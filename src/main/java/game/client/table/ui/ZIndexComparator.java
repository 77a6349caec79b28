/*
 * Orders actors by ascending z-index, that is draw order, and is reached from DragSortListener
 * through ReportPanel.ZINDEX_ORDER.
 */
package game.client.table.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

final class ZIndexComparator implements Comparator<Actor> {
    @Override
    public int compare(final Actor actor, final Actor actor2) {
        return this.compareZIndex(actor, actor2);
    }

    public int compareZIndex(final Actor actor, final Actor actor2) {
        return actor.getZIndex() - actor2.getZIndex();
    }
}
