/*
 * Builds a titled ranking dialog whose content table holds one RankPanel, fed through setData by
 * JackpotController. The constructor pads the content inside the background's borders. It then
 * sets up a ToggleButtonGroup with a single tab bound to that panel, selects that tab, and adds
 * the panel to the content table. The tab drawables, the divider image and the coin icon come from
 * the controller's AssetLibrary.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import game.client.a.services.lobby.SessionList;
import game.client.hud.AvatarDialog;
import game.client.hud.ToggleButtonGroup;

class TopRichDialog extends AvatarDialog {
	final JackpotController controller;
	private final TopRichStyle       style;
	private       RankPanel   rankingList;
	private       RankHeaderPanel  rankingPanel;

	public TopRichDialog(JackpotController controller,
						 float width,
						 float height,
						 TopRichStyle style) {
		super("TOP ĐẠI GIA", style);
		this.controller = controller;
		this.style = style;
		// Each padding adds to the background's border on that side: 15 extra at the bottom, 86 at
		// the top and 20 on each side.
		padBottom(style.background.getBottomHeight()+15);
		padTop(style.background.getTopHeight()+86);
		padRight(style.background.getRightWidth()+20);
		padLeft(style.background.getLeftWidth()+20);
		ToggleButtonGroup tabs = new ToggleButtonGroup(4,
														  controller.skinAssets.getTabMessageActive(),
														  controller.skinAssets.getTabMessageNormal(),
														  new Image(controller.skinAssets.lineRegionAlt),
														  style.tabFont,
														  Color.WHITE);
		tabs.setAlignment(Align.left);
		tabs.setPadding(-2);
		rankingList = new RankPanel(controller.skinAssets);
		rankingPanel = new RankHeaderPanel(controller.skinAssets);
		tabs.addButton("VÀNG", new Image(controller.skinAssets.coinTop), rankingList, true);
		tabs.setSize(129f, 64f);
		tabs.selectButton(0);
		Label.LabelStyle contentTextStyle = new Label.LabelStyle();
		contentTextStyle.font = controller.skinAssets.semiboldFont;
		contentTextStyle.fontColor = Color.WHITE;
		getContentTable().add(rankingList).expand().fill().top();
	}

	public void setData(SessionList data) {
		rankingList.setRankData(data);
	}
}
