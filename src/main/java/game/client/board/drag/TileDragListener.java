/*
 * Moves a dragged tile under the finger and highlights the overlapped tile nearest to it. On
 * release it either swaps the two tiles or slides the dragged tile back, then rebuilds the board's
 * rows and scores again. pan and touchUp repeat the same overlap test and nearest search, and the
 * moved flag links them so that only a release after a pan can swap. touchUp uses x and y as the
 * position to return to and pointer as a z-index, matching the start values DragGestureListener
 * and PanDragListener pass.
 */
package game.client.board.drag;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import java.util.ArrayList;
import java.util.List;

import game.client.actors.ModelActor;
import game.client.actors.TileActor;
import game.client.assets.SoundPlayer;
import game.client.assets.TaiXiuTextures;
import game.client.cards.Card;

class TileDragListener extends ActorGestureListener {
    final HandSelectionPanel board;

    /**
     * Set by every pan step and cleared at the end of touchUp, so a release without any pan never
     * swaps.
     */
    private boolean moved;

    TileDragListener(HandSelectionPanel board) {
        this.board = board;
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // The tile follows the finger by the pan delta, and toFront draws it above its neighbours,
        // which also moves it to the end of the parent's child list.
        event.getTarget().moveBy(deltaX, deltaY);
        event.getTarget().toFront();
        ModelActor actor = ((ModelActor) event.getTarget());
        // Chooses which overlap test applies: the drag counts as rightward when the tile's left
        // edge lies right of the given x.
        boolean panRight = actor.getX() > x;
        moved = true;
        Group group = actor.getParent();
        if (group != null) {
            List<Actor> actors = new ArrayList<>();
            // Reads the backing array directly, so slots past its size can be null; the checks
            // below skip them.
            Actor[] laught = group.getChildren().items;
            for (Actor underated : laught) {
                // For a rightward drag, the tile's right edge must reach the other's left edge and
                // its horizontal midpoint must not pass the other's right edge. Vertically, its
                // top must reach the other's bottom and its midpoint must stay below the other's
                // top. With width 80, a tile at x 150 overlaps one at x 200, since 230 >= 200 and
                // 190 <= 280.
                if (panRight) {
                    if (underated != null &&
                            actor.getX() + actor.getWidth() >= underated.getX() &&
                            actor.getX() + actor.getWidth() / 2 <= underated.getX() + underated.getWidth() &&
                            actor.getY() + actor.getHeight() >= underated.getY() &&
                            actor.getY() + actor.getHeight() / 2 <= underated.getY() + underated.getHeight() &&
                            underated != actor) {
                        actors.add(underated);
                    }
                } else {
                    // For a leftward drag, the tile's left edge must lie right of the other's left
                    // edge, and a point a quarter of its width in from that edge must still be
                    // inside the other's right edge; the vertical test is the same.
                    if (underated != null &&
                            actor.getX() > underated.getX() &&
                            actor.getX() + actor.getWidth() / 4 <= underated.getX() + underated.getWidth() &&
                            actor.getY() + actor.getHeight() >= underated.getY() &&
                            actor.getY() + actor.getHeight() / 2 <= underated.getY() + underated.getHeight() &&
                            underated != actor) {
                        actors.add(underated);
                    }
                }
                // Each step clears every tile's highlight, so only the nearest candidate chosen
                // below ends up green.
                if (underated instanceof TileActor && ((TileActor) underated).getOverlay() != null) {
                    ((TileActor) underated).setOverlay(null);
                }
            }

            // highlight the overlapped tile closest to the dragged one
            Actor nearest = null;
            float distX = 0;
            float distY = 0;
            for (Actor curr : actors) {
                // A zero distance counts as not yet set, so the first candidate always wins. Later
                // ones must be no farther on any axis whose recorded distance is non-zero. For a
                // tile at x 100 with candidates at 90 and 130 on the same row, 90 wins with distX
                // 10, and 130 fails because 30 > 10.
                if ((distX == 0 || Math.abs(actor.getX() - curr.getX()) <= distX) && (distY == 0 || Math.abs(actor.getY() - curr.getY()) <= distY)) {
                    nearest = curr;
                    distX = Math.abs(actor.getX() - nearest.getX());
                    distY = Math.abs(actor.getY() - nearest.getY());
                }
            }
            if (nearest != null && nearest instanceof TileActor && nearest != actor && moved) {
                ((TileActor) nearest).setOverlay(TaiXiuTextures.getInstance().cardGreen);
            }
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        ModelActor actor = ((ModelActor) event.getTarget());
        // When x is the tile's start X, this is true if the tile was dropped right of where it
        // started.
        boolean panRight = actor.getX() > x;
        if (actor != null) {
            Group group = actor.getParent();
            if (group != null) {
                Actor nearest = null;
                List<Actor> actors = new ArrayList<>();
                Actor[] laught = group.getChildren().items;
                for (Actor underated : laught) {
                    if (panRight) {
                        if (underated != null &&
                                actor.getX() + actor.getWidth() >= underated.getX() &&
                                actor.getX() + actor.getWidth() / 2 <= underated.getX() + underated.getWidth() &&
                                actor.getY() + actor.getHeight() >= underated.getY() &&
                                actor.getY() + actor.getHeight() / 2 <= underated.getY() + underated.getHeight() &&
                                underated != actor) {
                            actors.add(underated);
                        }
                    } else {
                        if (underated != null &&
                                actor.getX() > underated.getX() &&
                                actor.getX() + actor.getWidth() / 4 <= underated.getX() + underated.getWidth() &&
                                actor.getY() + actor.getHeight() >= underated.getY() &&
                                actor.getY() + actor.getHeight() / 2 <= underated.getY() + underated.getHeight() &&
                                underated != actor) {
                            actors.add(underated);
                        }
                    }
                }

                float distX = 0;
                float distY = 0;
                for (Actor curr : actors) {
                    if ((distX == 0 || Math.abs(actor.getX() - curr.getX()) <= distX) && (distY == 0 || Math.abs(actor.getY() - curr.getY()) <= distY)) {
                        nearest = curr;
                        distX = Math.abs(actor.getX() - nearest.getX());
                        distY = Math.abs(actor.getY() - nearest.getY());
                    }
                }

                // swap with the nearest tile, or slide back to the start position
                if (nearest != null && nearest != actor && moved) {
                    // The nearest tile's z-index is read before any reorder, because setting the
                    // dragged tile's index shifts its siblings.
                    int newUnder = nearest.getZIndex();
                    // Locks the board for the animation; the delayed task below clears autoHold
                    // when the 0.3-second moves end.
                    board.autoHold = true;
                    actor.addAction(Actions.moveTo(nearest.getX(), nearest.getY(), 0.3f));
                    actor.setZIndex(newUnder);
                    // The nearest tile takes the dragged tile's start z-index and slides to its
                    // start position, completing the swap in both position and child order.
                    nearest.setZIndex(pointer);
                    nearest.addAction(Actions.moveTo(x, y, 0.3f));
                    nearest.addAction(Actions.delay(0.3f, Actions.run(new UnlockAfterMoveTask(this))));
                    ((TileActor) nearest).setOverlay(null);
                } else {
                    // With no swap, the tile returns to its start z-index and position, and
                    // autoHold is cleared 0.4 seconds later, just after the 0.3-second slide.
                    board.autoHold = true;
                    actor.setZIndex(pointer);
                    actor.addAction(Actions.moveTo(x, y, 0.3f));
                    actor.addAction(Actions.delay(0.4f, Actions.run(new UnlockAfterReturnTask(this))));
                }

                moved = false;

                // regroup the tiles into rows of five in their current order
                board.dealtCards.clear();
                board.firstRowCards.clear();
                board.secondRowCards.clear();
                board.thirdRowCards.clear();
                // Only non-null children are counted, so 13 tiles split into rows of 5, 5 and 3 in
                // the cardGroup child order that the z-index changes above have just set.
                int j = 0;
                // Each non-null child is cast to a tile, loses its highlight and is appended to
                // dealtCards and to one row.
                for (Actor item : board.cardGroup.getChildren().items) {
                    if (item != null) {
                        ((TileActor) item).setOverlay(null);
                        board.dealtCards.add(item);
                        if (j < 5) {
                            board.firstRowCards.add(item);
                        } else if (j < 10) {
                            board.secondRowCards.add(item);
                        } else {
                            board.thirdRowCards.add(item);
                        }
                        j++;
                    }
                }

                boolean expand = false;

                // Collects the card models of the row that holds the dropped tile, so the sound
                // below matches that row's hand.
                List<Card> dealtCards = new ArrayList<>();
                if (board.firstRowCards.contains(event.getTarget())) {
                    for (Actor firstRowActor : board.firstRowCards) {
                        if (firstRowActor.getY() != 0 || firstRowActor.getY() != 87 || firstRowActor.getY() != 174) {
                            expand = true;
                        }
                        dealtCards.add(((TileActor) firstRowActor).getModel());
                    }
                }
                if (board.secondRowCards.contains(event.getTarget())) {
                    for (Actor firstRowActor : board.secondRowCards) {
                        if (firstRowActor.getY() != 0 || firstRowActor.getY() != 87 || firstRowActor.getY() != 174) {
                            expand = true;
                        }
                        dealtCards.add(((TileActor) firstRowActor).getModel());
                    }
                }
                if (board.thirdRowCards.contains(event.getTarget())) {
                    for (Actor firstRowActor : board.thirdRowCards) {
                        if (firstRowActor.getY() != 0 || firstRowActor.getY() != 87 || firstRowActor.getY() != 174) {
                            expand = true;
                        }
                        dealtCards.add(((TileActor) firstRowActor).getModel());
                    }
                }
                // The evaluator's hand type for that row picks the sound, and afterwards the whole
                // table is scored again.
                Sound sound = board.handView.getHandTypeSound(board.evaluator.evaluate(dealtCards).getType());
                SoundPlayer.getInstance().playSound(sound);

                board.evaluateTable();

                if (expand) {
                    board.arrangeCardRows(2);
                }

                // Ends the drag claimed in touchDown so the next touch can start a new one; this
                // runs only when the tile has a parent.
                board.autoDiscard = false;
            }
        }
    }
}
