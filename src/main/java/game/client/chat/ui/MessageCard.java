/*
 * Builds a fixed 148 by 156 card from a background, a centered icon, a side icon and two labels.
 * update writes the SMS and value amounts through a MoneyFormatter taken from the global services,
 * then lays the labels and side icon out again around their new widths.
 */
package game.client.chat.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.client.GlobalServices;
import game.client.common.MoneyFormatter;

public class MessageCard extends Group {
    private final Image background;
    private MoneyFormatter formatter = GlobalServices.getServices().get(MoneyFormatter.class);
    private Label valueLabel;
    private Label smsLabel;
    private Image sideIcon;
    private Image centerIcon;

    public MessageCard(TextureRegion bgRegion, TextureRegion centerRegion, TextureRegion sideRegion, BitmapFont smsFont, BitmapFont valueFont) {
        this.background = new Image(bgRegion);
        this.background.setSize(148.0f, 156.0f);
        // The background and both labels are untouchable, so touches land on the icons or the
        // group instead.
        this.background.setTouchable(Touchable.disabled);
        Label.LabelStyle valueLabelStyle = new Label.LabelStyle();
        valueLabelStyle.font = valueFont;
        valueLabelStyle.fontColor = Color.YELLOW;
        this.valueLabel = new Label("", valueLabelStyle);
        this.valueLabel.setTouchable(Touchable.disabled);
        Label.LabelStyle smsLabelStyle = new Label.LabelStyle();
        smsLabelStyle.font = smsFont;
        smsLabelStyle.fontColor = Color.WHITE;
        this.smsLabel = new Label("", smsLabelStyle);
        this.smsLabel.setTouchable(Touchable.disabled);
        addActor(this.background);
        addActor(this.valueLabel);
        addActor(this.smsLabel);
        this.sideIcon = new Image(sideRegion);
        this.centerIcon = new Image(centerRegion);
        this.centerIcon.setSize(centerRegion.getRegionWidth(), centerRegion.getRegionHeight());
        // Centers the icon in the background; for example, a 48 by 48 region sits at ((148-48)/2,
        // (156-48)/2) = (50, 54).
        this.centerIcon.setPosition((this.background.getWidth() - centerRegion.getRegionWidth()) / 2.0f, (this.background.getHeight() - centerRegion.getRegionHeight()) / 2.0f);
        this.sideIcon.setSize(sideRegion.getRegionWidth(), sideRegion.getRegionHeight());
        // The icons are added last, so they draw above the background and labels.
        addActor(this.centerIcon);
        addActor(this.sideIcon);
        setTouchable(Touchable.enabled);
    }

    public void update(long sms, long value, String msg) {
        this.valueLabel.setText(this.formatter.formatCompact(value) + " ");
        // The text must be set first because getPrefWidth depends on it; for example, a 60-wide
        // label centers at (148-60)/2 = 44, then shifts to 54, which puts the side icon at 54-26 =
        // 28.
        this.valueLabel.setPosition((this.background.getWidth() - this.valueLabel.getPrefWidth()) / 2.0f, 24.0f);
        this.valueLabel.setX(this.valueLabel.getX() + 10.0f);
        this.sideIcon.setPosition(this.valueLabel.getX() - 26.0f, 11.0f);
        this.smsLabel.setText("SMS " + this.formatter.format(sms));
        // Centered horizontally, with y at 156-20 = 136, near the top of the card.
        this.smsLabel.setPosition((this.background.getWidth() - this.smsLabel.getPrefWidth()) / 2.0f, this.background.getHeight() - 20.0f);
    }
}
