/*
 * Scene2d group that lays out and animates card actors in two child groups. Pile cards either fly
 * from the start position to the target or are placed in a seat grid; staging cards step along a
 * line from the next position. The start, target, next, step and base values must be set before
 * cards arrive, since every placement reads them. reset and layoutCards clear both groups, and
 * takeStaged hands the staged actors to the caller.
 */
package game.client.ui.action;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeTo;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;

import game.client.phom.TablePosition;
import game.client.actors.ModelActor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

public class CardLayoutGroup extends Group {
	protected static final Random random = new Random();
	
	private float originX, originY;
	private float targetX, targetY;
	private float nextX, nextY;
	private float baseX = 1, baseY = 1;
	private float stepX, stepY;
	private final Group staging;
	private final Group pile;
	
	private boolean reverseOrder;
	
	public CardLayoutGroup() {
		staging = new Group();
		addActor(staging);
		
		pile = new Group();
		addActor(pile);
	}
	
	/**
	 * Puts the staging cursor back at the target position, so the next staged card moves to where
	 * pile cards land.
	 */
	public void reset() {
		pile.clear();
		staging.clear();
		
		nextX = targetX;
		nextY = targetY;
	}
	
	/**
	 * Group.addActor first removes staging from this group and then appends it last, so staged
	 * cards now draw above the pile.
	 */
	public void showStaging() {
		addActor(staging);
	}
	
	public void enableReverseOrder() {
		this.reverseOrder = true;
	}

	public void animateIn(Actor actor) {
		animateActor(actor, 0.35f);
	}
	public void placeInPile(Actor actor) {
		actor.setPosition(originX, originY);
		actor.setSize(56, 68);
		pile.addActor(actor);
		SequenceAction seq;
		seq = sequence(parallel(moveTo(targetX, targetY, 0.3f),
				sizeTo(56, 68, 0.3f)));
		actor.addAction(seq);
	}
	
	private void animateActor(Actor actor, float animTime) {
		actor.setPosition(originX, originY);
		actor.setSize(56, 68);
		pile.addActor(actor);
		if (reverseOrder) {
			actor.toBack();
		}
		// Each card in the pile starts a little later than the previous one
		float delay = 0.05f * (pile.getChildren().size - 1);
		// The card just added counts itself, so the first card waits 0 seconds and the third waits
		// 0.1. With reverse order it has already been sent behind the earlier cards.
		actor.addAction(delay(delay, parallel(moveTo(targetX, targetY, animTime),
				sizeTo(56, 68, animTime))));
	}

	
	public void animateInInstant(Actor actor) {
		animateActor(actor, 0.0f);
	}
	
	/**
	 * Picks uniformly among pile children; with an empty pile nextInt(0) throws
	 * IllegalArgumentException.
	 */
	public Actor randomChild() {
		Array<Actor> children = pile.getChildren();
		return children.get(random.nextInt(children.size));
	}
	
	public void addStaged(ModelActor actor) {
		stageCard(actor, 0.3f);
	}
	
	public void addStagedInstant(ModelActor actor) {
		stageCard(actor, 0.0f);
	}
	
	private void stageCard(ModelActor actor, float animTime) {
		staging.addActor(actor);
		actor.setSize(56, 68);
		
		if (reverseOrder) {
			actor.toBack();
		}
		// The cursor advances even when the move is instant. With next at (100, 0) and step (20,
		// 0), the first card goes to x 100 and the second to x 120.
		actor.addAction(moveTo(nextX, nextY, animTime));
		
		nextX += stepX;
		nextY += stepY;
	}
	
	/**
	 * Replaces any animated or staged cards with a grid for the given seat; cards are positioned
	 * directly, without actions.
	 */
	public void layoutCards(Collection<ModelActor> cards, TablePosition position) {
		pile.clear();
		staging.clear();
		
		switch (position) {
		case TOP:
			layoutTop(cards);
			break;
		case LEFT:
			layoutLeft(cards);
			break;
		case RIGHT:
			layoutRight(cards);
			break;
		case BOTTOM:
			layoutBottom(cards);
			break;
		}
		
	}

	/**
	 * Rows of three running leftwards 28 units apart: indexes 0 to 2 sit at base y, 3 to 5 at base
	 * y plus 31, and every later index at base y plus 61. Index 4 lands at (base x - 28, base y +
	 * 31). toBack puts each later card beneath the earlier ones.
	 */
	private void layoutRight(Collection<ModelActor> cards) {
		float bx = baseX, by = baseY;
		int ic = 0, id = 0;
		int index = 0;
		for (ModelActor actor : cards) {
			if (index < 3) {
				actor.setPosition(bx - index * 28, by);
			} else if (index >= 3 && index < 6) {
				actor.setPosition(bx - ic * 28,
						by + 30 + 1);
				ic++;
			} else {
				actor.setPosition(bx - id * 28,
						by + 60 + 1);
				id++;
			}
			pile.addActor(actor);
			actor.toBack();
			actor.setSize(56, 68);
			index++;
		}
		
	}

	/**
	 * Same grid as layoutRight: rows of three at base y, plus 31 and plus 61, stepping left by 28.
	 */
	private void layoutLeft(Collection<ModelActor> cards) {
		float bx = baseX, by = baseY;
		int ic = 0, id = 0;
		int index = 0;
		for (ModelActor actor : cards) {
			if (index < 3) {
				actor.setPosition(bx - index * 28, by);
			} else if (index >= 3 && index < 6) {
				actor.setPosition(bx - ic * 28,
						by + 30 + 1);
				ic++;
			} else {
				actor.setPosition(bx - id * 28,
						by + 60 + 1);
				id++;
			}
			pile.addActor(actor);
			actor.toBack();
			actor.setSize(56, 68);
			index++;
		}
	}

	/**
	 * Rows of four stepping left by 28; index 4 and beyond go to a second row at base y plus 54,
	 * each card sent behind the previous ones.
	 */
	private void layoutBottom(Collection<ModelActor> cards) {
		float bx = baseX, by = baseY;
		int id = 0;
		int index = 0;
		for (ModelActor actor : cards) {
			if (index < 4) {
				actor.setPosition(bx - index * 28, by);
			} else {
				actor.setPosition(bx - id * 28, by
						+ 53 + 1);
				id++;
			}
			pile.addActor(actor);
			actor.toBack();
			actor.setSize(56, 68);
			index++;
		}
		
	}

	/**
	 * Rows of four stepping right by 28, with index 4 onward at base y minus 53. There is no
	 * toBack call, so later cards draw above earlier ones.
	 */
	private void layoutTop(Collection<ModelActor> cards) {
		float bx = baseX, by = baseY;
		int ir = 0, id = 0;
		int index = 0;
		for (ModelActor actor : cards) {
			if (index < 4) {
				actor.setPosition(bx + ir * 28, by);
				ir++;
			} else {
				actor.setPosition(bx + id * 28, by
						- 53);
				id++;
			}
			actor.setSize(56, 68);
			pile.addActor(actor);
			index++;
		}
	}
	
	public boolean hasStaged() {
		return staging.getChildren().size != 0;
	}
	
	/**
	 * The cast holds because only stageCard adds to staging.
	 */
	public List<ModelActor> takeStaged() {
		Array<Actor> children = staging.getChildren();
		List<ModelActor> list = new ArrayList<>(children.size);
		for (Actor child : children) {
			list.add((ModelActor)child);
		}
		
		staging.clear();
		return list;
	}
	
	public void setStartPosition(float x, float y) {
		originX = x;
		originY = y;
	}
	public void setTargetPosition(float x, float y) {
		targetX = x;
		targetY = y;
	}
	public void setNextPosition(float x, float y) {
		nextX = x;
		nextY = y;
	}
	public void setStep(float x, float y) {
		stepX = x;
		stepY = y;
	}
	
	public void setBasePosition(float x, float y) {
		baseX = x;
		baseY = y;
	}
}
