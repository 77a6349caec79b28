/*
 * Lays out one row of two labels: a rank column 60 wide, and a name column that expands and aligns
 * left, the same widths RankPanel gives its rows.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.assets.AssetLibrary;

/**
 * Column titles of the top-rich list.
 */
class RankHeaderPanel extends Table {

	RankHeaderPanel(AssetLibrary assets) {
		Label.LabelStyle style = new Label.LabelStyle(assets.font15, Color.WHITE);
		add(new Label("Hạng", style)).width(60);
		add(new Label("Tên", style)).expandX().left();
	}
}
