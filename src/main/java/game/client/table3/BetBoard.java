/*
 * Draws and drives a scene2d betting board for a round played with four red or white dice. The
 * board has two large even and odd areas on either side of a centre plate that holds the dice, a
 * row of four smaller combo areas, and a strip of past results. build() creates every widget once
 * and later calls only reset it. openBetting, startCountdown, playResult and the settle methods
 * then carry one round through open betting, result display and chip payout. No amount is held in
 * a field: each area's top and bottom labels carry the running numbers as formatted text, and
 * every update parses that text, strips the dots, adds or subtracts, and formats it again. Chip
 * drawing is handed to six caller-supplied ChipGroup slots.
 */
package game.client.table3;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import game.client.GlobalServices;
import game.client.bet.Countdown;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.assets.SoundPlayer;
import game.client.assets.TaiXiuTextures;
import game.client.chat.PlayerCard;
import game.client.tablebet.oe.model.OeChip;
import game.client.tablebet.oe.model.OeCombo;
import game.client.tablebet.oe.model.OeKind;
import game.client.ui.BetPanel;
import game.client.ui.ChipGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Call build() before any other method that touches widgets, because every widget field is null
 * until then. act(), setChipValue and setBetObserver are harmless before build; the rest are not.
 */
public class BetBoard extends Table {
    /**
     * One generator for every board; it is only used for the small random tilt given to each die
     * face in showWinningDice.
     */
    private static final Random random = new Random();
    /**
     * Each bet area has a Top label and a Bottom label, both starting at "0". Top is raised by the
     * add*Bet methods and settleBet, and lowered by the refunds run through payBets. Bottom is
     * raised by settleBet, lowered by removeBet and zeroed by settleRound. These labels are the
     * only store of those numbers.
     */
    Label threeWhiteTop;
    Label threeWhiteBottom;
    Image threeWhiteIcon;
    /**
     * Fixed odds caption, set once in build and never changed by this class.
     */
    Label threeWhiteOdds;
    Table allWhiteArea;
    Label allWhiteTop;
    Label allWhiteBottom;
    Image allWhiteIcon;
    Label allWhiteOdds;
    /**
     * Background strip for past results; its one cell holds the historyRow table and is rebuilt
     * every time the results change.
     */
    Table historyBar;
    /**
     * Parent of the plate, the dice and the cover badge, so the bounce in animateWin moves all
     * three together; transform is on so children are drawn through the group's own transform.
     */
    Group centerGroup;
    /**
     * Cover drawn over the dice because it is added to centerGroup last; resetBoard hides it, and
     * openBetting and animateWin show it.
     */
    Image centerBadge;
    Image centerPlate;
    /**
     * Status images placed at fixed offsets over the board, not in table cells; build makes each
     * one touch-disabled so none can block taps on the areas beneath.
     */
    Image leftOverlay;
    Image rightOverlay;
    Image centerOverlay;
    Image resultOverlay;
    /**
     * Its drawable is swapped between the idle, countdown and open status regions by
     * startCountdown and openBetting.
     */
    Image rollOverlay;
    /**
     * Child of centerGroup holding the four die images, so it only moves and advances with that
     * group.
     */
    Group diceGroup;
    /**
     * Both buttons share one position; resetBoard hides them until showFirstButton or
     * showSecondButton is called.
     */
    Image firstButton;
    Image secondButton;
    /**
     * Holds the revealAll flag from the last openBetting call; when it is true the areas were not
     * re-enabled for touch.
     */
    boolean betsOpen;
    BetPanel betObserver;
    /**
     * Built in build from the shared AssetManager; act() advances it and uses its remaining time
     * to choose its x position.
     */
    private Countdown countdown;
    /**
     * Row of result icons inside historyBar, rebuilt from historyIcons whenever a result is shown
     * or the history is replaced.
     */
    private Table historyRow;
    /**
     * Unit that chip values are multiplied by in payBets and payWinners, and that is passed to
     * every ChipGroup call; it is 0 until setChipValue runs.
     */
    private int chipValue;
    /**
     * One spinner per area. showWinningDice starts the spinners of the winning areas with 5, and
     * resetBoard stops all of them.
     */
    private LoadingSpinner evenChips;
    private LoadingSpinner oddChips;
    private LoadingSpinner allRedChips;
    private LoadingSpinner allWhiteChips;
    private LoadingSpinner threeRedChips;
    private LoadingSpinner threeWhiteChips;
    Image evenSideIcon;
    Table evenArea;
    Label evenTop;
    Label evenBottom;
    Image oddSideIcon;
    Table oddArea;
    Label oddTop;
    Label oddBottom;
    Table allRedArea;
    Label allRedTop;
    Label allRedBottom;
    Image allRedIcon;
    Label allRedOdds;
    Table threeRedArea;
    Label threeRedTop;
    Label threeRedBottom;
    Image threeRedIcon;
    Label threeRedOdds;
    Table threeWhiteArea;
    /**
     * Guards build so that widgets, layout and listeners are created only on the first call.
     */
    boolean initialized = false;
    /**
     * Latest result icons, oldest first, kept at 18 or fewer by showWinningDice and showHistory;
     * the capacity of 20 only pre-sizes the list.
     */
    List<Image> historyIcons = new ArrayList<>(20);
    /**
     * The four die faces in a fixed order: 0 and 1 are the lower row, 2 and 3 the upper row.
     * showWinningDice picks faces by these indices, so the order of the add calls in build
     * matters.
     */
    List<Image> diceImages = new ArrayList<>(4);
    /**
     * Used only by the odd, even, all-red and all-white refunds to trace totals before and after a
     * refund.
     */
    private final Logger log = LoggerFactory.getLogger(BetBoard.class);
    AssetLibrary fontSet;
    /**
     * Chip slots owned by the caller. This board only calls placeChip, scatterChips and clearChips
     * on them, each time passing itself and chipValue.
     */
    ChipGroup evenSlot;
    ChipGroup oddSlot;
    ChipGroup allRedSlot;
    ChipGroup threeRedSlot;
    ChipGroup threeWhiteSlot;
    ChipGroup allWhiteSlot;

    /**
     * Only stores references; no widget exists until build() runs.
     */
    public BetBoard(AssetLibrary fontSet, ChipGroup evenSlot, ChipGroup oddSlot, ChipGroup allRedSlot, ChipGroup threeRedSlot, ChipGroup threeWhiteSlot, ChipGroup allWhiteSlot) {
        this.fontSet = fontSet;
        this.evenSlot = evenSlot;
        this.oddSlot = oddSlot;
        this.allRedSlot = allRedSlot;
        this.threeRedSlot = threeRedSlot;
        this.threeWhiteSlot = threeWhiteSlot;
        this.allWhiteSlot = allWhiteSlot;
    }

    /**
     * Affects only later calls; chips and totals already drawn are not rescaled.
     */
    public void setChipValue(int chipValue) {
        this.chipValue = chipValue;
    }

    /**
     * On the first call, creates all widgets, lays them out and runs resetBoard so everything
     * starts idle and untouchable, then sets initialized. Each later call only runs resetBoard, so
     * listeners are never attached twice.
     */
    public void build() {
        if (this.initialized) {
            this.resetBoard();
        } else {
            // The countdown gets the AssetManager from the global service registry, so that
            // registry must be populated before build.
            this.countdown = new Countdown(GlobalServices.getServices().get(AssetManager.class));
            // Three styles: white font18 for top totals, yellow font18 for bottom amounts, and
            // font15 for the odds captions.
            LabelStyle style = new LabelStyle();
            style.fontColor = Color.WHITE;
            style.font = this.fontSet.font18;
            LabelStyle style1 = new LabelStyle();
            style1.fontColor = Color.valueOf("#ffe400");
            style1.font = this.fontSet.font18;
            LabelStyle style2 = new LabelStyle();
            style2.fontColor = Color.valueOf("#c4adfe");
            style2.font = this.fontSet.font15;
            this.evenSideIcon = new Image(TaiXiuTextures.getInstance().evenSideRegion);
            this.evenArea = new Table();
            this.evenArea.setSize(164.0F, 104.0F);
            // Never attached to a widget; it is only read for the insets of a 16/16/8/8
            // nine-patch. With no padding set on the patch, those insets equal its split sizes, so
            // the pad below is top 8-5=3, left 16-6=10, bottom 3 and right 10.
            NinePatchDrawable bg2 = new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackground, 16, 16, 8, 8));
            // Each area gets its own drawable instance instead of sharing bg2.
            this.evenArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackground, 16, 16, 8, 8)));
            this.evenArea.pad(bg2.getTopHeight() - 5.0F, bg2.getLeftWidth() - 6.0F, bg2.getBottomHeight() - 5.0F, bg2.getRightWidth() - 6.0F);
            this.evenTop = new Label("0", style);
            this.evenBottom = new Label("0", style1);
            this.evenChips = new LoadingSpinner();
            // Added with addActor rather than as a cell, so table layout ignores the spinner and
            // it stays fixed 25 units below the area's origin.
            this.evenChips.setPosition(0.0F, -25.0F);
            this.evenArea.addActor(this.evenChips);
            // expand() makes both rows share the height, with the total pinned to the top and the
            // bottom amount pinned to the bottom.
            this.evenArea.add(this.evenTop).expand().top();
            this.evenArea.row();
            this.evenArea.add(this.evenBottom).expand().bottom();
            // Touch is on only while building. resetBoard, called at the end of build, turns it
            // off, and openBetting turns it back on.
            this.evenArea.setTouchable(Touchable.enabled);
            // Tap handling lives in the listener class, which gets this board so it can read state
            // such as chipValue.
            this.evenArea.addListener(new EvenBetListener(this));
            this.oddSideIcon = new Image(TaiXiuTextures.getInstance().oddSideRegion);
            this.oddArea = new Table();
            this.oddArea.setSize(164.0F, 104.0F);
            this.oddArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackground, 16, 16, 8, 8)));
            this.oddArea.pad(bg2.getTopHeight() - 5.0F, bg2.getLeftWidth() - 6.0F, bg2.getBottomHeight() - 5.0F, bg2.getRightWidth() - 6.0F);
            this.oddTop = new Label("0", style);
            this.oddBottom = new Label("0", style1);
            this.oddChips = new LoadingSpinner();
            this.oddChips.setPosition(0.0F, -25.0F);
            this.oddArea.addActor(this.oddChips);
            this.oddArea.add(this.oddTop).expand().top();
            this.oddArea.row();
            this.oddArea.add(this.oddBottom).expand().bottom();
            this.oddArea.setTouchable(Touchable.enabled);
            this.oddArea.addListener(new OddBetListener(this));
            this.centerGroup = new Group();
            // Lets the group's own position and any scale or rotation apply to the plate, dice and
            // badge as one unit.
            this.centerGroup.setTransform(true);
            this.centerPlate = new Image(TaiXiuTextures.getInstance().plateRegion);
            this.centerPlate.setSize(118.0F, 118.0F);
            this.centerBadge = new Image(TaiXiuTextures.getInstance().coverRegion);
            this.centerBadge.setSize(114.0F, 114.0F);
            // Centres the 114-unit badge on the 118-unit plate: x = (118-114)/2 = 2 and y = 2-3 =
            // -1, so the badge sits 3 units below true centre.
            this.centerBadge.setPosition((this.centerPlate.getWidth() - this.centerBadge.getWidth()) / 2.0F, (this.centerPlate.getHeight() - this.centerBadge.getHeight()) / 2.0F - 3.0F);
            this.allRedArea = new Table();
            this.allRedArea.setSize(130.0F, 86.0F);
            // Measurement drawable for the combo areas: with all splits at 8 the pad works out to
            // top 3, left 2, bottom 3 and right 2.
            NinePatchDrawable bg3 = new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackgroundBe, 8, 8, 8, 8));
            this.allRedArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackgroundBe, 8, 8, 8, 8)));
            this.allRedArea.pad(bg3.getTopHeight() - 5.0F, bg3.getLeftWidth() - 6.0F, bg3.getBottomHeight() - 5.0F, bg3.getRightWidth() - 6.0F);
            this.allRedTop = new Label("0", style);
            this.allRedBottom = new Label("0", style1);
            this.allRedIcon = new Image(TaiXiuTextures.getInstance().allRedIconRegion);
            this.allRedOdds = new Label("1:10", style2);
            // Stacks the total over the bottom amount; padLeft(-15) pulls both labels toward the
            // icon to their left.
            Table bgTable = new Table();
            bgTable.add(this.allRedTop).expand().top().padLeft(-15.0F);
            bgTable.row();
            bgTable.add(this.allRedBottom).expand().bottom().padLeft(-15.0F);
            this.allRedChips = new LoadingSpinner();
            this.allRedChips.setPosition(0.0F, -25.0F);
            this.allRedArea.addActor(this.allRedChips);
            this.allRedArea.add(this.allRedIcon);
            this.allRedArea.add(bgTable).expand().fill();
            Table bgOdds = new Table();
            bgOdds.setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().oddsBackgroundRegion));
            bgOdds.add(this.allRedOdds).padTop(-8.0F);
            // The listener goes on this wrapper, not on allRedArea, so taps on both the area and
            // its odds tag reach it. resetBoard and openBetting reach the wrapper through
            // allRedArea.getParent(), which works because the area is a cell of this table.
            Table root = new Table();
            root.add(this.allRedArea).size(130.0F, 86.0F);
            root.row();
            root.add(bgOdds).size(50.0F, 20.0F);
            root.setTouchable(Touchable.enabled);
            root.addListener(new AllRedBetListener(this));
            this.threeRedArea = new Table();
            this.threeRedArea.setSize(130.0F, 86.0F);
            this.threeRedArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackgroundBe, 8, 8, 8, 8)));
            this.threeRedArea.pad(bg3.getTopHeight() - 5.0F, bg3.getLeftWidth() - 6.0F, bg3.getBottomHeight() - 5.0F, bg3.getRightWidth() - 6.0F);
            this.threeRedTop = new Label("0", style);
            this.threeRedBottom = new Label("0", style1);
            this.threeRedIcon = new Image(TaiXiuTextures.getInstance().threeRedIconRegion);
            this.threeRedOdds = new Label("1:3", style2);
            Table bgTable1 = new Table();
            bgTable1.add(this.threeRedTop).expand().top().padLeft(-15.0F);
            bgTable1.row();
            bgTable1.add(this.threeRedBottom).expand().bottom().padLeft(-15.0F);
            this.threeRedChips = new LoadingSpinner();
            this.threeRedChips.setPosition(0.0F, -25.0F);
            this.threeRedArea.addActor(this.threeRedChips);
            this.threeRedArea.add(this.threeRedIcon);
            this.threeRedArea.add(bgTable1).expand().fill();
            Table bgOdds1 = new Table();
            bgOdds1.setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().oddsBackgroundRegion));
            bgOdds1.add(this.threeRedOdds).padTop(-8.0F);
            // Same wrapper arrangement as the all-red one, for three-red.
            Table root1 = new Table();
            root1.add(this.threeRedArea).size(130.0F, 86.0F);
            root1.row();
            root1.add(bgOdds1).size(50.0F, 20.0F);
            root1.setTouchable(Touchable.enabled);
            root1.addListener(new ThreeRedBetListener(this));
            this.threeWhiteArea = new Table();
            this.threeWhiteArea.setSize(130.0F, 86.0F);
            this.threeWhiteArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackgroundBe, 8, 8, 8, 8)));
            this.threeWhiteArea.pad(bg3.getTopHeight() - 5.0F, bg3.getLeftWidth() - 6.0F, bg3.getBottomHeight() - 5.0F, bg3.getRightWidth() - 6.0F);
            this.threeWhiteTop = new Label("0", style);
            this.threeWhiteBottom = new Label("0", style1);
            this.threeWhiteIcon = new Image(TaiXiuTextures.getInstance().threeWhiteIconRegion);
            this.threeWhiteOdds = new Label("1:3", style2);
            Table bgTable2 = new Table();
            bgTable2.add(this.threeWhiteTop).expand().top().padLeft(-15.0F);
            bgTable2.row();
            bgTable2.add(this.threeWhiteBottom).expand().bottom().padLeft(-15.0F);
            this.threeWhiteChips = new LoadingSpinner();
            this.threeWhiteChips.setPosition(0.0F, -25.0F);
            this.threeWhiteArea.addActor(this.threeWhiteChips);
            this.threeWhiteArea.add(this.threeWhiteIcon);
            this.threeWhiteArea.add(bgTable2).expand().fill();
            Table bgOdds2 = new Table();
            bgOdds2.setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().oddsBackgroundRegion));
            bgOdds2.add(this.threeWhiteOdds).padTop(-8.0F);
            // Same wrapper arrangement, for three-white.
            Table root2 = new Table();
            root2.add(this.threeWhiteArea).size(130.0F, 86.0F);
            root2.row();
            root2.add(bgOdds2).size(50.0F, 20.0F);
            root2.setTouchable(Touchable.enabled);
            root2.addListener(new ThreeWhiteBetListener(this));
            this.allWhiteArea = new Table();
            this.allWhiteArea.setSize(130.0F, 86.0F);
            this.allWhiteArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackgroundBe, 8, 8, 8, 8)));
            this.allWhiteArea.pad(bg3.getTopHeight() - 5.0F, bg3.getLeftWidth() - 6.0F, bg3.getBottomHeight() - 5.0F, bg3.getRightWidth() - 6.0F);
            this.allWhiteTop = new Label("0", style);
            this.allWhiteBottom = new Label("0", style1);
            this.allWhiteIcon = new Image(TaiXiuTextures.getInstance().allWhiteIconRegion);
            this.allWhiteOdds = new Label("1:10", style2);
            Table bgTable3 = new Table();
            bgTable3.add(this.allWhiteTop).expand().top().padLeft(-15.0F);
            bgTable3.row();
            bgTable3.add(this.allWhiteBottom).expand().bottom().padLeft(-15.0F);
            this.allWhiteChips = new LoadingSpinner();
            this.allWhiteChips.setPosition(0.0F, -25.0F);
            this.allWhiteArea.addActor(this.allWhiteChips);
            this.allWhiteArea.add(this.allWhiteIcon);
            this.allWhiteArea.add(bgTable3).expand().fill();
            Table bgOdds3 = new Table();
            bgOdds3.setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().oddsBackgroundRegion));
            bgOdds3.add(this.allWhiteOdds).padTop(-8.0F);
            // Same wrapper arrangement, for all-white.
            Table root3 = new Table();
            root3.add(this.allWhiteArea).size(130.0F, 86.0F);
            root3.row();
            root3.add(bgOdds3).size(50.0F, 20.0F);
            root3.setTouchable(Touchable.enabled);
            root3.addListener(new AllWhiteBetListener(this));
            this.historyBar = new Table();
            this.historyBar.defaults();
            this.historyBar.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().historyBarBackground, 16, 16, 8, 8)));
            // Uses bg2's insets with wider side trims: top 3, left 16-10=6, bottom 3 and right 6.
            this.historyBar.pad(bg2.getTopHeight() - 5.0F, bg2.getLeftWidth() - 10.0F, bg2.getBottomHeight() - 5.0F, bg2.getRightWidth() - 10.0F);
            this.historyBar.setSize(566.0F, 26.0F);
            this.historyRow = new Table();
            this.historyRow.defaults().left();

            // Four placeholder icons fill the strip until the first result or history call
            // rebuilds historyRow.
            for(int i = 0; i < 4; ++i) {
                this.historyRow.add(new Image(TaiXiuTextures.getInstance().allRedHistoryRegion)).size(20.0F, 20.0F);
            }

            this.historyBar.add(this.historyRow).expand().left();
            // Left to right: even area, even icon, centre plate, odd icon, odd area.
            Table bettingRow = new Table();
            // 147.6 by 93.6 is 0.9 of the 164 by 104 size set on the area; the cell size decides
            // the drawn size.
            bettingRow.add(this.evenArea).size(147.59999F, 93.6F);
            bettingRow.add(this.evenSideIcon).size(69.0F, 67.0F);
            bettingRow.add(this.centerGroup).size(118.0F, 118.0F);
            bettingRow.add(this.oddSideIcon).size(69.0F, 67.0F);
            bettingRow.add(this.oddArea).size(147.59999F, 93.6F);
            // This local table holds the four combo areas and is separate from the field
            // this.historyRow, which holds the result icons.
            Table historyRow = new Table();
            historyRow.defaults().space(5.0F);
            // Combo order, left to right: all-red, all-white, three-red, three-white.
            historyRow.add(root).size(138.0F, 88.0F);
            historyRow.add(root3).size(138.0F, 88.0F);
            historyRow.add(root1).size(138.0F, 88.0F);
            historyRow.add(root2).size(138.0F, 88.0F);
            // Three stacked rows: main bets, combo bets, then the result strip.
            this.add(bettingRow);
            this.row();
            this.add(historyRow).padTop(10.0F);
            this.row();
            this.add(this.historyBar).padTop(15.0F).size(566.0F, 26.0F);
            // The countdown is a free actor drawn over the layout and starts hidden; act() moves
            // it to y = 53 on the first frame, overriding the 38 set here.
            this.countdown.setScale(0.6F);
            this.countdown.setPosition(-65.0F, 38.0F);
            this.addActor(this.countdown);
            this.countdown.setVisible(false);
            this.countdown.toFront();
            // Starting arrangement: red faces in the lower row at (38,5) and (68,5), white faces
            // in the upper row at (38,25) and (58,25). resetBoard blanks these drawables.
            Image dw1 = new Image(TaiXiuTextures.getInstance().redFaceRegion);
            dw1.setSize(22.0F, 22.0F);
            Image dw11 = new Image(TaiXiuTextures.getInstance().redFaceRegion);
            dw11.setSize(22.0F, 22.0F);
            Image dw2 = new Image(TaiXiuTextures.getInstance().whiteFaceRegion);
            dw2.setSize(22.0F, 22.0F);
            Image dw22 = new Image(TaiXiuTextures.getInstance().whiteFaceRegion);
            dw22.setSize(22.0F, 22.0F);
            dw1.setPosition(38.0F, 5.0F);
            dw11.setPosition(68.0F, 5.0F);
            dw2.setPosition(38.0F, 25.0F);
            dw22.setPosition(58.0F, 25.0F);
            this.diceGroup = new Group();
            this.diceGroup.addActor(dw1);
            this.diceGroup.addActor(dw11);
            this.diceGroup.addActor(dw2);
            this.diceGroup.addActor(dw22);
            this.diceImages.add(dw1);
            this.diceImages.add(dw11);
            this.diceImages.add(dw2);
            this.diceImages.add(dw22);
            this.centerBadge.setVisible(false);
            // Places the dice at x = (118-114)/2 = 2 and y = 2+22 = 24 inside the plate.
            this.diceGroup.setPosition((this.centerPlate.getWidth() - this.centerBadge.getWidth()) / 2.0F, (this.centerPlate.getHeight() - this.centerBadge.getHeight()) / 2.0F + 22.0F);
            // Add order sets draw order: plate first, dice over it, badge over both.
            this.centerGroup.addActor(this.centerPlate);
            this.centerGroup.addActor(this.diceGroup);
            this.centerGroup.addActor(this.centerBadge);
            this.firstButton = new Image(TaiXiuTextures.getInstance().firstButtonRegion);
            this.secondButton = new Image(TaiXiuTextures.getInstance().secondButtonRegion);
            // secondButton is added first, so firstButton is drawn on top when both are visible.
            this.firstButton.setPosition(-42.0F, 110.0F);
            this.secondButton.setPosition(-42.0F, 110.0F);
            this.addActor(this.secondButton);
            this.addActor(this.firstButton);
            this.firstButton.addListener(new CloseXListener(this));
            this.secondButton.addListener(new CloseYListener(this));
            // Five status images; rollOverlay starts with the open region and is swapped later.
            this.leftOverlay = new Image(TaiXiuTextures.getInstance().leftOverlayRegion);
            this.rightOverlay = new Image(TaiXiuTextures.getInstance().rightOverlayRegion);
            this.centerOverlay = new Image(TaiXiuTextures.getInstance().centerOverlayRegion);
            this.resultOverlay = new Image(TaiXiuTextures.getInstance().resultOverlayRegion);
            this.rollOverlay = new Image(TaiXiuTextures.getInstance().openStatusRegion);
            this.leftOverlay.setPosition(-290.0F, 50.0F);
            this.rightOverlay.setPosition(110.0F, 50.0F);
            this.centerOverlay.setPosition(-50.0F, 50.0F);
            this.resultOverlay.setPosition(-50.0F, 50.0F);
            this.rollOverlay.setPosition(-50.0F, 5.0F);
            this.leftOverlay.setTouchable(Touchable.disabled);
            this.rightOverlay.setTouchable(Touchable.disabled);
            this.centerOverlay.setTouchable(Touchable.disabled);
            this.resultOverlay.setTouchable(Touchable.disabled);
            this.rollOverlay.setTouchable(Touchable.disabled);
            this.addActor(this.leftOverlay);
            this.addActor(this.rightOverlay);
            this.addActor(this.centerOverlay);
            this.addActor(this.resultOverlay);
            this.addActor(this.rollOverlay);
            // Puts the freshly built board in the same idle state that later build calls produce.
            this.resetBoard();
            this.initialized = true;
        }
    }

    /**
     * Returns the board to idle. It clears running animations, zeroes all twelve labels, empties
     * all six chip slots, stops the spinners, hides the buttons, countdown, overlays and dice, and
     * disables touch on every area and on the four combo wrappers. It needs the widgets from
     * build.
     */
    public void resetBoard() {
        this.centerBadge.setVisible(false);
        this.centerGroup.clearActions();
        this.centerBadge.clearActions();
        this.centerPlate.clearActions();
        this.oddBottom.setText("0");
        this.evenBottom.setText("0");
        this.evenSlot.clearChips();
        this.oddSlot.clearChips();
        this.oddTop.setText("0");
        this.evenTop.setText("0");
        this.allRedBottom.setText("0");
        this.allRedTop.setText("0");
        this.allRedSlot.clearChips();
        this.oddChips.stop();
        this.evenChips.stop();
        this.allRedChips.stop();
        this.allWhiteChips.stop();
        this.threeRedChips.stop();
        this.threeWhiteChips.stop();
        this.threeRedBottom.setText("0");
        this.threeRedTop.setText("0");
        this.threeRedSlot.clearChips();
        this.threeWhiteBottom.setText("0");
        this.threeWhiteTop.setText("0");
        this.threeWhiteSlot.clearChips();
        this.allWhiteBottom.setText("0");
        this.allWhiteTop.setText("0");
        this.allWhiteSlot.clearChips();
        this.firstButton.setVisible(false);
        this.secondButton.setVisible(false);
        this.countdown.setVisible(false);

        // A null drawable blanks each face, so stale dice never show before the next result sets
        // new ones.
        for (Image image : this.diceImages) {
            image.setDrawable((Drawable) null);
        }

        this.leftOverlay.setVisible(false);
        this.rightOverlay.setVisible(false);
        this.centerOverlay.setVisible(false);
        this.resultOverlay.setVisible(false);
        this.rollOverlay.setVisible(false);
        this.diceGroup.setVisible(false);
        // Stops the flashing background loops from showWinningDice before the backgrounds are
        // restored below; otherwise the next loop tick would overwrite the restored background.
        this.oddArea.clearActions();
        this.evenArea.clearActions();
        this.allRedArea.clearActions();
        this.allWhiteArea.clearActions();
        this.threeRedArea.clearActions();
        this.threeWhiteArea.clearActions();
        this.oddArea.setTouchable(Touchable.disabled);
        this.evenArea.setTouchable(Touchable.disabled);
        this.allRedArea.setTouchable(Touchable.disabled);
        this.allWhiteArea.setTouchable(Touchable.disabled);
        this.threeRedArea.setTouchable(Touchable.disabled);
        this.threeWhiteArea.setTouchable(Touchable.disabled);
        // The combo listeners sit on these wrappers, so disabling the areas alone would still let
        // taps through.
        this.allRedArea.getParent().setTouchable(Touchable.disabled);
        this.allWhiteArea.getParent().setTouchable(Touchable.disabled);
        this.threeRedArea.getParent().setTouchable(Touchable.disabled);
        this.threeWhiteArea.getParent().setTouchable(Touchable.disabled);
        // Puts back the base backgrounds in case a flashing loop left a result background in
        // place.
        this.oddArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackground, 16, 16, 8, 8)));
        this.evenArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackground, 16, 16, 8, 8)));
        this.allRedArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackgroundBe, 16, 16, 8, 8)));
        this.allWhiteArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackgroundBe, 16, 16, 8, 8)));
        this.threeRedArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackgroundBe, 16, 16, 8, 8)));
        this.threeWhiteArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackgroundBe, 16, 16, 8, 8)));
        // Final sweep over every nested leaf actor; it does not clear actions on the groups
        // themselves.
        this.clearAllActions(this.getChildren());
    }

    /**
     * Walks the actor tree and clears actions only on actors that are not Groups. A Group's own
     * actions stay, which is why resetBoard clears the areas, centerGroup and centerBadge one by
     * one first. A null or empty array ends the recursion.
     */
    private void clearAllActions(Array<Actor> actor) {
        if (actor != null && actor.size > 0) {
            for (Actor child : actor) {
                if (child instanceof Group) {
                    Array<Actor> subListActor = ((Group) child).getChildren();
                    this.clearAllActions(subListActor);
                } else {
                    child.clearActions();
                }
            }
        }

    }

    /**
     * Visibility only; this button's behaviour comes from CloseXListener attached in build.
     */
    public void showFirstButton() {
        this.firstButton.setVisible(true);
    }

    /**
     * Visibility only; this button's behaviour comes from CloseYListener attached in build.
     */
    public void showSecondButton() {
        this.secondButton.setVisible(true);
    }

    /**
     * Replaces Table.act without calling super. Only the countdown, centerGroup (and through it
     * the dice and badge) and the six areas are advanced, so actions added to other children or to
     * the board itself do not run. Each step is null-checked, so this is harmless before build.
     */
    @Override
    public void act(float delta) {
        if (this.countdown != null) {
            this.countdown.act(delta);
            // Under 10 seconds left the countdown sits at x = -55, otherwise at -65; both use y =
            // 53.
            if (this.countdown.getRemaining() < 10.0F) {
                this.countdown.setPosition(-55.0F, 53.0F);
            } else {
                this.countdown.setPosition(-65.0F, 53.0F);
            }
        }

        if (this.centerGroup != null) {
            this.centerGroup.act(delta);
        }

        if (this.evenArea != null) {
            this.evenArea.act(delta);
        }

        if (this.oddArea != null) {
            this.oddArea.act(delta);
        }

        if (this.allRedArea != null) {
            this.allRedArea.act(delta);
        }

        if (this.threeRedArea != null) {
            this.threeRedArea.act(delta);
        }

        if (this.threeWhiteArea != null) {
            this.threeWhiteArea.act(delta);
        }

        if (this.allWhiteArea != null) {
            this.allWhiteArea.act(delta);
        }

    }

    /**
     * Maps a bet kind to its add method with the total update on; a kind not listed here does
     * nothing.
     */
    public void applyBet(OeKind type, PlayerCard player, long money) {
        if (type == OeKind.ALL_RED) {
            this.addAllRedBet(player, money, true);
        } else if (type == OeKind.ALL_WHITE) {
            this.addAllWhiteBet(player, money, true);
        } else if (type == OeKind.THREE_RED) {
            this.addThreeRedBet(player, money, true);
        } else if (type == OeKind.THREE_WHITE) {
            this.addThreeWhiteBet(player, money, true);
        } else if (type == OeKind.EVEN) {
            this.addEvenBet(player, money, true);
        } else if (type == OeKind.ODD) {
            this.addOddBet(player, money, true);
        }

    }

    /**
     * Hands the chip drawing to evenSlot and, if updateTotal is set, adds money to the top total.
     * For example, a label of "1.500" with money 500 parses to 1500, becomes 2000 and is
     * reformatted. money is narrowed to int only for placeChip; the label keeps the full long.
     */
    public void addEvenBet(PlayerCard usr, long money, boolean updateTotal) {
        this.evenSlot.placeChip(this, usr, (int)money, this.chipValue, updateTotal);
        // 1 is libGDX's Align.center; only the even total is re-aligned this way.
        this.evenTop.setAlignment(1);
        if (updateTotal) {
            // Every dot is stripped before parsing, so the formatter output may hold only digits,
            // dot separators and a leading sign; any other character makes Long.parseLong throw
            // NumberFormatException.
            long cur = Long.parseLong(this.evenTop.getText().toString().replace(".", "")) + money;
            this.evenTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(cur));
        }

    }

    /**
     * Same flow as addEvenBet for the odd area, without re-aligning the label.
     */
    public void addOddBet(PlayerCard usr, long money, boolean addLabel) {
        this.oddSlot.placeChip(this, usr, (int)money, this.chipValue, addLabel);
        if (addLabel) {
            long cur = Long.parseLong(this.oddTop.getText().toString().replace(".", "")) + money;
            this.oddTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(cur));
        }

    }

    /**
     * Same flow as addEvenBet for the all-red area.
     */
    public void addAllRedBet(PlayerCard usr, long money, boolean addLabel) {
        this.allRedSlot.placeChip(this, usr, (int)money, this.chipValue, addLabel);
        if (addLabel) {
            long cur = Long.parseLong(this.allRedTop.getText().toString().replace(".", "")) + money;
            this.allRedTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(cur));
        }

    }

    /**
     * Same flow as addEvenBet for the three-red area.
     */
    public void addThreeRedBet(PlayerCard usr, long money, boolean addLabel) {
        this.threeRedSlot.placeChip(this, usr, (int)money, this.chipValue, addLabel);
        if (addLabel) {
            long cur = Long.parseLong(this.threeRedTop.getText().toString().replace(".", "")) + money;
            this.threeRedTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(cur));
        }

    }

    /**
     * Same flow as addEvenBet for the all-white area.
     */
    public void addAllWhiteBet(PlayerCard usr, long money, boolean addLabel) {
        this.allWhiteSlot.placeChip(this, usr, (int)money, this.chipValue, addLabel);
        if (addLabel) {
            long cur = Long.parseLong(this.allWhiteTop.getText().toString().replace(".", "")) + money;
            this.allWhiteTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(cur));
        }

    }

    /**
     * Same flow as addEvenBet for the three-white area.
     */
    public void addThreeWhiteBet(PlayerCard usr, long money, boolean addLabel) {
        this.threeWhiteSlot.placeChip(this, usr, (int)money, this.chipValue, addLabel);
        if (addLabel) {
            long cur = Long.parseLong(this.threeWhiteTop.getText().toString().replace(".", "")) + money;
            this.threeWhiteTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(cur));
        }

    }

    /**
     * For each chip denomination, turns the chip value into money by multiplying it by chipValue,
     * and passes the count to the refund method for the kind. For example, value 5, count 3 and
     * chipValue 1000 give money 5000 and take 15000 off the top total. A null map does nothing.
     * The product is computed in int before it is widened to long.
     */
    public void payBets(PlayerCard usr, OeKind type, Map<OeChip, Integer> chips) {
        if (chips != null) {
            for (OeChip chip : chips.keySet()) {
                if (type == OeKind.ALL_RED) {
                    this.refundAllRedBet(usr, (long)(chip.getValue() * this.chipValue), chips.get(chip));
                } else if (type == OeKind.ALL_WHITE) {
                    this.refundAllWhiteBet(usr, (long)(chip.getValue() * this.chipValue), chips.get(chip));
                } else if (type == OeKind.THREE_RED) {
                    this.refundThreeRedBet(usr, (long)(chip.getValue() * this.chipValue), chips.get(chip));
                } else if (type == OeKind.THREE_WHITE) {
                    this.refundThreeWhiteBet(usr, (long)(chip.getValue() * this.chipValue), chips.get(chip));
                } else if (type == OeKind.EVEN) {
                    this.refundEvenBet(usr, (long)(chip.getValue() * this.chipValue), chips.get(chip));
                } else if (type == OeKind.ODD) {
                    this.refundOddBet(usr, (long)(chip.getValue() * this.chipValue), chips.get(chip));
                }
            }
        }
    }

    /**
     * Scatters numberChips chips from the odd slot, then subtracts numberChips × money from the
     * top total and logs the value before, the amount and the value after. The result is not
     * clamped, so it can fall below zero.
     */
    private void refundOddBet(PlayerCard usr, long money, int numberChips) {
        this.oddSlot.scatterChips(this, usr, (int)money, this.chipValue, numberChips);
        long cur = Long.parseLong(this.oddTop.getText().toString().replace(".", ""));
        this.log.info("Current Le >>>> money: {}", cur);
        this.log.info("Return type Le >>>> money: {}", (long)numberChips * money);
        cur -= (long)numberChips * money;
        this.log.info("Current Le after return>>>> money: {}", cur);
        this.oddTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(cur));
    }

    /**
     * Same as refundOddBet for the even area and its labels.
     */
    private void refundEvenBet(PlayerCard usr, long money, int numberChips) {
        this.evenSlot.scatterChips(this, usr, (int)money, this.chipValue, numberChips);
        long cur = Long.parseLong(this.evenTop.getText().toString().replace(".", ""));
        this.log.info("Current Chan >>>> money: {}", cur);
        this.log.info("Return type Chan >>>> money: {}", (long)numberChips * money);
        cur -= (long)numberChips * money;
        this.log.info("Current Chan after return>>>> money: {}", cur);
        this.evenTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(cur));
    }

    /**
     * Same arithmetic as the other refunds for three-white, without logging.
     */
    private void refundThreeWhiteBet(PlayerCard usr, long money, int numberChips) {
        this.threeWhiteSlot.scatterChips(this, usr, (int)money, this.chipValue, numberChips);
        long cur = Long.parseLong(this.threeWhiteTop.getText().toString().replace(".", "")) - (long)numberChips * money;
        this.threeWhiteTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(cur));
    }

    /**
     * Same arithmetic as the other refunds for three-red, without logging.
     */
    private void refundThreeRedBet(PlayerCard usr, long money, int numberChips) {
        this.threeRedSlot.scatterChips(this, usr, (int)money, this.chipValue, numberChips);
        long cur = Long.parseLong(this.threeRedTop.getText().toString().replace(".", "")) - (long)numberChips * money;
        this.threeRedTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(cur));
    }

    /**
     * Same as refundOddBet for the all-white area, with logging.
     */
    private void refundAllWhiteBet(PlayerCard usr, long money, int numberChips) {
        this.allWhiteSlot.scatterChips(this, usr, (int)money, this.chipValue, numberChips);
        long cur = Long.parseLong(this.allWhiteTop.getText().toString().replace(".", ""));
        this.log.info("Current 4Trang >>>> money: {}", cur);
        this.log.info("Return type 4Trang >>>> money: {}", (long)numberChips * money);
        cur -= (long)numberChips * money;
        this.log.info("Current 4Trang after return>>>> money: {}", cur);
        this.allWhiteTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(cur));
    }

    /**
     * Same as refundOddBet for the all-red area, with logging.
     */
    private void refundAllRedBet(PlayerCard usr, long money, int numberChips) {
        this.allRedSlot.scatterChips(this, usr, (int)money, this.chipValue, numberChips);
        long cur = Long.parseLong(this.allRedTop.getText().toString().replace(".", ""));
        this.log.info("Current 4do >>>> money: {}", cur);
        this.log.info("Return type 4do >>>> money: {}", (long)numberChips * money);
        cur -= (long)numberChips * money;
        this.log.info("Current 4do after return>>>> money: {}", cur);
        this.allRedTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(cur));
    }

    /**
     * Plays the shake sound, shows the cover and bounces centerGroup 15 units up and back every
     * 0.2 s without end. After 4 s it runs MoveToPositionRunnable with the starting position. The
     * bounce lasts until centerGroup's actions are cleared, which resetBoard does.
     */
    public void animateWin(int winnings) {
        SoundPlayer.getInstance().playShakeSound();
        this.centerBadge.setVisible(true);
        // The position is captured before the bounce is added, because the bounce moves the group
        // and a later read would give a shifted origin.
        float fromX = this.centerGroup.getX();
        float fromY = this.centerGroup.getY();
        this.centerGroup.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0.0F, 15.0F, 0.1F), Actions.sequence(Actions.moveBy(0.0F, -15.0F, 0.1F)))));
        this.centerGroup.addAction(Actions.delay(4.0F, Actions.run(new MoveToPositionRunnable(this, fromX, fromY))));
    }

    /**
     * Always shows the roll overlay with the idle status first. A positive duration then shows and
     * starts the countdown and swaps the status to the countdown image. A duration of zero or less
     * hides the countdown and leaves the idle status showing.
     */
    public void startCountdown(int duration) {
        this.rollOverlay.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().idleStatusRegion));
        this.rollOverlay.setVisible(true);
        if (duration > 0) {
            this.countdown.setVisible(true);
            this.countdown.setDuration(duration);
            this.rollOverlay.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().countdownStatusRegion));
            this.rollOverlay.setVisible(true);
        } else {
            this.countdown.setVisible(false);
        }

    }

    /**
     * Plays the clock sound, shows the cover, sets the open status and starts the countdown
     * whatever the flag. Touch on the areas and the combo wrappers is re-enabled only when
     * revealAll is false.
     */
    public void openBetting(int duration, boolean revealAll) {
        SoundPlayer.getInstance().playClockSound();
        this.centerBadge.setVisible(true);
        this.rollOverlay.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().openStatusRegion));
        this.rollOverlay.setVisible(true);
        this.countdown.setVisible(true);
        this.countdown.setDuration(duration);
        this.betsOpen = revealAll;
        if (!revealAll) {
            this.evenArea.setTouchable(Touchable.enabled);
            this.oddArea.setTouchable(Touchable.enabled);
            this.allRedArea.setTouchable(Touchable.enabled);
            this.allWhiteArea.setTouchable(Touchable.enabled);
            this.threeRedArea.setTouchable(Touchable.enabled);
            this.threeWhiteArea.setTouchable(Touchable.enabled);
            this.allRedArea.getParent().setTouchable(Touchable.enabled);
            this.allWhiteArea.getParent().setTouchable(Touchable.enabled);
            this.threeRedArea.getParent().setTouchable(Touchable.enabled);
            this.threeWhiteArea.getParent().setTouchable(Touchable.enabled);
        }

    }

    /**
     * Returns a uniform int in [min, max], both ends included. For example, (-8, 8) gives diff 16,
     * nextInt(17) yields 0..16, and adding -8 gives -8..8. min greater than max throws
     * IllegalArgumentException.
     */
    int randomInRange(int min, int max, Random generator) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot draw random int from invalid range [" + min + ", " + max + "].");
        } else {
            int diff = max - min;
            int rn;
            // diff + 1 works as a bound only when it fits in an int: a negative diff means max -
            // min overflowed, and Integer.MAX_VALUE + 1 would wrap.
            if (diff >= 0 && diff != Integer.MAX_VALUE) {
                rn = generator.nextInt(diff + 1);
                rn += min;
            } else {
                // range wider than int can count: draw until a value falls inside
                do {
                    rn = generator.nextInt();
                } while(rn < min || rn > max);
            }

            return rn;
        }
    }

    /**
     * For each chip denomination, scatters that many chips from the winning combo's own slot and
     * from its side: all-red and all-white go with even, three-red and three-white with odd, and
     * two-white uses even alone. Labels are not changed here, and any other combo does nothing.
     */
    public void payWinners(OeCombo combo, PlayerCard usr, Map<OeChip, Integer> chips) {
        for (OeChip chipi : chips.keySet()) {
            switch(combo) {
                case ALL_RED:
                    this.allRedSlot.scatterChips(this, usr, chipi.getValue() * this.chipValue, this.chipValue, chips.get(chipi));
                    this.evenSlot.scatterChips(this, usr, chipi.getValue() * this.chipValue, this.chipValue, chips.get(chipi));
                    break;
                case ALL_WHITE:
                    this.allWhiteSlot.scatterChips(this, usr, chipi.getValue() * this.chipValue, this.chipValue, chips.get(chipi));
                    this.evenSlot.scatterChips(this, usr, chipi.getValue() * this.chipValue, this.chipValue, chips.get(chipi));
                    break;
                case THREE_RED:
                    this.threeRedSlot.scatterChips(this, usr, chipi.getValue() * this.chipValue, this.chipValue, chips.get(chipi));
                    this.oddSlot.scatterChips(this, usr, chipi.getValue() * this.chipValue, this.chipValue, chips.get(chipi));
                    break;
                case THREE_WHITE:
                    this.threeWhiteSlot.scatterChips(this, usr, chipi.getValue() * this.chipValue, this.chipValue, chips.get(chipi));
                    this.oddSlot.scatterChips(this, usr, chipi.getValue() * this.chipValue, this.chipValue, chips.get(chipi));
                    break;
                case TWO_WHITE:
                    this.evenSlot.scatterChips(this, usr, chipi.getValue() * this.chipValue, this.chipValue, chips.get(chipi));
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Runs payBets, which scatters chips and lowers top totals, on each kind that payWinners
     * leaves alone for the same combo. For all-red that means odd, all-white, three-red and
     * three-white, which leaves even and all-red. A combo outside these five does nothing, and a
     * kind missing from the map gives null, which payBets skips.
     */
    public void settleWinners(OeCombo combo, PlayerCard usr, Map<OeKind, Map<OeChip, Integer>> chipLabels) {
        if (combo == OeCombo.ALL_RED) {
            this.payBets(usr, OeKind.ODD, chipLabels.get(OeKind.ODD));
            this.payBets(usr, OeKind.ALL_WHITE, chipLabels.get(OeKind.ALL_WHITE));
            this.payBets(usr, OeKind.THREE_RED, chipLabels.get(OeKind.THREE_RED));
            this.payBets(usr, OeKind.THREE_WHITE, chipLabels.get(OeKind.THREE_WHITE));
        } else if (combo == OeCombo.ALL_WHITE) {
            this.payBets(usr, OeKind.ODD, chipLabels.get(OeKind.ODD));
            this.payBets(usr, OeKind.ALL_RED, chipLabels.get(OeKind.ALL_RED));
            this.payBets(usr, OeKind.THREE_RED, chipLabels.get(OeKind.THREE_RED));
            this.payBets(usr, OeKind.THREE_WHITE, chipLabels.get(OeKind.THREE_WHITE));
        } else if (combo == OeCombo.THREE_RED) {
            this.payBets(usr, OeKind.EVEN, chipLabels.get(OeKind.EVEN));
            this.payBets(usr, OeKind.ALL_WHITE, chipLabels.get(OeKind.ALL_WHITE));
            this.payBets(usr, OeKind.ALL_RED, chipLabels.get(OeKind.ALL_RED));
            this.payBets(usr, OeKind.THREE_WHITE, chipLabels.get(OeKind.THREE_WHITE));
        } else if (combo == OeCombo.THREE_WHITE) {
            this.payBets(usr, OeKind.EVEN, chipLabels.get(OeKind.EVEN));
            this.payBets(usr, OeKind.ALL_WHITE, chipLabels.get(OeKind.ALL_WHITE));
            this.payBets(usr, OeKind.ALL_RED, chipLabels.get(OeKind.ALL_RED));
            this.payBets(usr, OeKind.THREE_RED, chipLabels.get(OeKind.THREE_RED));
        } else if (combo == OeCombo.TWO_WHITE) {
            this.payBets(usr, OeKind.ODD, chipLabels.get(OeKind.ODD));
            this.payBets(usr, OeKind.ALL_WHITE, chipLabels.get(OeKind.ALL_WHITE));
            this.payBets(usr, OeKind.ALL_RED, chipLabels.get(OeKind.ALL_RED));
            this.payBets(usr, OeKind.THREE_RED, chipLabels.get(OeKind.THREE_RED));
            this.payBets(usr, OeKind.THREE_WHITE, chipLabels.get(OeKind.THREE_WHITE));
        }

    }

    /**
     * Hides the status overlays, draws the result dice and history, then puts two actions on the
     * badge: IndicatorSpinRunnable repeated without end, and ResetIndicatorRunnable after 1 s.
     * resetBoard removes both through centerBadge.clearActions.
     */
    public void playResult(OeCombo combo) {
        this.rollOverlay.setVisible(false);
        this.centerOverlay.setVisible(false);
        this.resultOverlay.setVisible(false);
        this.showWinningDice(combo);
        this.centerBadge.addAction(Actions.forever(Actions.run(new IndicatorSpinRunnable(this))));
        this.centerBadge.addAction(Actions.delay(1.0F, Actions.run(new ResetIndicatorRunnable(this))));
    }

    /**
     * Sets the four faces for the combo, each tilted a random -8..8 degrees. It starts the
     * spinners and flashing backgrounds of the winning area and its side, then appends the result
     * icon to the history strip. It also hides the countdown and shows the strip.
     */
    private void showWinningDice(OeCombo combo) {
        this.countdown.setVisible(false);
        this.historyBar.setVisible(true);
        Image cIcon = null;
        this.diceGroup.setVisible(true);
        switch(combo) {
            case ALL_RED:
                // All four faces red.
                for(int faceIndex = 0; faceIndex < 4; ++faceIndex) {
                    int angle = this.randomInRange(-8, 8, random);
                    this.diceImages.get(faceIndex).setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().redFaceRegion));
                    this.diceImages.get(faceIndex).setRotation(angle);
                }

                cIcon = new Image(TaiXiuTextures.getInstance().allRedHistoryRegion);
                // Every 0.3 s the background alternates between two setters without end, a 0.6 s
                // cycle. The loop stops only when the area's actions are cleared by resetBoard or
                // stopAllSlots.
                this.allRedChips.start(5);
                this.allRedArea.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3F, Actions.run(new SetBgLBrRunnable(this))), Actions.delay(0.3F, Actions.run(new SetBgLBsRunnable(this))))));
                this.evenChips.start(5);
                this.evenArea.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3F, Actions.run(new SetBgCBcRunnable(this))), Actions.delay(0.3F, Actions.run(new SetBgCApRunnable(this))))));
                break;
            case ALL_WHITE:
                // All four faces white; the winning pair here is all-white with even.
                for(int faceIndex = 0; faceIndex < 4; ++faceIndex) {
                    int angle = this.randomInRange(-8, 8, random);
                    this.diceImages.get(faceIndex).setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().whiteFaceRegion));
                    this.diceImages.get(faceIndex).setRotation(angle);
                }

                cIcon = new Image(TaiXiuTextures.getInstance().allWhiteHistoryRegion);
                this.allWhiteChips.start(5);
                this.allWhiteArea.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3F, Actions.run(new SetBgFBrRunnable(this))), Actions.delay(0.3F, Actions.run(new SetBgFBsRunnable(this))))));
                this.evenChips.start(5);
                this.evenArea.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3F, Actions.run(new SetBgCBcSecondRunnable(this))), Actions.delay(0.3F, Actions.run(new SetBgCApSecondRunnable(this))))));
                break;
            case THREE_RED: {
                // Indices 0 to 2 (the lower row and the upper-left face) turn red, and index 3
                // turns white.
                for(int faceIndex = 0; faceIndex < 3; ++faceIndex) {
                    int angle = this.randomInRange(-8, 8, random);
                    this.diceImages.get(faceIndex).setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().redFaceRegion));
                    this.diceImages.get(faceIndex).setRotation(angle);
                }

                int angle = this.randomInRange(-8, 8, random);
                this.diceImages.get(3).setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().whiteFaceRegion));
                this.diceImages.get(3).setRotation(angle);
                cIcon = new Image(TaiXiuTextures.getInstance().threeRedHistoryRegion);
                this.oddChips.start(5);
                this.oddArea.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3F, Actions.run(new SetBgHBrRunnable(this))), Actions.delay(0.3F, Actions.run(new SetBgHApRunnable(this))))));
                this.threeRedChips.start(5);
                this.threeRedArea.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3F, Actions.run(new SetBgRBcRunnable(this))), Actions.delay(0.3F, Actions.run(new SetBgRBsRunnable(this))))));
                break;
            }
            case THREE_WHITE: {
                // Indices 1 to 3 turn white, and index 0 (lower-left) turns red.
                for(int faceIndex = 1; faceIndex < 4; ++faceIndex) {
                    int angle = this.randomInRange(-8, 8, random);
                    this.diceImages.get(faceIndex).setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().whiteFaceRegion));
                    this.diceImages.get(faceIndex).setRotation(angle);
                }

                int angle = this.randomInRange(-8, 8, random);
                this.diceImages.get(0).setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().redFaceRegion));
                this.diceImages.get(0).setRotation(angle);
                cIcon = new Image(TaiXiuTextures.getInstance().threeWhiteHistoryRegion);
                this.oddChips.start(5);
                this.oddArea.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3F, Actions.run(new SetBgHBrSecondRunnable(this))), Actions.delay(0.3F, Actions.run(new SetBgHApSecondRunnable(this))))));
                this.threeWhiteChips.start(5);
                this.threeWhiteArea.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3F, Actions.run(new ThreeWhiteResultBackgroundTask(this))), Actions.delay(0.3F, Actions.run(new ThreeWhiteBetBackgroundTask(this))))));
                break;
            }
            case TWO_WHITE:
                // The lower row (0 and 1) turns white and the upper row (2 and 3) red, the reverse
                // of the layout set in build; only the even area flashes.
                for(int faceIndex = 0; faceIndex < 2; ++faceIndex) {
                    int angle = this.randomInRange(-8, 8, random);
                    this.diceImages.get(faceIndex).setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().whiteFaceRegion));
                    this.diceImages.get(faceIndex).setRotation(angle);
                }

                for(int faceIndex = 2; faceIndex < 4; ++faceIndex) {
                    int angle = this.randomInRange(-8, 8, random);
                    this.diceImages.get(faceIndex).setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().redFaceRegion));
                    this.diceImages.get(faceIndex).setRotation(angle);
                }

                cIcon = new Image(TaiXiuTextures.getInstance().twoWhiteHistoryRegion);
                this.evenChips.start(5);
                this.evenArea.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3F, Actions.run(new EvenResultBackgroundTask(this))), Actions.delay(0.3F, Actions.run(new EvenBetBackgroundTask(this))))));
                break;
            // An unlisted combo leaves the faces unchanged and cIcon null, and that null is
            // appended to the history.
            default:
                break;
        }

        // clear() drops the historyRow cell as well, so it is added back at the end after being
        // refilled.
        this.historyBar.clear();
        this.historyBar.defaults().left();
        this.historyIcons.add(cIcon);
        // Adding the 19th icon removes the oldest, so the strip never shows more than 18.
        if (this.historyIcons.size() > 18) {
            this.historyIcons.remove(0);
        }

        this.historyRow.clear();
        for (Image i : this.historyIcons) {
            this.historyRow.add(i).size(20.0F, 20.0F);
        }

        this.historyBar.add(this.historyRow).expand().left();
    }

    /**
     * Places a chip in the kind's slot and adds money to both labels. The bottom label is parsed
     * as an int and then widened; the top label is parsed as a long. For example, bottom "0", top
     * "2.000" and money 500 give bottom 500 and top 2500, both reformatted. A bottom value outside
     * the int range makes Integer.parseInt throw NumberFormatException.
     */
    public void settleBet(OeKind type, PlayerCard usr, int money) {
        if (type == OeKind.ALL_RED) {
            this.allRedSlot.placeChip(this, usr, money, this.chipValue, true);
            com.badlogic.gdx.utils.StringBuilder CurIbet = this.allRedBottom.getText();
            com.badlogic.gdx.utils.StringBuilder CurTotal = this.allRedTop.getText();
            long n1bet = Integer.parseInt(CurIbet.toString().replace(".", ""));
            long n2bet = Long.parseLong(CurTotal.toString().replace(".", ""));
            this.allRedBottom.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(n1bet + money));
            this.allRedTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(money + n2bet));
        } else if (type == OeKind.ALL_WHITE) {
            this.allWhiteSlot.placeChip(this, usr, money, this.chipValue, true);
            com.badlogic.gdx.utils.StringBuilder CurIbet = this.allWhiteBottom.getText();
            com.badlogic.gdx.utils.StringBuilder CurTotal = this.allWhiteTop.getText();
            long n1bet = Integer.parseInt(CurIbet.toString().replace(".", ""));
            long n2bet = Long.parseLong(CurTotal.toString().replace(".", ""));
            this.allWhiteBottom.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(n1bet + money));
            this.allWhiteTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(money + n2bet));
        } else if (type == OeKind.THREE_RED) {
            this.threeRedSlot.placeChip(this, usr, money, this.chipValue, true);
            com.badlogic.gdx.utils.StringBuilder CurIbet = this.threeRedBottom.getText();
            com.badlogic.gdx.utils.StringBuilder CurTotal = this.threeRedTop.getText();
            long n1bet = Integer.parseInt(CurIbet.toString().replace(".", ""));
            long n2bet = Long.parseLong(CurTotal.toString().replace(".", ""));
            this.threeRedBottom.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(n1bet + money));
            this.threeRedTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(money + n2bet));
        } else if (type == OeKind.THREE_WHITE) {
            this.threeWhiteSlot.placeChip(this, usr, money, this.chipValue, true);
            com.badlogic.gdx.utils.StringBuilder CurIbet = this.threeWhiteBottom.getText();
            com.badlogic.gdx.utils.StringBuilder CurTotal = this.threeWhiteTop.getText();
            long n1bet = Integer.parseInt(CurIbet.toString().replace(".", ""));
            long n2bet = Long.parseLong(CurTotal.toString().replace(".", ""));
            this.threeWhiteBottom.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(n1bet + money));
            this.threeWhiteTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(money + n2bet));
        } else if (type == OeKind.EVEN) {
            this.evenSlot.placeChip(this, usr, money, this.chipValue, true);
            com.badlogic.gdx.utils.StringBuilder CurIbet = this.evenBottom.getText();
            com.badlogic.gdx.utils.StringBuilder CurTotal = this.evenTop.getText();
            long n1bet = Integer.parseInt(CurIbet.toString().replace(".", ""));
            long n2bet = Long.parseLong(CurTotal.toString().replace(".", ""));
            this.evenBottom.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(n1bet + money));
            this.evenTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(money + n2bet));
        } else if (type == OeKind.ODD) {
            this.oddSlot.placeChip(this, usr, money, this.chipValue, true);
            com.badlogic.gdx.utils.StringBuilder CurIbet = this.oddBottom.getText();
            com.badlogic.gdx.utils.StringBuilder CurTotal = this.oddTop.getText();
            long n1bet = Integer.parseInt(CurIbet.toString().replace(".", ""));
            long n2bet = Long.parseLong(CurTotal.toString().replace(".", ""));
            this.oddBottom.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(n1bet + money));
            this.oddTop.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(money + n2bet));
        }

    }

    /**
     * Runs payBets for all six kinds, lowering each top total by its chips, then zeroes all six
     * bottom labels. The top labels keep whatever payBets leaves.
     */
    public void settleRound(PlayerCard usr, Map<OeKind, Map<OeChip, Integer>> chips) {
        this.payBets(usr, OeKind.EVEN, chips.get(OeKind.EVEN));
        this.payBets(usr, OeKind.ODD, chips.get(OeKind.ODD));
        this.payBets(usr, OeKind.ALL_RED, chips.get(OeKind.ALL_RED));
        this.payBets(usr, OeKind.ALL_WHITE, chips.get(OeKind.ALL_WHITE));
        this.payBets(usr, OeKind.THREE_RED, chips.get(OeKind.THREE_RED));
        this.payBets(usr, OeKind.THREE_WHITE, chips.get(OeKind.THREE_WHITE));
        this.evenBottom.setText("0");
        this.oddBottom.setText("0");
        this.allRedBottom.setText("0");
        this.allWhiteBottom.setText("0");
        this.threeRedBottom.setText("0");
        this.threeWhiteBottom.setText("0");
    }

    /**
     * Subtracts money from the kind's bottom label only; chips and the top total stay as they are,
     * and the value is not clamped at zero.
     */
    public void removeBet(OeKind type, PlayerCard player, int money) {
        if (type == OeKind.ALL_RED) {
            long n1bet = (long)Integer.parseInt(this.allRedBottom.getText().toString().replace(".", "")) - (long)money;
            this.allRedBottom.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(n1bet));
        } else if (type == OeKind.ALL_WHITE) {
            long n1bet = (long)Integer.parseInt(this.allWhiteBottom.getText().toString().replace(".", "")) - (long)money;
            this.allWhiteBottom.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(n1bet));
        } else if (type == OeKind.THREE_RED) {
            long n1bet = (long)Integer.parseInt(this.threeRedBottom.getText().toString().replace(".", "")) - (long)money;
            this.threeRedBottom.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(n1bet));
        } else if (type == OeKind.THREE_WHITE) {
            long n1bet = (long)Integer.parseInt(this.threeWhiteBottom.getText().toString().replace(".", "")) - (long)money;
            this.threeWhiteBottom.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(n1bet));
        } else if (type == OeKind.EVEN) {
            long n1bet = (long)Integer.parseInt(this.evenBottom.getText().toString().replace(".", "")) - (long)money;
            this.evenBottom.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(n1bet));
        } else if (type == OeKind.ODD) {
            long n1bet = (long)Integer.parseInt(this.oddBottom.getText().toString().replace(".", "")) - (long)money;
            this.oddBottom.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(n1bet));
        }

    }

    /**
     * Replaces the shown results with the given list, keeping its last 18 entries in order; for
     * example, 25 results drop the first 7. An empty or null list hides the strip and leaves
     * historyIcons empty, so the next showWinningDice starts a fresh history.
     */
    public void showHistory(List<OeCombo> history) {
        this.historyBar.clear();
        this.historyRow.clear();
        this.historyIcons.clear();
        if (history != null && history.size() > 0) {
            this.historyBar.setVisible(true);

            for (OeCombo result : history) {
                Image image = null;
                // A result outside these five adds a null entry.
                if (result == OeCombo.ALL_RED) {
                    image = new Image(TaiXiuTextures.getInstance().allRedHistoryRegion);
                } else if (result == OeCombo.ALL_WHITE) {
                    image = new Image(TaiXiuTextures.getInstance().allWhiteHistoryRegion);
                } else if (result == OeCombo.THREE_RED) {
                    image = new Image(TaiXiuTextures.getInstance().threeRedHistoryRegion);
                } else if (result == OeCombo.THREE_WHITE) {
                    image = new Image(TaiXiuTextures.getInstance().threeWhiteHistoryRegion);
                } else if (result == OeCombo.TWO_WHITE) {
                    image = new Image(TaiXiuTextures.getInstance().twoWhiteHistoryRegion);
                }

                this.historyIcons.add(image);
                if (this.historyIcons.size() > 18) {
                    this.historyIcons.remove(0);
                }
            }

            for (Image image : this.historyIcons) {
                this.historyRow.add(image).size(20.0F, 20.0F);
            }

            this.historyBar.add(this.historyRow).expand().left();
        } else {
            this.historyBar.setVisible(false);
        }

    }

    /**
     * Stores the panel; no shown method of this class reads it back.
     */
    public void setBetObserver(BetPanel panel) {
        this.betObserver = panel;
    }

    /**
     * Hides the roll status and the countdown, stops the flashing loops and empties all six chip
     * slots. Labels, spinners, dice and the other overlays stay as they are.
     */
    public void stopAllSlots() {
        this.rollOverlay.setVisible(false);
        this.countdown.setVisible(false);
        this.evenArea.clearActions();
        this.allRedArea.clearActions();
        this.allWhiteArea.clearActions();
        this.oddArea.clearActions();
        this.threeRedArea.clearActions();
        this.threeWhiteArea.clearActions();
        this.allRedSlot.clearChips();
        this.allWhiteSlot.clearChips();
        this.evenSlot.clearChips();
        this.oddSlot.clearChips();
        this.threeRedSlot.clearChips();
        this.threeWhiteSlot.clearChips();
    }

    /**
     * Shows the centre overlay; showLeftOverlay and showRightOverlay hide it again.
     */
    public void showCenterOverlay() {
        this.centerOverlay.setVisible(true);
    }

    /**
     * Shows the left overlay in place of the centre one and wipes the even area: both labels go
     * back to "0" and its chips are cleared.
     */
    public void showLeftOverlay() {
        this.leftOverlay.setVisible(true);
        this.centerOverlay.setVisible(false);
        this.evenBottom.setText("0");
        this.evenSlot.clearChips();
        this.evenTop.setText("0");
    }

    /**
     * Mirror of showLeftOverlay for the odd area: shows the right overlay, hides the centre one,
     * and zeroes the odd labels and chips.
     */
    public void showRightOverlay() {
        this.rightOverlay.setVisible(true);
        this.centerOverlay.setVisible(false);
        this.oddBottom.setText("0");
        this.oddSlot.clearChips();
        this.oddTop.setText("0");
    }
}
