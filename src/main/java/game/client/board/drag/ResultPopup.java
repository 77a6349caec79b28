/*
 * Base panel for one player's result display. The constructor takes prebuilt actors, hides the
 * side, top, bottom, centre and header panels, and adds everything to this group in a fixed order.
 * setResult shows an outcome badge centred on the inherited model actor, pins it to one edge when
 * it is wider than the model, and queues a HideBadgeAction to hide it three seconds later.
 * hidePanels hides the header, summary, badge and timer together. Subclasses supply lifecycle,
 * card and input behaviour through the abstract methods.
 */
package game.client.board.drag;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.actors.TileActorFactory;
import game.client.cards.Card;
import game.client.chat.BaseResultPanel;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.PlayerCard;
import game.client.chat.SpeechBubble;
import game.client.chat.SweepImage;
import game.client.assets.TaiXiuTextures;
import game.client.config.MauBinhConfig;
import game.client.room.state2.Side;
import game.client.room.view.HandView;
import game.client.room.view.Outcome;
import game.client.room.view.ResultBadge;
import game.client.screen.state.ScreenSize;

import java.util.Collection;

public abstract class ResultPopup extends BaseResultPanel {

    protected final MauBinhConfig context;

    protected TileActorFactory controller;

    protected Actor leftPanel;
    protected Actor rightPanel;
    public CountdownLabel headerPanel;

    public SweepImage timerLabel;
    protected final HandView summaryPanel;
    private final Side alignment;
    protected Actor topPanel;
    protected Actor bottomPanel;
    protected Actor centerPanel;
    protected final ResultBadge badge;

    public ResultPopup(ScreenSize screenSize, MauBinhConfig context, PlayerCard playerCard, SpeechBubble bubble, 
					   EffectLayer effectLayer, TileActorFactory controller, CountdownLabel countdownLabel, 
					   Actor topPanel, Actor rightPanel, Actor leftPanel, Actor bottomPanel, Actor centerPanel,
					   HandView summaryPanel, ResultBadge badge, Side alignment) {
		super(playerCard, bubble,topPanel,  effectLayer);
		this.context = context;
		this.controller=controller;

		headerPanel = countdownLabel;
		this.leftPanel = leftPanel;
		this.rightPanel = rightPanel;
		// The countdown header starts hidden until a subclass shows it.
		headerPanel.setVisible(false);

		timerLabel = new SweepImage(TaiXiuTextures.getInstance().vIcons);

		this.summaryPanel = summaryPanel;
		this.alignment = alignment;

		this.leftPanel = leftPanel;
		this.leftPanel.setVisible(false);

		this.rightPanel = rightPanel;
		this.rightPanel.setVisible(false);
		
		this.topPanel = topPanel;
		this.topPanel.setVisible(false);
		
		this.bottomPanel = bottomPanel;
		this.bottomPanel.setVisible(false);
		
		this.centerPanel = centerPanel;
		this.centerPanel.setVisible(false);
		
		this.badge = badge;

		// Add order is draw order: later children draw above earlier ones, so the timer, added
		// last, draws on top of the rest.
		addActor(model);
		addActor(headerPanel);
		addActor(rightPanel);
		addActor(topPanel);
		addActor(leftPanel);

		addActor(summaryPanel);
		addActor(badge);
		addActor(bottomPanel);
		addActor(centerPanel);
		addActor(effectLayer);
		addActor(bubble);
		addActor(timerLabel);

		// The timer ignores touches so that clicks reach the actors beneath it.
		timerLabel.setTouchable(Touchable.disabled);

		// Lifts the effect layer above the timer and every other child, so effects draw over the
		// whole panel.
		effectLayer.toFront();

	}
	
	public void hidePanels() {
		headerPanel.setVisible(false);
		summaryPanel.setVisible(false);
		badge.setVisible(false);
		timerLabel.setVisible(false);
	}

	public void setResult(Outcome result) {
		badge.setVisible(true);
		// Keeps the badge above siblings added after it, such as the bottom and centre panels.
		badge.toFront();
		// The badge resizes itself here, so this must come before the position math that reads its
		// width.
		badge.setResult(result);
		// Centres the badge on the model: with the model at x=100 and width 200 and a badge width
		// of 80, x = 100 + (200-80)/2 = 160.
		badge.setPosition(model.getX() + (model.getWidth() - badge.getWidth()) / 2, model.getY() + (model.getHeight() - badge.getHeight()) / 2);
		// A badge wider than the model is aligned to the model's left edge; on the RIGHT side its
		// right edge sits 5 px inside the model's right edge instead. With the model at x=100,
		// width 60 and a badge width of 80, that gives 100+60-80-5 = 75.
		if (badge.getWidth() > model.getWidth()) {
			badge.setX(model.getX());
			if (alignment == Side.RIGHT) {
				badge.setX(model.getX() + model.getWidth() - badge.getWidth() - 5);
			}
		}
		// Each call queues its own hide, and actions already pending on the badge are not cleared.
		badge.addAction(Actions.delay(3f, Actions.run(new HideBadgeAction(this))));
	}

	public abstract void onShow();

	public abstract void setCards(Collection<Card> hand);

	public abstract void setEnabled(boolean enabled);

	public abstract void onHide();

	public abstract void setHand(Collection<Card> hand);

	public abstract void reset();

	public abstract void update();

	public abstract void onClick();

	public abstract void onStart();

	public abstract void onEnd();

	public abstract void refresh();

	public abstract void onResize();

	public abstract void layoutPanels();

	public abstract void dispose();

	public abstract void onTouch();

	public abstract void onRetry();

	public abstract void onBack();

	public abstract boolean isActionTaken();
	
}
