/*
 * A top-aligned table filled either by setRankData, which lays out one row per session, or by
 * setContent, which puts in a single table. Both clear all children first, so each call replaces
 * whatever the previous call drew.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.a.services.lobby.GameSession;
import game.client.a.services.lobby.SessionList;
import game.client.assets.AssetLibrary;
import game.client.hud.ContentHolder;

/**
 * The top-rich tab: one row a player, numbered in the order the server sent them.
 */
class RankPanel extends Table implements ContentHolder {
	private final AssetLibrary assets;

	RankPanel(AssetLibrary assets) {
		this.assets = assets;
		top();
	}

	/**
	 * A null list empties the panel.
	 */
	public void setRankData(SessionList data) {
		clearChildren();
		// A list object whose sessions are null is treated like a null list.
		if (data == null || data.getSessions() == null) {
			return;
		}
		Label.LabelStyle style = new Label.LabelStyle(assets.font15, Color.WHITE);
		// Numbers start at 1 and follow list order, so the third session is shown as 3.
		int rank = 1;
		for (GameSession session : data.getSessions()) {
			add(new Label(String.valueOf(rank++), style)).width(60).height(40);
			add(new Label(session.getNickname(), style)).expandX().left();
			row();
		}
	}

	@Override
	public void setContent(Table content) {
		clearChildren();
		// The given table fills the whole panel as its only child.
		add(content).expand().fill();
	}
}
