/*
 * Table with three left-aligned title labels stacked on a nine-patch background and fixed at
 * 200×90. setRanks replaces their text with numbered entries.
 */
package game.client.room.view;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.client.assets.AssetLibrary;
import game.client.loading.WidgetFactory;

public class RankingTable extends Table {
	private Label rank3Label;
	private Label rank2Label;
	private Label rank1Label;

	public RankingTable(AssetLibrary assets) {
		defaults().space(10f);
		setBackground(new NinePatchDrawable(new NinePatch(assets.bgMessage, 4, 4, 4, 4)));
		rank3Label = WidgetFactory.createCenteredTitle(assets, "Chi 1");
		rank2Label = WidgetFactory.createCenteredTitle(assets, "Chi 2");
		rank1Label = WidgetFactory.createCenteredTitle(assets, "Chi 3");

		// Removes any cells before the three rows are added.
		clear();

		add(rank3Label).expand().left().padLeft(5);
		row();

		add(rank2Label).expand().left().padLeft(5);
		row();

		add(rank1Label).expand().left().padLeft(5);
		//warn fixed size
		this.setSize(200, 90);
	}

	/**
	 * The first argument fills the top row, so the rows read 3, 2, 1 from top to bottom. For
	 * example, setRanks("a","b","c") shows "3. a", "2. b" and "1. c".
	 */
	public void setRanks(String rank3, String rank2, String rank1) {
		rank3Label.setText("3. " + rank3);
		rank2Label.setText("2. " + rank2);
		rank1Label.setText("1. " + rank1);
	}
}
