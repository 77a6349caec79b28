/*
 * Shows one player's seat at a four-seat card table: the avatar and its panels, a face-down deck
 * stack, and the dealt hand laid out in rows of five, five and the rest. setCards fills the deck
 * stack with card backs. setHand hides the stack and builds one back-covered actor per card in
 * cardGroup, recording each in topRow, middleRow or bottomRow. onStart, onEnd and refresh each
 * score one of those rows with the HandEvaluator and place summaryPanel beside it. update,
 * onClick, onRetry and onResize uncover the cards and label the whole hand. layoutSeat positions
 * everything around the model by side, and hidePanels empties the shared row lists, the stored
 * hand and the card group, then lays the seat out again.
 */
package game.client.board.drag;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.actors.ModelActor;
import game.client.actors.TileActor;
import game.client.actors.TileActorFactory;
import game.client.assets.TaiXiuTextures;
import game.client.cards.Card;
import game.client.chat.Anchor;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.NoHitImage;
import game.client.chat.PlayerCard;
import game.client.chat.SpeechBubble;
import game.client.config.MauBinhConfig;
import game.client.m.combo.CardRankComparator;
import game.client.poker.hand.HandClassifier;
import game.client.poker.hand.HandEvaluator;
import game.client.poker.hand.HandRank;
import game.client.poker.hand.HandResult;
import game.client.poker.hand.HandType;
import game.client.room.state2.Side;
import game.client.room.view.HandView;
import game.client.room.view.ResultBadge;
import game.client.room.view.ScoreTile;
import game.client.screen.state.ScreenSize;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Extends ResultPopup; model, summaryPanel, topPanel, rightPanel, leftPanel, badge, bubble,
 * effectLayer and controller are inherited and are positioned and toggled here.
 */
public class SeatView extends ResultPopup {

   /**
    * Static, so every SeatView shares this one comparator.
    */
   private static final CardRankComparator comparator = new CardRankComparator();

   private final Side                    side;
   private final ScreenSize              viewport;
   private final ScoreTile               deckStack;
   private final TextureRegion           cardBackRegion;
   /**
    * Holds the card actors built by the layout methods. Every layout clears it, and so does
    * hidePanels.
    */
   private final Group                   cardGroup;
   /**
    * The very collection passed to setHand, not a copy. onRetry replays it, and hidePanels calls
    * clear() on it, which also empties the caller's collection.
    */
   private Collection<Card>              dealtCards;
   /**
    * Set by onTouch; cleared by setEnabled and hidePanels; read by isActionTaken.
    */
   boolean                               revealed;

   /**
    * Card actors by row: the first five laid out go here, the next five to middleRow and all the
    * rest to bottomRow. Only hidePanels empties these lists, so each layout appends to whatever
    * they already hold.
    */
   private List<Actor>                   topRow      = new ArrayList<Actor>();
   private List<Actor>                   middleRow   = new ArrayList<Actor>();
   private List<Actor>                   bottomRow   = new ArrayList<Actor>();
   /**
    * One evaluator per seat, used by onStart, onEnd and refresh to score a single row.
    */
   private HandEvaluator                 evaluator   = new HandEvaluator();

   /**
    * The seat's position logic is keyed on side, and the constructor places the stack, panels and
    * card group before anything is dealt.
    */
   public SeatView(ScreenSize viewport, Side side, ScoreTile deckStack, MauBinhConfig boardConfig,
         PlayerCard model, SpeechBubble bubble, EffectLayer effectLayer, TileActorFactory actorFactory,
         CountdownLabel timer, Actor leftPanel, Actor rightPanel, Actor topPanel, Actor summaryPanel, Actor badge,
         HandView cardBack, ResultBadge cardBackTemp, TextureRegion cardBackTile) {
      super(viewport, boardConfig, model, bubble, effectLayer, actorFactory, timer, leftPanel, rightPanel, topPanel,
            summaryPanel, badge, cardBack, cardBackTemp, side);
      this.viewport = viewport;
      this.side = side;
      this.deckStack = deckStack;
      this.cardBackRegion = cardBackTile;
      addActor(deckStack);
      addActor(this.rightPanel);
      // Drawn at 70% size and hidden until update shows it.
      this.rightPanel.setScale(0.7f);
      this.rightPanel.setVisible(false);
      cardGroup = new Group();
      addActor(cardGroup);
      // Sent to the back of this group, so the panels and bubble added around it draw over the
      // cards.
      cardGroup.toBack();
      // Must run before the block below, which reads the model position that layoutSeat has just
      // set.
      layoutSeat();
      // The RIGHT seat gets its effect layer from layoutSeat, to the left of the avatar. The other
      // sides put both card-back views 20 above the model origin and the effect layer on that
      // origin.
      if (side != Side.RIGHT) {
            cardBackTemp.setPosition(model.getX(),
                  model.getY() + 20);
            cardBack.setPosition(model.getX(),
                  model.getY() + 20);
            this.effectLayer.setPosition(this.model.getX(), this.model.getY());
      }
      
      // leftPanel stops taking touches, and it and the bubble are raised to the end of the draw
      // order.
      this.leftPanel.setTouchable(Touchable.disabled);
      this.leftPanel.toFront();
      bubble.toFront();
      
   }

   
   @Override
   public void onHide() {
   }


   /**
    * Works in a virtual stage 480 tall whose width follows the aspect ratio. hidePanels calls this
    * again to restore every placement it makes.
    */
   private void layoutSeat() {
      // With a 16/9 ratio the width is about 853.3, so a TOP model 100 wide is placed at x ≈
      // 376.7, with its top edge 13 below the stage top.
      float width = viewport.getAspectRatio() * 480f;

      switch (side) {
      case TOP:
         this.model.setPosition((width - this.model.getWidth()) / 2,
               480f - this.model.getHeight() - 13);

            // Every side passes this same base, 22 left of the stage centre at half height (about
            // 404.7, 240 for a 16/9 width); only the anchor follows the seat.
            deckStack.setBase((width / 2) - 22, 480f / 2);
            deckStack.setAnchor(this.model.getX() + this.model.getWidth()+5,
                  this.model.getY() + 53);
            this.bubble.setAnchor(Anchor.TOP_LEFT);
            this.bubble.setAnchorPosition(this.model.getX() + this.model.getWidth() + 4,
                  this.model.getY() + this.model.getHeight() / 2 -10);
            this.rightPanel.setPosition(this.model.getX() - 5,
                  this.model.getY() - this.rightPanel.getHeight() + 5);
            this.badge.setPosition(this.model.getX() + 30,
                  this.model.getY());
            this.topPanel.setPosition(this.model.getX() + this.model.getWidth(),
                  this.model.getY());
         break;
      case LEFT:
         // The LEFT model sits 5 from the left edge, centred vertically.
         this.model.setPosition(5,
               (480f - this.model.getHeight()) / 2);
            deckStack.setBase((width / 2) - 22, 480f / 2);
          deckStack.setAnchor(this.model.getX() + 5,
                this.model.getY() + this.model.getHeight() + 60);
          this.bubble.setAnchor(Anchor.TOP_LEFT);
          this.bubble.setAnchorPosition(this.model.getX(),
                this.model.getY() + this.model.getHeight() + 40);
          
          rightPanel.setPosition(this.model.getX() + this.model.getWidth() + 2,
                this.model.getY());
          this.topPanel.setPosition(this.model.getX() + 20,
                this.model.getY() + this.model.getHeight());
         break;
      case RIGHT:
         // The RIGHT model mirrors LEFT, 5 in from the right edge.
         this.model.setPosition(width - this.model.getWidth()-5,
               (480f - this.model.getHeight()) / 2);
         deckStack.setBase((width / 2) - 22, 480f / 2);
         deckStack.setAnchor(this.model.getX() - 75,
               this.model.getY() - 55);
         this.bubble.setAnchor(Anchor.TOP_RIGHT);
         this.bubble.setAnchorPosition(this.model.getX() + this.model.getWidth(),
               this.model.getY() + this.model.getHeight() + 45);
         // Only this side places the effect layer here: 40 units plus its own width to the left of
         // the model.
         this.effectLayer.setPosition(this.model.getX() - this.effectLayer.getWidth() - 40,
               this.model.getY());
         
         this.summaryPanel.setPosition(this.model.getX() - this.summaryPanel.getWidth() -10,
               this.model.getY()+20);
         this.badge.setPosition(this.model.getX() - this.badge.getWidth() -10,
               this.model.getY()+20);
         this.rightPanel.setPosition(this.model.getX() - this.model.getWidth() - 3,
               this.model.getY());
         this.topPanel.setPosition(this.model.getX() - this.model.getWidth()+15,
               this.model.getY() + this.model.getHeight());

         break;
      case BOTTOM:
         // The BOTTOM model sits 30 left of centre and 4 above the stage bottom.
         this.model.setPosition((width - this.model.getWidth()) / 2 - 30, 4);
         
         deckStack.setBase((width / 2) - 22, 480f / 2);
         
         deckStack.setAnchor(this.model.getX() + this.model.getWidth()+2,
               this.model.getY() + 55);
         
         this.bubble.setAnchor(Anchor.TOP_RIGHT);
         this.bubble.setAnchorPosition(this.model.getX() + this.model.getWidth() / 2,
               this.model.getY() + this.model.getHeight() - 10);
         
         this.rightPanel.setPosition(this.model.getX() + 80,
               this.model.getY() + this.getHeight() + 50);
         
         this.topPanel.setPosition(this.model.getX() + 80, this.model.getY() + this.getHeight() + 50);
         
         break;
      default:
         break;
      }
      
      // Runs for every side, so topPanel never takes touches and is moved to the end of its
      // parent's draw order.
      topPanel.setTouchable(Touchable.disabled);
      topPanel.toFront();
      
   }

   /**
    * Resets the stack and hides topPanel before refilling the stack with backs.
    */
   @Override
   public void setCards(Collection<Card> cards) {
      deckStack.reset();
      this.topPanel.setVisible(false);
      showCardBacks(cards);
   }

   /**
    * Pushes thirteen back images whatever the collection holds, so an empty or short collection
    * still shows a full stack. It then sets result icon 0, the same value reset() uses.
    */
   protected void showCardBacks(Collection<Card> cards) {
      deckStack.setVisible(true);
      for (int i = 0; i < 13; i++) {
         deckStack.addToStack(new NoHitImage(cardBackRegion));
      }
      deckStack.setResultIcon(0);
   }

   /**
    * Hides the stack and passes the cards to the layout method for this seat's side. An empty
    * collection is still stored, but nothing is laid out, so cardGroup and the rows keep their
    * previous contents.
    */
   @Override
   public void setHand(Collection<Card> cards) {
      this.dealtCards = cards;
      deckStack.setVisible(false);
      
      List<Card> listCard = new ArrayList<Card>(cards);
      Collections.sort(listCard,comparator);
      if (!cards.isEmpty()) {
         switch (side) {
         case TOP:
            layoutTop(cards, 28);
            break;
         case LEFT:
            layoutLeft(cards, 28);
            break;
         case RIGHT:
            layoutRight(cards, 28);
            break;
         case BOTTOM:
            layoutBottom(cards, 28);
            break;
         default:
            break;
         }
      }
   }

   /**
    * Lays the cards out from 50 right of the model, on its baseline. The TOP, RIGHT and LEFT
    * variants follow the same row rules and differ only in this origin.
    */
   private void layoutBottom(Collection<Card> cards, int height) {
      float left = model.getX() + 50;
      float bottom = model.getY() ;
      topPanel.setVisible(false);
      cardGroup.clear();
      ModelActor actor = null;
      // y is the row offset and iRow the row index, which jumps from 1 straight to 3 when the
      // third row starts. stt is the card's 1-based place in its row once incremented.
      int y = 0;
      int iRow = 0;
      int stt =0;
      // rows of five, five and the rest, each row shifted 35 up
      for (Card c : cards) {
         // The result is cast to TileActor below, so createActor must return one or a
         // ClassCastException is thrown. Each actor gets the back region as overlay; the reveal
         // methods later set it to null or to a hover texture.
         actor = controller.createActor(c);
         // Trace for 13 cards. Cards 1–5 stay in row 0. Card 6 sees stt 5 and moves to row 1 at y
         // 35. Card 11 sees stt 5 in row 1, rises to 2, and the next test lifts it to row 3 at y
         // 70. Cards 12 and 13 stay in row 3 because this test fires only in rows 0 and 1, so a
         // longer hand keeps extending the last row.
         if (stt > 4 && (iRow == 0 || iRow == 1)) {
            iRow++;
            y = 35;
            stt = 0;
         }
         if (iRow == 2) {
            iRow++;
            y = 70;
            stt = 0;
         }
         if (iRow == 0) {
            topRow.add(actor);
         } else if (iRow == 1) {
            middleRow.add(actor);
         } else if (iRow == 3) {
            bottomRow.add(actor);
         }
         stt++;
         // x is stt × 35 past left, so a row's first card lands at left+35 and its fifth at
         // left+175. y adds the row offset to the origin.
         actor.setPosition(stt * 35 + left, y + bottom);
         actor.setScale(.6f);
         ((TileActor) actor).setOverlay(cardBackRegion);
         cardGroup.addActor(actor);
      }
      // Rows come forward bottom first, then middle, then top, so the first five cards end
      // frontmost in the group's draw order.
      for (Iterator<Actor> it = bottomRow.iterator(); it.hasNext();) {
         Actor actor2 = it.next();
         actor2.toFront();
      }
      for (Iterator<Actor> it = middleRow.iterator(); it.hasNext();) {
         Actor actor2 = it.next();
         actor2.toFront();
      }
      for (Iterator<Actor> it = topRow.iterator(); it.hasNext();) {
         Actor actor2 = it.next();
         actor2.toFront();
      }
   }

   /**
    * Origin is 50 right of the model and 23 below it; otherwise the same as layoutBottom.
    */
   private void layoutTop(Collection<Card> cards, int height) {
      float left = model.getX() + 50;
      float bottom = model.getY() - 23;
       topPanel.setVisible(false);
      cardGroup.clear();
      ModelActor actor = null;
      int y = 0;
      int iRow = 0;
     
      int stt =0;
      for (Card c : cards) {
         actor = controller.createActor(c);
         if (stt > 4 && (iRow == 0 || iRow == 1)) {
            iRow++;
            y = 35;
            stt = 0;
         }
         if (iRow == 2) {
            iRow++;
            y = 70;
            stt = 0;
         }
         if (iRow == 0) {
            topRow.add(actor);
         } else if (iRow == 1) {
            middleRow.add(actor);
         } else if (iRow == 3) {
            bottomRow.add(actor);
         }
         stt++;
         actor.setPosition(stt * 35 + left, y + bottom);
         ((TileActor) actor).setOverlay(cardBackRegion);
        
         actor.setScale(.6f);
         cardGroup.addActor(actor);
      }
      for (Iterator<Actor> it = bottomRow.iterator(); it.hasNext();) {
         Actor actor2 = it.next();
         actor2.toFront();
      }
      for (Iterator<Actor> it = middleRow.iterator(); it.hasNext();) {
         Actor actor2 = it.next();
         actor2.toFront();
      }
      for (Iterator<Actor> it = topRow.iterator(); it.hasNext();) {
         Actor actor2 = it.next();
         actor2.toFront();
      }
   }

   /**
    * Origin is 147 left of and 141 below the model, so a row's fifth card has x = model x + 28.
    */
   private void layoutRight(Collection<Card> cards, int height) {
      float left = model.getX() -147;
      float bottom = model.getY() - 141;
      topPanel.setVisible(false);
      cardGroup.clear();
      ModelActor actor = null;
      int y = 0;
      int iRow = 0;
     
      int stt =0;
      for (Card c : cards) {
         actor = controller.createActor(c);
         if (stt > 4 && (iRow == 0 || iRow == 1)) {
            iRow++;
            y = 35;
            stt = 0;
         }
         if (iRow == 2) {
            iRow++;
            y = 70;
            stt = 0;
         }
         if (iRow == 0) {
            topRow.add(actor);
         } else if (iRow == 1) {
            middleRow.add(actor);
         } else if (iRow == 3) {
            bottomRow.add(actor);
         }
         stt++;
         actor.setPosition(stt * 35 + left, y + bottom);
         ((TileActor) actor).setOverlay(cardBackRegion);
          actor.setScale(.6f);
         cardGroup.addActor(actor);
      }
      for (Iterator<Actor> it = bottomRow.iterator(); it.hasNext();) {
         Actor actor2 = it.next();
         actor2.toFront();
      }
      for (Iterator<Actor> it = middleRow.iterator(); it.hasNext();) {
         Actor actor2 = it.next();
         actor2.toFront();
      }
      for (Iterator<Actor> it = topRow.iterator(); it.hasNext();) {
         Actor actor2 = it.next();
         actor2.toFront();
      }
   }

   /**
    * Origin is 40 left of the model and 3 above its top edge, so each row's first card has x =
    * model x − 5.
    */
   private void layoutLeft(Collection<Card> cards, int height) {
      float left = model.getX() - 40;
      float bottom = model.getY() + model.getHeight() + 3;
      topPanel.setVisible(false);
      cardGroup.clear();
      ModelActor actor = null;
      int y = 0;
      int iRow = 0;
     
      int stt =0;
      for (Card c : cards) {
         actor = controller.createActor(c);
         if (stt > 4 && (iRow == 0 || iRow == 1)) {
            iRow++;
            y = 35;
            stt = 0;
         }
         if (iRow == 2) {
            iRow++;
            y = 70;
            stt = 0;
         }
         if (iRow == 0) {
            topRow.add(actor);
         } else if (iRow == 1) {
            middleRow.add(actor);
         } else if (iRow == 3) {
            bottomRow.add(actor);
         }
         stt++;
         actor.setPosition(stt * 35 + left, y + bottom);
         ((TileActor) actor).setOverlay(cardBackRegion);
         actor.setScale(.6f);
         cardGroup.addActor(actor);
      }
      for (Iterator<Actor> it = bottomRow.iterator(); it.hasNext();) {
         Actor actor2 = it.next();
         actor2.toFront();
      }
      for (Iterator<Actor> it = middleRow.iterator(); it.hasNext();) {
         Actor actor2 = it.next();
         actor2.toFront();
      }
      for (Iterator<Actor> it = topRow.iterator(); it.hasNext();) {
         Actor actor2 = it.next();
         actor2.toFront();
      }
   }

   /**
    * Returns the seat to its undealt state. Afterwards the row lists are empty, so the next
    * setHand starts its rows fresh.
    */
   @Override
   public void hidePanels() {
      super.hidePanels();
      topRow.clear();
      middleRow.clear();
      bottomRow.clear();
      // Clears the stored collection in place, so onRetry, update and showBestHand then find no
      // cards.
      if (dealtCards != null)
         dealtCards.clear();
      this.cardGroup.clear();
      this.deckStack.setVisible(false);
      // Re-applies the side's base placements for the model, stack, bubble and panels.
      this.layoutSeat();
      this.topPanel.setVisible(false);
      // the ready mark (topPanel) is hidden: the seat is no longer shown ready
      revealed = false;
      this.badge.setVisible(false);
      this.rightPanel.setVisible(false);
      this.leftPanel.setVisible(false);
    
   }

   /**
    * Marks the seat as having acted by showing the model's level and topPanel and setting the flag
    * isActionTaken reports.
    */
   @Override
   public void onTouch() {
      this.model.setLevelVisible(true);
      topPanel.setVisible(true);
      topPanel.toFront();
      revealed = true;
   }

   /**
    * With a stored, non-empty hand, rebuilds the actors and uncovers every row, bringing them
    * forward bottom, middle, top as the layouts do, then hides summaryPanel. With no stored cards,
    * nothing changes.
    */
   @Override
   public void onRetry() {
     System.out.println("card" + dealtCards);
     if (dealtCards!=null&&dealtCards.size()>0){
     // setHand creates fresh actors carrying the back overlay, so the loops below must run after
     // it to clear them.
     this.setHand(dealtCards);
     for (Iterator<Actor> it = bottomRow.iterator(); it.hasNext();) {
        Actor actor = it.next();
        actor.toFront();
        ((TileActor) actor).setOverlay(null);
     }
     for (Iterator<Actor> it = middleRow.iterator(); it.hasNext();) {
        Actor actor = it.next();
        actor.toFront();
        ((TileActor) actor).setOverlay(null);
     }
     for (Iterator<Actor> it = topRow.iterator(); it.hasNext();) {
        Actor actor = it.next();
        actor.toFront();
        ((TileActor) actor).setOverlay(null);
     }
     this.summaryPanel.setVisible(false);
     }
   }

   @Override
   public void onBack() {
   }

   /**
    * True only between onTouch and the next setEnabled or hidePanels.
    */
   @Override
   public boolean isActionTaken() {
      return revealed;
   }

   /**
    * True and false take the same path: the level and topPanel are hidden and revealed is cleared,
    * undoing onTouch.
    */
   @Override
   public void setEnabled(boolean enabled) {
      this.model.setLevelVisible(false);
      topPanel.setVisible(false);
      revealed =false;
   }


   @Override
   public void layoutPanels() {
   }

   @Override
   public void dispose() {
   }

   /**
    * Sets result icon 1; reset() and showCardBacks set it back to 0.
    */
   @Override
   public void onShow() {
      this.deckStack.setResultIcon(1);
   }

   @Override
   public void reset() {
      this.deckStack.setResultIcon(0);
      
   }

   /**
    * Shows rightPanel, labels the whole stored hand, and clears overlays on all three rows. Unlike
    * onRetry, it keeps the existing actors and their draw order.
    */
   @Override
   public void update() {
      this.rightPanel.setVisible(true);
      // the other player's cards are known only from the result: a hand is classified once present
      if (dealtCards != null && dealtCards.size() > 0)
         showBestHand(this.dealtCards);
      
      for (Iterator<Actor> it = bottomRow.iterator(); it.hasNext();) {
         Actor actor = it.next();
         ((TileActor) actor).setOverlay(null);
      }
      for (Iterator<Actor> it = topRow.iterator(); it.hasNext();) {
         Actor actor = it.next();
         ((TileActor) actor).setOverlay(null);
      }
      for (Iterator<Actor> it = middleRow.iterator(); it.hasNext();) {
         Actor actor = it.next();
         ((TileActor) actor).setOverlay(null);
      }
      
   }
   
   /**
    * The argument is cast to List, so setHand must have been given a List or this throws
    * ClassCastException. When classify returns null, summaryPanel is left untouched.
    */
   private void showBestHand(Collection<Card> dealtCards) {
      HandType type = HandClassifier.classify((List<Card>) dealtCards);
      if (type!=null){
      summaryPanel.setSpecialHand(type);
      // These per-side offsets are the same ones onClick and onResize use.
      if (side == Side.TOP) {
         summaryPanel.setPosition(this.model.getX() + 105,
               this.model.getY() - 25);
      } else if (side == Side.LEFT) {
         summaryPanel.setPosition(this.model.getX() + 40,
               this.model.getY() + this.model.getHeight() + 6);

      } else if (side == Side.RIGHT) {
         summaryPanel.setPosition(this.model.getX() - 80,
               this.model.getY() - 15);
      } else if (side == Side.BOTTOM) {
         summaryPanel.setPosition(this.model.getX() + 80, this.model.getY()
               - this.model.getHeight() + 195);
      }
      summaryPanel.setVisible(true);
      }
      
   }

   /**
    * Re-lays and uncovers the hand through onRetry, then shows the setDragonHand label at the
    * showBestHand offsets. The label is made visible even when no hand is stored.
    */
   @Override
   public void onClick() {
      this.onRetry();
      summaryPanel.setDragonHand();  
      if (side == Side.TOP) {
         summaryPanel.setPosition(this.model.getX() + 105,
               this.model.getY() - 25);
      } else if (side == Side.LEFT) {
         summaryPanel.setPosition(this.model.getX() + 40,
               this.model.getY() + this.model.getHeight() + 6);

      } else if (side == Side.RIGHT) {
         summaryPanel.setPosition(this.model.getX() - 80,
               this.model.getY() - 15);
      } else if (side == Side.BOTTOM) {
         summaryPanel.setPosition(this.model.getX() + 80, this.model.getY()
               - this.model.getHeight() + 195);
      }
      summaryPanel.setVisible(true);
      
      for (Iterator<Actor> it = bottomRow.iterator(); it.hasNext();) {
         Actor actor = it.next();
         ((TileActor) actor).setOverlay(null);
      }
      for (Iterator<Actor> it = topRow.iterator(); it.hasNext();) {
         Actor actor = it.next();
         ((TileActor) actor).setOverlay(null);
      }
      for (Iterator<Actor> it = middleRow.iterator(); it.hasNext();) {
         Actor actor = it.next();
         ((TileActor) actor).setOverlay(null);
      }
      
   }

   /**
    * Scores only topRow, the first five cards laid out, uncovering them and bringing them forward
    * before evaluation.
    */
   @Override
   public void onStart() {
      List<Card> cards = new ArrayList<Card>();
      for (Iterator<Actor> it = topRow.iterator(); it.hasNext();) {
         Actor actor = it.next();
         actor.toFront();
         ((TileActor) actor).setOverlay(null);
         cards.add(((TileActor) actor).getModel());
      }
      HandResult result = evaluator.evaluate(cards);
      summaryPanel.setHandType(result.getType());
      // For TOP the panel sits at y−20 here, y+14 in onEnd and y+50 in refresh. It steps up about
      // 35 each time, as the card rows do, and the other sides follow the same pattern.
      if (side == Side.TOP) {
         summaryPanel.setPosition(this.model.getX() + 135,
               this.model.getY() - 20);
      } else if (side == Side.LEFT) {
         summaryPanel.setPosition(this.model.getX() + 40,
               this.model.getY() + this.model.getHeight() + 6);

      } else if (side == Side.RIGHT) {
         summaryPanel.setPosition(this.model.getX() - 85,
               this.model.getY() - 135);
      } else if (side == Side.BOTTOM) {
         summaryPanel.setPosition(this.model.getX() + 85, this.model.getY()
               - this.model.getHeight() + 115);
      }
      summaryPanel.setVisible(true);
      summaryPanel.toFront();
   }

   /**
    * Scores middleRow and uncovers it, while topRow is given the hover texture as overlay.
    */
   @Override
   public void onEnd() {
      List<Card> cards = new ArrayList<Card>();
      for (Iterator<Actor> it = middleRow.iterator(); it.hasNext();) {
         Actor actor = it.next();
         actor.toFront();
         cards.add(((TileActor) actor).getModel());
         ((TileActor) actor).setOverlay(null);
      }
      for (Iterator<Actor> it = topRow.iterator(); it.hasNext();) {
         ((TileActor) it.next()).setOverlay(TaiXiuTextures.getInstance().hoverCard);
      }

      HandResult result = evaluator.evaluate(cards);
      // Full house, straight flush and four of a kind in this row go to setChi2Hand; any other
      // rank goes to setHandType.
      if (result.getType() == HandRank.FULL_HOUSE
            || result.getType() == HandRank.STRAIGHT_FLUSH
            || result.getType() == HandRank.FOUR_OF_A_KIND) {
         summaryPanel.setChi2Hand(result.getType());
      } else
         summaryPanel.setHandType(result.getType());

      if (side == Side.TOP) {
         summaryPanel.setPosition(this.model.getX() + 135, this.model.getY() + 14);
      } else if (side == Side.LEFT) {
         summaryPanel.setPosition(this.model.getX() + 40,
               this.model.getY() + this.model.getHeight() + 40);

      } else if (side == Side.RIGHT) {
         summaryPanel.setPosition(this.model.getX() - 85, this.model.getY() - 95);
      } else if (side == Side.BOTTOM) {
         summaryPanel.setPosition(this.model.getX() + 85, this.model.getY()
               - this.model.getHeight() + 155);
      }
      summaryPanel.setVisible(true);
      summaryPanel.toFront();
   }

   /**
    * Scores bottomRow and uncovers it, while topRow and middleRow both get the hover overlay.
    */
   @Override
   public void refresh() {
      List<Card> cards = new ArrayList<Card>();
      for (Iterator<Actor> it = bottomRow.iterator(); it.hasNext();) {
         Actor actor = it.next();
         actor.toFront();
         cards.add(((TileActor) actor).getModel());
         ((TileActor) actor).setOverlay(null);
      }
      for (Iterator<Actor> it = topRow.iterator(); it.hasNext();) {
         ((TileActor) it.next()).setOverlay(TaiXiuTextures.getInstance().hoverCard);
      }
      for (Iterator<Actor> it = middleRow.iterator(); it.hasNext();) {
         ((TileActor) it.next()).setOverlay(TaiXiuTextures.getInstance().hoverCard);
      }

      HandResult result = evaluator.evaluate(cards);
      summaryPanel.setHandType(result.getType());
      if (side == Side.TOP) {
         summaryPanel.setPosition(this.model.getX() + 96, this.model.getY() + 50);
      } else if (side == Side.LEFT) {
         summaryPanel.setPosition(this.model.getX() + 15,
               this.model.getY() + this.model.getHeight() + 76);

      } else if (side == Side.RIGHT) {
         summaryPanel.setPosition(this.model.getX() - 105, this.model.getY() - 67);
      } else if (side == Side.BOTTOM) {
         summaryPanel.setPosition(this.model.getX() + 105, this.model.getY()
               - this.model.getHeight() + 195);
      }
      summaryPanel.setVisible(true);
      summaryPanel.toFront();

   }

   /**
    * Re-lays and uncovers the hand through onRetry, then shows the setThreeSectionHand label at
    * the showBestHand offsets, visible whether or not a hand is stored.
    */
   @Override
   public void onResize() {
      this.onRetry();      
         summaryPanel.setThreeSectionHand();       
      if (side == Side.TOP) {
         summaryPanel.setPosition(this.model.getX() + 105,
               this.model.getY() - 25);
      } else if (side == Side.LEFT) {
         summaryPanel.setPosition(this.model.getX() + 40,
               this.model.getY() + this.model.getHeight() + 6);

      } else if (side == Side.RIGHT) {
         summaryPanel.setPosition(this.model.getX() - 80,
               this.model.getY() - 15);
      } else if (side == Side.BOTTOM) {
         summaryPanel.setPosition(this.model.getX() + 80, this.model.getY()
               - this.model.getHeight() + 195);
      }
      summaryPanel.setVisible(true);
   }

}
