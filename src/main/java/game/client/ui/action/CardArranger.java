/*
 * Stacks up to three CardRowGroup children into rows for one table side, and lays them out again
 * after every change. Each addCards or applyToCards call ends in arrangeCards, which sorts the
 * groups widest first and animates each one into a row by calling moveCards with the shared
 * moveDuration. Rows sit at the arranger's Y plus multiples of three quarters of rowSpacing. The
 * side chooses the row order, the x offset, the alignment and the draw order. setSide must run
 * before the first add, because switching on a null side throws a NullPointerException.
 */
package game.client.ui.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import game.client.actors.ModelActor;
import game.client.phom.TablePosition;

public class CardArranger extends Group {
    /**
     * Shared by every arranger: the animation time passed to each moveCards call.
     */
    public static float moveDuration;
    /**
     * Shared by every arranger; three quarters of it is the vertical step between rows.
     */
    public static float rowSpacing;

    private static final Comparator<CardRowGroup> widthAscending = new AscendingWidthComparator();
    private static final Comparator<CardRowGroup> widthDescending = new DescendingWidthComparator();

    private TablePosition side;
    /**
     * Read only by the LEFT layout, to decide whether the widest group stays on the first row.
     */
    private float maxWidth;

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setSide(TablePosition side) {
        this.side = side;
    }

    /**
     * Adds the groups in order and lays out all children again; the layouts handle only one to
     * three groups, so with four nothing is moved.
     */
    public void addCards(CardRowGroup... cards) {
        // more than three groups is tolerated
        if (this.getChildren().size + cards.length > 3) {
        }

        for (CardRowGroup group : cards) {
            addActor(group);
        }
        arrangeCards();
    }

    /**
     * Passes the same cards to every group whose getCount() equals level, then lays everything out
     * again so the width ordering is recomputed.
     */
    public void applyToCards(int level, ModelActor... toAdd) {
        for (Actor actor : getChildren()) {
            CardRowGroup group = (CardRowGroup) actor;
            if (group.getCount() == level) {
                group.addCards(toAdd);
            }
        }

        arrangeCards();
    }

    public void reset() {
        this.clear();
    }

    private void arrangeCards() {
        switch (side) {
            case TOP:
                arrangeTop();
                break;
            case RIGHT:
                arrangeRight();
                break;
            case BOTTOM:
                arrangeBottom();
                break;
            case LEFT:
                arrangeLeft();
                break;
        }
    }

    private void arrangeTop() {
        // Widest first, since every call to sortedCards here passes a non-zero direction.
        List<CardRowGroup> cards = sortedCards(1);
        switch (cards.size()) {
            case 1:
                // On this side a lone group goes to the middle row, while the other sides use the
                // first row.
                cards.get(0).moveCards(getX(), secondRowY(), moveDuration);
                break;

            case 2:
                cards.get(0).moveCards(getX(), firstRowY(), moveDuration);
                cards.get(1).moveCards(getX(), secondRowY(), moveDuration);
                // toFront makes the narrower second-row group draw over the widest one.
                cards.get(1).toFront();
                break;

            case 3:
                // With three groups every row shifts 40 left; the widest goes to the back, and the
                // later toFront calls leave the narrowest on top.
                cards.get(0).moveCards(getX() - 40, firstRowY(), moveDuration);
                cards.get(1).moveCards(getX() - 40, secondRowY(), moveDuration);
                cards.get(2).moveCards(getX() - 40, thirdRowY(), moveDuration);
                cards.get(0).toBack();
                cards.get(1).toFront();
                cards.get(2).toFront();
                break;
        }
    }

    private void arrangeBottom() {
        List<CardRowGroup> cards = sortedCards(1);
        switch (cards.size()) {
            case 1:
                cards.get(0).moveCards(getX(), firstRowY(), moveDuration);
                break;

            case 2:
                cards.get(0).moveCards(getX(), firstRowY(), moveDuration);
                cards.get(1).moveCards(getX(), secondRowY(), moveDuration);
                cards.get(1).toFront();
                break;

            case 3:
                // Here the widest takes the middle row and the second widest drops to the first
                // row behind it; the narrowest, brought to the front last, draws topmost.
                cards.get(0).moveCards(getX() - 40, secondRowY(), moveDuration);
                cards.get(1).moveCards(getX() - 40, firstRowY(), moveDuration);
                cards.get(2).moveCards(getX() - 40, thirdRowY(), moveDuration);
                cards.get(0).toFront();
                cards.get(1).toBack();
                cards.get(2).toFront();
                break;
        }
    }

    private void arrangeLeft() {
        List<CardRowGroup> cards = sortedCards(1);
        switch (cards.size()) {
            case 1:
                cards.get(0).moveCards(getX(), firstRowY(), moveDuration);
                break;

            case 2:
                // If the widest group would extend past maxWidth from this x, it stays on the
                // first row; otherwise it takes the second. Example: x 100 and width 300 give 400,
                // which exceeds a maxWidth of 350, so it goes on the first row.
                if (cards.get(0).getWidth() + getX() > maxWidth) {
                    cards.get(0).moveCards(getX(), firstRowY(), moveDuration);
                    cards.get(1).moveCards(getX(), secondRowY(), moveDuration);
                } else {
                    cards.get(0).moveCards(getX(), secondRowY(), moveDuration);
                    cards.get(1).moveCards(getX(), firstRowY(), moveDuration);
                }

                // Whichever row is chosen, the narrower group is drawn above the widest.
                cards.get(1).toFront();
                break;

            case 3:
                cards.get(0).moveCards(getX(), firstRowY(), moveDuration);
                cards.get(1).moveCards(getX(), secondRowY(), moveDuration);
                cards.get(2).moveCards(getX(), thirdRowY(), moveDuration);
                cards.get(1).toFront();
                cards.get(2).toFront();

                break;
        }
    }

    private void arrangeRight() {
        List<CardRowGroup> cards = sortedCards(1);
        switch (cards.size()) {
            case 1:
                // The right side aligns groups by their right edge: each starts at x minus its own
                // width, so x 800 and width 250 start at 550.
                cards.get(0).moveCards(getX() - cards.get(0).getWidth(), firstRowY(), moveDuration);
                break;

            case 2:
                cards.get(0).moveCards(getX() - cards.get(0).getWidth(), firstRowY(), moveDuration);
                cards.get(1).moveCards(getX() - cards.get(1).getWidth(), secondRowY(), moveDuration);
                // Pushing the widest group back leaves the narrower one on top.
                cards.get(0).toBack();
                break;

            case 3:
                cards.get(0).moveCards(getX() - cards.get(0).getWidth(), firstRowY(), moveDuration);
                cards.get(1).moveCards(getX() - cards.get(1).getWidth(), secondRowY(), moveDuration);
                cards.get(2).moveCards(getX() - cards.get(2).getWidth(), thirdRowY(), moveDuration);
                cards.get(1).toFront();
                cards.get(2).toFront();
                break;
        }
    }

    private float firstRowY() {
        return getY();
    }

    private float secondRowY() {
        // Example: y 200 and rowSpacing 100 put the second row at 275.
        return getY() + rowSpacing * 3 / 4;
    }

    private float thirdRowY() {
        // The same example gives 350, two steps of 75 above the first row.
        return getY() + 2 * (rowSpacing * 3 / 4);
    }

    /**
     * Copies the children into a new list, so sorting does not reorder the group's own child
     * array; direction 0 sorts narrowest first and any other value sorts widest first.
     */
    private List<CardRowGroup> sortedCards(int direction) {
        List<CardRowGroup> result = new ArrayList<CardRowGroup>(getChildren().size);
        for (Actor actor : getChildren()) {
            result.add((CardRowGroup) actor);
        }

        if (direction == 0)
            Collections.sort(result, widthAscending);
        else
            Collections.sort(result, widthDescending);

        return result;
    }

}
