/*
 * Compact player card: a name table (name over ID) next to a badge with a coin background that
 * shows an amount. It can be filled from a PlayerState through setAccount or from a Session
 * through setRecord, and either method given null blanks all three labels. CardPanelManager
 * attaches click listeners to the two sub-tables through their getters.
 */
package game.client.login2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.session.PlayerState;
import game.client.session.Session;

public class PlayerCardTable extends Table {
    final CardPanelManager parent;
    private final MoneyFormatter formatter;
    private final Label nameLabel;
    private final Label idLabel;
    private final Label valueLabel;
    private Table nameTable;
    private Table badgeTable;

    public PlayerCardTable(CardPanelManager parent, float width, float height, AssetLibrary assets, MoneyFormatter formatter) {
        super();
        this.parent = parent;
        this.formatter = formatter;

        BitmapFont font = assets.semiboldFont;

        // The name uses the default font. The ID and value use the semibold font, with the value
        // drawn in yellow.
        nameLabel = new Label("", new LabelStyle(assets.getDefaultFont(), Color.WHITE));
		idLabel = new Label("", new LabelStyle(assets.semiboldFont, Color.WHITE));
        valueLabel = new Label("", new LabelStyle(font, Color.YELLOW));

        setWidth(width);
        setHeight(height);

        nameTable = new Table();
        // The negative top padding shrinks the gap above the name by 3 units.
        nameTable.add(nameLabel).width(width).padTop(-3);
        nameTable.row();
        nameTable.add(idLabel).width(width);
        add(nameTable);

        badgeTable = new Table();
        badgeTable.setBackground(new TextureRegionDrawable(assets.bgCoin));
        // The 45-unit left pad shifts the centred amount to the right inside the 146 by 42 badge.
        badgeTable.add(valueLabel).expandX().fillX().center().padLeft(45f);
        add(badgeTable).size(146, 42);

        // Lets the table take input, so the listeners on its sub-tables receive clicks.
        setTouchable(Touchable.enabled);
    }

    public Table getNameTable() {
        return nameTable;
    }

    public Table getBadgeTable() {
        return badgeTable;
    }

    public void setAccount(PlayerState account) {
        if (account == null) {
            nameLabel.setText("");
            idLabel.setText("");
            valueLabel.setText("");
        } else {
            // Shows getDetailKey when it is present, otherwise getDetail. The ID line is the slot
            // count, so 7 gives "ID: 7".
            nameLabel.setText(account.getDetailKey() != null ? account.getDetailKey() : account.getDetail());
            idLabel.setText("ID: " + String.valueOf(account.getSlotCount()));
            valueLabel.setText(formatter.format(account.getStartTime()));
        }
    }

    public void setRecord(Session record) {
        if (record == null) {
            nameLabel.setText("");
            valueLabel.setText("");
            idLabel.setText("");
        } else {
            nameLabel.setText("" + (record.getChannel() != null 
                ? record.getChannel() 
                : record.getKey()));
            idLabel.setText("ID: ----");
            // The null test comes first, so the zero comparison never unboxes null. With an amount
            // of 0 or null the badge is hidden and valueLabel keeps its previous text.
            if (record.getToken().getAmount() == null || record.getToken().getAmount() == 0) {
                badgeTable.setVisible(false);
            } else {
                badgeTable.setVisible(true);
                valueLabel.setText(formatter.format(record.getToken().getAmount()));
            }
        }
    }
}
