/*
 * Builds a drop-down menu as a scene2d Group: a backdrop image that covers the stage and, above
 * it, a fixed-size Window holding a column of icon-and-label rows. The constructor lays out
 * everything once. show sizes the backdrop and places the window before adding the group to a
 * stage, and hide removes the group again. A click on the backdrop hides the menu through
 * HideMenuListener. The row tables are exposed through getters so other code can attach its own
 * handlers to them. The badge count is pushed in from outside through setBadgeCount.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GlobalServices;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.GameState;
import game.client.assets.AssetLibrary;

public class GameMenu extends Group {
	private       Image    backdrop;
	private       Table    content;
	private       NarrowBadge badge;
	private       Table    notificationRow;
	private       Table    rewardRow;
	private       Table    settingsRow;
	private       Table    exitRow;
	private       Window   window;
	public GameMenu(AssetLibrary assets) {
		backdrop = new Image(assets.getPopupStyle().overlay);
		backdrop.addListener(new HideMenuListener(this));

		content = new Table();
		TextureRegion settingsTextureRegion = assets.caiDatIcon;
		TextureRegion exitTextureRegion = assets.dangXuatIcon;
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = assets.semiboldFont;
		labelStyle.fontColor = Color.WHITE;

		Image settingsImage = new Image(settingsTextureRegion);
		badge = new NarrowBadge(assets);
		Image exitImage = new Image(exitTextureRegion);
		Image rewardImage = new Image(assets.quaIcon);

		Label settingsLabel = new Label("Cài đặt", labelStyle);
		settingsLabel.setAlignment(Align.left);
		Label notificationLabel = new Label("Thông báo", labelStyle);
		notificationLabel.setAlignment(Align.left);
		Label rewardLabel = new Label("Nhận thưởng", labelStyle);
		rewardLabel.setAlignment(Align.left);
		Label exitLabel = new Label("Thoát game", labelStyle);
		exitLabel.setAlignment(Align.left);

		notificationRow = new Table();
		// The badge cell is fixed at 24 by 26 and indented 20, the same as the reward icon cell,
		// so the labels of both rows line up.
		notificationRow.add(badge).padLeft(20).size(24, 26);
		notificationRow.add(notificationLabel).expand().padLeft(5).fill();
		content.add(notificationRow).height(28).expand().center().fill();
		content.row();
		// rewardRow is always created, so getRewardRow never returns null. It is placed in content
		// only when the round check below passes, and that check runs once, at construction.
		rewardRow = new Table();
		// The reward row is only shown while a round is available
		if (GlobalServices.getServices().get(ServiceRegistry.class).find(GameState.class).getRound() != null) {
			rewardRow.add(rewardImage).padLeft(20).size(24, 26);
			rewardRow.add(rewardLabel).expand().padLeft(5).fill();
			content.add(rewardRow).height(28).expand().center().fill();
			content.row();
		}
		// A 2-unit divider, stretched across the full width, separates the upper rows from the
		// settings row.
		content.add(new Image(assets.lineNgang)).expandX().fillX().height(2);
		content.row();
		settingsRow = new Table();
		settingsRow.add(settingsImage).padLeft(20);
		settingsRow.add(settingsLabel).expand().padLeft(5).fill();
		content.add(settingsRow).height(28).expand().center().fill();
		content.row();
		content.add(new Image(assets.lineNgang)).expandX().fillX().height(2);
		content.row();
		exitRow = new Table();
		exitRow.add(exitImage).padLeft(20);
		exitRow.add(exitLabel).expand().padLeft(5).fill();
		content.add(exitRow).height(28).expand().fill().center();
		Window.WindowStyle winStyle = new Window.WindowStyle();
		// The nine-patch split is 10 left, 10 right, 5 top and 5 bottom, so the background
		// stretches without distorting its borders.
		winStyle.background = new NinePatchDrawable(new NinePatch(assets.bgMessage, 10, 10, 5, 5));
		winStyle.titleFont = assets.semiboldFont;
		window = new Window("", winStyle);
		window.setMovable(false);
		// The size is fixed at 200 by 221. The position set on the next line is replaced whenever
		// show runs.
		window.setSize(200.0F, 221.0F);
		window.setPosition(5.0F, 50.0F);
		window.add(content).expand().fill();
		// The backdrop is added before the window, so the window is drawn on top and gets clicks
		// first; only clicks that miss the window reach the backdrop's hide listener.
		addActor(backdrop);
		addActor(window);
		setTouchable(Touchable.enabled);
	}

	public void setBadgeCount(int newCount) {
		badge.setCount(newCount);
	}

	public void show(Stage stage) {
		// The backdrop covers the whole stage. The window is pinned to the right edge, 70 below
		// the top: on a 1280 by 720 stage it lands at x 1280 - 200 = 1080, y 720 - 221 - 70 = 429.
		backdrop.setSize(stage.getWidth(), stage.getHeight());
		window.setPosition(stage.getWidth() - window.getWidth(), stage.getHeight() - window.getHeight() - 70);
		stage.addActor(this);
	}

	@Override
	public void setPosition(float x, float y) {
		window.setPosition(x, y);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	/**
	 * Returns the result of remove(), which is true only when the menu was attached to a parent.
	 */
	public boolean hide() {
		return remove();
	}

	public Table getExitRow() {
		return exitRow;
	}

	public Table getSettingsRow() {
		return settingsRow;
	}

	public Table getNotificationRow() {
		return notificationRow;
	}

	public Table getRewardRow() {
		return rewardRow;
	}
}
