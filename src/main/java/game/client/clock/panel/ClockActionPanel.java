/*
 * The local player's seat panel, always at the bottom-left Clock_6 position, with action buttons
 * added to the shared seat layout. Two tables hold the buttons. actionRow shows a single continue
 * or ready button, and buttonRow holds the three bet buttons placed by layoutButtons. showDisplay
 * swaps the bet row for the BetPanel, which goes onto the stage. Each button listener calls the
 * OeActions controller and then clears its own row, so a pressed button disappears. Round hooks
 * (onOpen, onClose, onCancel, show, hide) rebuild or empty the rows, and isMaster reports shown2.
 */
package game.client.clock.panel;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.chat.EffectLayer;
import game.client.chat.FrameAnimationActor;
import game.client.chat.PlayerCard;
import game.client.chat.ResultInfoPresenter;
import game.client.chat.SpeechBubble;
import game.client.clock.ClockType;
import game.client.registry.MessageBuffer;
import game.client.screen.state.ScreenSize;
import game.client.tablebet.action.OeActions;
import game.client.tablebet.oe.model.OeChip;
import game.client.tablebet.oe.model.OeKind;
import game.client.ui.BetPanel;
import game.client.ui.ChipGroup;

public class ClockActionPanel extends ClockPanel {

    private boolean selected;
    private boolean armed=false;
    /**
     * Set by show and cleared by hide and onCancel. isMaster returns this instead of the parent's
     * shown flag, because show here does not call super.show().
     */
    private boolean shown2=false;
    private boolean closing=false;

    final OeActions controller;
    final ResultInfoPresenter stageController;

    private final BetPanel display;

    private final Button firstButton;
    private final Button secondButton;
    private final Button thirdButton;
    private final Button fourthButton;
    private final Button fifthButton;
    private final Button sixthButton;
    final Table buttonRow;
    final Table actionRow;

    public ClockActionPanel(ScreenSize screen, PlayerCard model, SpeechBubble bubble,
                            FrameAnimationActor overlay, EffectLayer effectLayer,
                            ChipGroup host, ResultInfoPresenter stageController,
                            OeActions controller, Drawable indicatorDrawable, BetPanel display,
                            Button fourthButton, Button fifthButton, Button sixthButton,
                            Button firstButton, Button secondButton,
                            Button thirdButton, MessageBuffer style) {
        // Clock_6 makes the parent place the card at (80, 4); both button rows are then offset
        // from that card's right edge.
        super(screen, ClockType.Clock_6, model, bubble, overlay, effectLayer, host, indicatorDrawable, style);

        this.controller = controller;
        this.stageController = stageController;

        this.display=display;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;

        // Clicking the player card opens the result info through ToggleClickListener.
        this.model.addListener(new ToggleClickListener(this));

        firstButton.addListener(new FirstButtonListener(this));
        secondButton.addListener(new SecondButtonListener(this));
        thirdButton.addListener(new ThirdButtonListener(this));
        // fifthButton gets the listener that calls sellEven, and fourthButton the one that calls
        // sellOdd.
        fifthButton.addListener(new FourthButtonListener(this));
        fourthButton.addListener(new FifthButtonListener(this));
        sixthButton.addListener(new SixthButtonListener(this));

        buttonRow = new Table();
        // buttonRow starts 270 past the card's right edge at y 52. actionRow is sized 100 high
        // with width scaled by aspect ratio (about 177.8 at 16:9), so expand().right().bottom()
        // pins its single button to the lower-right corner.
        buttonRow.setPosition(this.model.getX() + this.model.getWidth()+270,52);
        actionRow = new Table();
        actionRow.setSize(100f*screen.getAspectRatio(),100f);
        actionRow.setPosition(this.model.getX() + this.model.getWidth()+120,5);

        addActor(buttonRow);
        addActor(actionRow);

    }

    public void showDisplay(long amount){
        // The bet row is emptied first because the display is placed at x+275, almost on top of
        // buttonRow's x+270. getStage() must be non-null, so the panel has to be on a stage before
        // this is called.
        buttonRow.clear();
        display.populateOptions(amount);
        display.setPosition(this.model.getX() + this.model.getWidth()+275,52);
        getStage().addActor(display);
        actionRow.clear();
    }

    public void layoutButtons() {
            // Clearing first keeps repeated calls from appending a second set of cells, since
            // Table.add always appends.
            buttonRow.clear();

            buttonRow.add(fifthButton).size(134f, 46f);
            buttonRow.add(fourthButton).size(134f, 46f).padLeft(10f);
            buttonRow.add(sixthButton).size(134f, 46f).padLeft(10f);
    }

    public void hideDisplay() {
        display.remove();
    }

    @Override
    public void reset() {
        // super.reset hides the indicator and empties the chip counts; the bet display is then
        // taken off the stage.
        super.reset();
        armed = false;
        selected = false;
        hideDisplay();
    }

    @Override
    public void onCancel( ) {
        actionRow.clear();
        shown2=false;
        buttonRow.clear();
    }

    @Override
    public void onOpen() {
            // Show only the third button at start
            actionRow.clear();
            closing=false;
            buttonRow.clear();
            clearButtons();
            // The continue button, 120 by 46, pinned to the lower-right of actionRow.
            actionRow.add(thirdButton).width(120f).height(46f).expand().right().bottom();
    }

    @Override
    public void show() {
        // Unlike ClockPanel.show, highlight and isMaster follow shown2 here.
        super.placeholder.setVisible(true);
        super.placeholder.toFront();
        shown2=true;
        super.model.setHighlighted(shown2);
        // A single remaining action empties both rows
        if (actionRow.getChildren().size == 1) {
            buttonRow.clear();
            actionRow.clear();
        }
    }

    @Override
    public void onClose(){
        closing=true;
        // A single remaining action empties both rows
        if (actionRow.getChildren().size == 1) {
            buttonRow.clear();
            actionRow.clear();
        }
    }

    @Override
    public boolean isMaster() {
        return shown2;
    }

    /**
     * Offers the ready button alone in the action row, placed like the continue button.
     */
    public void showReadyButton() {
        actionRow.clear();
        // Replaces whatever single button the action row held with the ready button at the same
        // size and place.
        actionRow.add(firstButton).width(120f).height(46f).expand().right().bottom();
    }

    public void clearActions(){
        actionRow.clear();
    }

    public void clearButtons(){
        buttonRow.clear();
    }

    @Override
    public void hide() {
        // Besides clearing highlight and placeholder as the parent does, this empties both button
        // rows and resets shown2.
        super.model.setHighlighted(false);
        super.placeholder.setVisible(false);
        buttonRow.clear();
        actionRow.clear();
        shown2=false;
    }

    @Override
    public void onDetach(){
        // The display was added to the stage, not to this panel, so removing the panel would not
        // take it along.
        display.remove();
    }

    @Override
    public void addResource(OeChip chip, OeKind kind){
        super.addResource(chip, kind);
    }

    @Override
    public void clearCounts() {
        super.clearCounts();
    }

}
