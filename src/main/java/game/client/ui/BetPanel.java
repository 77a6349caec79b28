/*
 * A chip-selection bar. The constructor pulls the asset library, screen size and OeActions from
 * the ServiceLocator. It also builds a one-of-one ButtonGroup and a shared checkbox style.
 * populateOptions then fills the row with four chip checkboxes and a reset button. Each chip label
 * is the chip's value times the balance passed in. The reset button's click goes through
 * ResetClickListener to betController.resetBet. getSelectedPosition turns the checked box's name
 * back into an OeChip, and hit sends hits on a Window to the slider.
 */
package game.client.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import game.client.GlobalServices;
import game.client.assets.AssetLibrary;
import game.client.assets.TaiXiuTextures;
import game.client.service.ServiceLocator;
import game.client.common.MoneyFormatter;
import game.client.loading.UiDecorator;
import game.client.screen.state.ScreenSize;
import game.client.tablebet.action.OeActions;
import game.client.tablebet.oe.model.OeChip;

public class BetPanel extends Group {
    private Slider slider;
    private ServiceLocator injector;
    private AssetLibrary uiSkin;
    private ScreenSize roomService;
    /**
     * Package-private so ResetClickListener can call resetBet on it directly.
     */
    OeActions betController;
    private Table table;
    private final ButtonGroup<CheckBox> buttonGroup;
    private CheckBoxStyle checkStyle;

    public BetPanel(ServiceLocator injector){
        super();
        this.injector = injector;
        this.uiSkin = injector.get(AssetLibrary.class);
        this.roomService = injector.get(ScreenSize.class);
        this.betController = injector.get(OeActions.class);
        table = new Table();
        table.center();
        table.defaults().space(15f);

        buttonGroup = new ButtonGroup<>();
        // With both minimum and maximum set to 1, exactly one chip is checked at a time. Clicking
        // the already-checked chip does not uncheck it.
        buttonGroup.setMinCheckCount(1);
        buttonGroup.setMaxCheckCount(1);

        checkStyle = new CheckBoxStyle();
        checkStyle.up = uiSkin.getTitleDailyBackground();
        checkStyle.checked = uiSkin.getGoiNapBackground();
        checkStyle.font = this.uiSkin.font18;
        checkStyle.checkedFontColor = Color.YELLOW;
        checkStyle.fontColor = Color.WHITE;

        addActor(table);
    }

    public void populateOptions(long userBalance) {
        // Clearing the table removes the old widgets, so repeated calls rebuild the row rather
        // than append to it.
        table.clear();

        // Codes 1 to 4 give four chips. Each code is used both for OeChip.fromCode and, minus one,
        // as the chipList index. For a chip value v and a balance b, the label is the formatted
        // product v times b.
        for (int i = 1; i < 5; i++) {
            CheckBox checkBox = new CheckBox(
                    ""+ GlobalServices.getServices().get(MoneyFormatter.class).format(OeChip.fromCode(i).getValue() * (userBalance)), checkStyle);
            // The name stores the chip code as text. getSelectedPosition parses it back, so it
            // must stay a plain integer.
            checkBox.setName(""+i);
            // Only code 1 starts checked, giving the group its required single selection before
            // the user chooses.
            if (i == 1){
                checkBox.setChecked(true);
            }
            buttonGroup.add(checkBox);
            Group container = new Group();

            checkBox.setSize(84,88);
            container.addActor(checkBox);

            Image chipImage = new Image(TaiXiuTextures.getInstance().chipList.get(i-1));
            chipImage.setSize(48,38);
            container.addActor(checkBox);

            // The image is added after the checkbox, so it draws on top at offset (18,40). With
            // touch disabled, clicks on it fall through to the checkbox.
            container.addActor(chipImage);
            chipImage.setPosition(18,40);
            chipImage.setTouchable(Touchable.disabled);

            container.setTouchable(Touchable.enabled);
            checkBox.setTouchable(Touchable.enabled);

            // The cell size matches the checkbox's 84 by 88, so the click area covers the whole
            // cell.
            table.add(container).size(84,88);
        }
        // The reset button sits after the four chips, in a larger 134 by 46 cell.
        Button btnBet = UiDecorator.createTextButton("Đặt lại", uiSkin.button2Style);
        btnBet.addListener(new ResetClickListener(this));
        table.add(btnBet).size(134,46);
    }

    /**
     * Any exception while reading or parsing the checked box is caught and gives X1. That includes
     * getChecked returning null and a non-numeric name.
     */
    public OeChip getSelectedPosition() {
        OeChip selectedPosition = null;
        try {
            selectedPosition = OeChip.fromCode(Integer.parseInt(buttonGroup.getChecked().getName()));
        }catch (Exception e){
            selectedPosition = OeChip.X1;
        }
        return selectedPosition;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Results other than a Window, including null when nothing is under the point, are
        // returned unchanged.
        Actor hit = super.hit(x, y, touchable);
        // hits on a window are redirected to the slider
        if (hit instanceof Window) return slider;
        return hit;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

}
