/*
 * Holds a row of up to three 44x54 card actors for a seat. dealThree animates three cards one
 * after another through chained runnables that read the first, second and third fields, and each
 * card's 0.2 s slide to the panel finishes before the next begins. layoutCards places actors
 * directly in fixed slots without animation. clearCards empties both the stored list and the
 * children.
 */
package game.client.ui.chip;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.actors.ModelActor;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel that lays out a row of up to three card actors.
 */
public class InfoPanel extends Group {
	protected final Label label;
	protected final Image image;
	private float offsetY;
	private float offsetX;
	protected final float moveDuration=0.2f;
	/**
	 * cardIndex counts slots while layoutCards runs. cardHeight also serves as the third slot's x
	 * offset.
	 */
	int cardIndex=0, cardHeight;
	private int cardWidth;
	/**
	 * Cards shown by layoutCards. A batch of exactly three replaces the list, and smaller or
	 * larger batches are appended to it.
	 */
	List<ModelActor> cards=new ArrayList<ModelActor>();
	/**
	 * Read by the deal runnables. RowCardPlaceRunnable places third at x cardHeight.
	 */
	Actor first, second, third;
	
	public InfoPanel(Label.LabelStyle scoreStyle, Drawable backDrawable) {
		label=new Label("", scoreStyle);
		image=new Image(backDrawable);
		cardWidth=44;
		cardHeight=54;
	}

	public void setOffset(float x, float y) {
		offsetX=x;
		offsetY=y;
	}
	/**
	 * Chain: first slides to the panel and ChipReattachRunnable runs. Then ChipMoveRunnable
	 * receives the second card, with the third card's row slide as its follow-up. Sizes are set
	 * right away, so the cards resize before they move.
	 */
	public void dealThree(Actor a, Actor b, Actor c) {
		clear();
		clearActions();
		first=a;
		second=b;
		third=c;
		clear();
		RunnableAction ra=Actions.run(new RowSlideRunnable(this,c));
		RunnableAction raa=Actions.run(new ChipMoveRunnable(this,b,ra));
		first.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), 0.2f),Actions.run(new ChipReattachRunnable(this)),raa));
		first.setSize(cardWidth, cardHeight);
		second.setSize(cardWidth, cardHeight);
		third.setSize(cardWidth, cardHeight);
	}
	/**
	 * Example with the panel at x 100, y 200: the slots land at (100,188), (130,188) and
	 * (154,188), and any fourth card shares the third slot.
	 */
	public void layoutCards(List<ModelActor> cards) {
		clear();
		clearActions();
		cardIndex=0;
		if(cards.size()==3) {
			this.cards.clear();
		}
		this.cards.addAll(cards);
		for (ModelActor modelActor : this.cards) {
			modelActor.setSize(cardWidth, cardHeight);
			modelActor.setPosition(getX(), getY()-12f);
			if(cardIndex==0) {
				modelActor.setPosition(getX(), getY()-12f);
			}
			else if(cardIndex==1) {
				modelActor.setPosition(getX()+30, getY()-12f);
			}
			else {
				modelActor.setPosition(getX()+cardHeight, getY()-12f);
			}
			addActor(modelActor);
			cardIndex++;
		}
	}

	
	public void clearCards() {
		cards.clear();
		clear();
		cardIndex=0;
	}
	

}
