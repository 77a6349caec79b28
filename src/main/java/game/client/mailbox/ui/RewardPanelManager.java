/*
 * Keeps the latest account data and promo list, and feeds them into a MailboxDialog that is built
 * on first use. As a ServiceListener it receives account changes and resets; each update is stored
 * and, once the dialog exists, forwarded to it straight away. show builds and styles the dialog on
 * the first call. It then refills the dialog from the stored values, so updates that arrived
 * before it existed are not lost, and finally shows and centres it.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.assets.AssetLibrary;
import game.client.hud.Padding;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceListener;
import game.client.a.services.lobby.Event;
import game.client.session.AccountList;

import java.util.List;

public class RewardPanelManager implements ServiceListener<AccountList>{
    /**
     * Holds the latest account from onChanged; it is null before the first change and again after
     * onReset.
     */
    private AccountList account;
    private MailboxDialog panel;
    private final ScreenSize uiFactory;
    private final ServiceLocator context;
    private final AssetLibrary resources;
    /**
     * Holds the latest promo list; it stays null until setPromoList is called and is passed to the
     * dialog unchanged.
     */
    private List<Event> promoList;

    public RewardPanelManager (ServiceLocator context) {
        this.context = context;
        this.resources = context.get(AssetLibrary.class);
        this.uiFactory = context.get(ScreenSize.class);
    }

    @Override
    public void onChanged (AccountList account) {
        this.account = account;
        if (panel != null) {
            panel.setMail(this.account);
        }
    }
  

    public void setPromoList(List<Event> promoList) {
    	this.promoList = promoList;
		if (panel != null) {
			panel.setItems(promoList);
		}
    }

    @Override
    public void onReset () {
        account = null;
        if (panel != null) {
            panel.setMail((AccountList) null);
        }
    }

    /**
     * Page 1 switches the dialog to notifications and any other page number shows messages. Before
     * the first show there is no dialog, so the call does nothing.
     */
    public void onPageSelected (int page) {
        if (panel != null) {
            if (page == 1) {
                panel.showNotifications();
            } else {
                panel.showMessages();
            }
        }
    }

    /**
     * Shows the mailbox popup for the user
     * @param stage Stage to show the popup on
     */
    public void show (Stage stage) {
        // The skin and dialog are built only once per manager, sized to the stage passed on that
        // first call; later calls reuse them.
        if (panel == null) {
            MailboxSkin skin = new MailboxSkin();
            skin.titleFont = resources.titleFont;
            skin.background = resources.getBgLon();
            skin.overlay = resources.getPopupBgPatch();
            skin.titlePadding = new Padding(0, 5, 0, 2);
            skin.scrollBar = new Image(resources.lineRegionAlt);
            skin.avatarTexture = resources.getCloseIconDrawable();
            skin.avatarPadding = new Padding(0, 0, 0, 0);
            skin.listBackground = resources.getLineThongBaoPatch();
            skin.listFont = resources.font15;
            skin.contentFont = resources.font15;
            skin.selectedBackground = resources.getTabNotifyActive();
            skin.normalBackground = resources.getTabNotifyNormal();
            panel = new MailboxDialog(stage.getWidth(), stage.getHeight(), skin);
        }
        // Reapplies the stored data each time the dialog is shown, including values that came in
        // while it was null.
        panel.setMail(account);
        panel.setItems(promoList);
        panel.show(stage, null);
        // The size is set after show, and the centring uses that size: on an 800x480 stage the
        // dialog lands at ((800-682)/2, (480-444)/2) = (59, 18).
        panel.setSize(682, 444);
        panel.setPosition((stage.getWidth() - panel.getWidth()) / 2, (stage.getHeight() - panel.getHeight()) / 2);
    }
}
