/*
 * Builds a two-tab mailbox dialog. The message tab shows a mail list panel, and the notification
 * tab shows a scrolled list of announcement titles beside a content pane. The tab listeners call
 * showMessages or showNotifications, which swap the tab highlights and replace what the body table
 * holds. setMail fills the title list and shows the first entry's text and optional link. Clicking
 * an entry hands control to MailLinkListener, which writes into the package-private content and
 * link widgets and swaps the link listener through setLinkListener.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GlobalServices;
import game.client.a.services.lobby.Event;
import game.client.session.Announcement;
import game.client.session.AccountList;
import game.client.assets.AssetLibrary;
import game.client.assets.TaiXiuTextures;
import game.client.hud.AvatarDialog;
import game.client.loading.WidgetFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MailboxDialog extends AvatarDialog
{
	private AccountList currentMail;
	private Table notificationTab;
	private Table messageTab;
	private Label notificationLabel;
	private Label messageLabel;
	private final MailboxSkin skin;
	/**
	 * Holds one MailItem per announcement and is rebuilt by setMail.
	 */
	private final Table mailList;
	private final ScrollPane listScroll;
	final Label contentLabel;
	final Label linkLabel;
	/**
	 * Hidden until the shown announcement has an email value.
	 */
	final Table linkBox;
	private MailListPanel listView;
	private Group contentGroup;
	private Table bodyTable;
	/**
	 * The listener currently on the link label, kept so setLinkListener can remove it before
	 * adding the next one.
	 */
	private ClickListener linkListener;

	/**
	 * Creates the mailbox dialog.
	 * 
	 * @param width the width.
	 * @param height the height.
	 * @param skin the skin containing components decorations.
	 */
	public MailboxDialog(float width, float height, MailboxSkin skin)
	{
		super("H\u1ed8P TH\u01af", skin);
		this.skin = skin;
		padBottom(skin.background.getBottomHeight() - 0f);
		padTop(skin.background.getTopHeight() + 82f);
		padRight(skin.background.getRightWidth() + 20f);
		padLeft(skin.background.getLeftWidth() + 20f);
		mailList = new Table();
		mailList.defaults().top();
		mailList.align(Align.top);
		Table contentPanel = new Table();
		contentPanel.setBackground(skin.listBackground);
		// The title list is 132 wide and 285 tall; the content pane is placed right after it at x
		// 132, with the same height.
		listScroll = new ScrollPane(mailList);
		listScroll.setWidth(132);
		listScroll.setHeight(285);
		ScrollPane contentScroll = new ScrollPane(contentPanel);
		// Only vertical scrolling is allowed, so wrapped content grows downwards instead of
		// sideways.
		contentScroll.setScrollingDisabled(true, false);
		contentScroll.setWidth(513);
		contentScroll.setHeight(285);
		Label.LabelStyle contentStyle = new Label.LabelStyle(skin.contentFont, Color.WHITE);
		contentLabel = new Label("", contentStyle);
		contentLabel.setWrap(true);
		contentLabel.setAlignment(Align.topLeft);
		AssetLibrary assets = GlobalServices.getServices().get(AssetLibrary.class);
		linkLabel = WidgetFactory.createLightLabel(assets, "");
		linkBox = new Table();
		linkBox.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().linkIcon, 2, 2, 2, 2)));
		linkBox.add(linkLabel);
		// Fixing the label width at 502 gives wrapping a width to break at inside the 513-wide
		// pane.
		contentPanel.add(contentLabel).padLeft(10).width(502).padTop(5).padRight(10).left();
		contentPanel.align(Align.top);
		contentPanel.row();
		contentPanel.add(linkBox).expand().padBottom(10);
		linkBox.setVisible(false);
		contentScroll.setX(listScroll.getWidth());
		skin.scrollBar.setHeight(315f);
		skin.scrollBar.setWidth(9f);
		skin.scrollBar.setX(contentScroll.getX());
		listView = new MailListPanel(GlobalServices.getServices().get(AssetLibrary.class));
		contentGroup = new Group();
		contentGroup.addActor(contentScroll);
		// Both scroll panes are lifted 30 above the group's origin; they are placed by coordinates
		// because a Group does no layout of its own.
		listScroll.setY(30f);
		contentScroll.setY(30f);
		contentGroup.addActor(listScroll);
		skin.scrollBar.toFront();
		// buildTabs must run before showMessages below, since that method sets backgrounds and
		// colours on the tab widgets built here; bodyTable must exist by then as well.
		Table tabs = buildTabs();
		bodyTable = new Table();
		Table tabLayout = new Table();
		tabLayout.defaults().top();
		tabLayout.add(tabs).top().padTop(5);
		tabLayout.row();
		tabLayout.add(bodyTable).expand().fill().top().padTop(10);
		getContentTable().add(tabLayout).expand().fill();
		// The dialog opens on the message tab.
		showMessages();
	}

	final void showNotifications()
	{
		AssetLibrary assets = GlobalServices.getServices().get(AssetLibrary.class);
		notificationTab.setBackground(assets.getTabMessageActive());
		messageTab.setBackground(assets.getTabMessageNormal());
		notificationLabel.getStyle().fontColor = Color.WHITE;
		messageLabel.getStyle().fontColor = Color.GRAY;
		bodyTable.clear();
		contentGroup.setY(-14f);
		contentGroup.setX(-7f);
		// contentGroup is added as a plain actor rather than a cell, so the table doesn't size it
		// and the offset of -7, -14 applies as set.
		bodyTable.addActor(contentGroup);
	}

	final void showMessages()
	{
		AssetLibrary assets = GlobalServices.getServices().get(AssetLibrary.class);
		messageTab.setBackground(assets.getTabMessageActive());
		notificationTab.setBackground(assets.getTabMessageNormal());
		messageLabel.getStyle().fontColor = Color.WHITE;
		notificationLabel.getStyle().fontColor = Color.GRAY;
		bodyTable.clear();
		// The mail list panel fills a 680 by 270 cell.
		bodyTable.add(listView).expand().fill().width(680).height(270);
	}

	private Table buildTabs()
	{
		Table tabs = new Table();
		notificationTab = new Table();
		notificationTab.setTouchable(Touchable.enabled);
		notificationTab.setBackground(GlobalServices.getServices().get(AssetLibrary.class).getTabMessageNormal());
		messageTab = new Table();
		messageTab.setTouchable(Touchable.enabled);
		messageTab.setBackground(GlobalServices.getServices().get(AssetLibrary.class).getTabMessageActive());
		AssetLibrary assets = GlobalServices.getServices().get(AssetLibrary.class);
		notificationLabel = WidgetFactory.createCenteredLabel(assets, "Th\u00f4ng b\u00e1o");
		// The labels ignore touches, so a click on the text lands on the tab table and its
		// listener.
		notificationLabel.setTouchable(Touchable.disabled);
		messageLabel = WidgetFactory.createCenteredLabel(assets, "Tin nh\u1eafn");
		messageLabel.setTouchable(Touchable.disabled);
		notificationLabel.getStyle().fontColor = Color.GRAY;
		notificationTab.add(notificationLabel).padTop(-8f);
		notificationTab.setTouchable(Touchable.enabled);
		notificationTab.addListener(new NotificationTabListener(this));
		messageTab.addListener(new MessageTabListener(this));
		messageTab.add(messageLabel).padTop(-8f);
		// Each tab is 148 by 40, with a gap of 20 between them.
		tabs.add(notificationTab).size(148, 40);
		tabs.add(messageTab).size(148, 40).padLeft(20);
		return tabs;
	}

	/**
	 * Replaces the click listener of the link label, so only the shown item's link opens.
	 */
	void setLinkListener(ClickListener listener)
	{
		// Without removing the old listener, one click would open every link shown so far.
		if (linkListener != null)
		{
			linkLabel.removeListener(linkListener);
		}
		linkListener = listener;
		linkLabel.addListener(listener);
	}

	public void setItems(List<Event> list)
	{
		listView.setMails(list);
	}

	public void setMail(AccountList playerState)
	{
		// A null state is treated as an empty account list.
		if (playerState == null)
		{
			playerState = new AccountList();
		}
		// Removes the items built by the previous call.
		mailList.clearChildren();
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = skin.listFont;
		style.fontColor = Color.WHITE;
		List<Announcement> list = playerState.getAccounts();
		// One map is shared by every item's listener, so a click on any item can deselect all
		// items of this list.
		Map<MailItem, Announcement> accountMap = new HashMap<>(list.size());
		MailItem firstItem = null;
		if (list != null && list.size() > 0)
		{
			for (Announcement account : list)
			{
				final MailItem item = new MailItem(account.getName(), style, skin.selectedBackground, skin.normalBackground);
				if (firstItem == null)
				{
					firstItem = item;
				}
				mailList.add(item).expandX().fillX().width(119f).height(58f).padTop(2.5f).top();
				accountMap.put(item, account);
				item.addListener(new MailLinkListener(this, accountMap, item));
				mailList.row();
			}
			// The first item starts selected and its token and optional link are shown, the same
			// as a click on it would show.
			firstItem.setSelected(true);
			contentLabel.setText(list.get(0).getToken());
			if (list.get(0).getEmail() != null)
			{
				linkBox.setVisible(true);
				linkLabel.setText(list.get(0).getEmail());
				// This listener opens the email of element 0 of the list, read when the click
				// happens.
				setLinkListener(new OpenFirstLinkListener(this, list));
			}
			else
			{
				linkBox.setVisible(false);
			}
		}
		currentMail = playerState;
	}
}
