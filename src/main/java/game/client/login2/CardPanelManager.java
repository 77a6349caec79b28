/*
 * Keeps a set of player cards and two info panels in step with the current PlayerState. The get
 * methods build widgets lazily, and each starts from the PlayerState found in the ServiceRegistry
 * at that moment. After that, the ServiceListener callbacks push each change, or a null on reset,
 * to every tracked widget.
 */
package game.client.login2;

import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.service.ServiceLocator;
import game.client.session.PlayerState;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;

import java.util.ArrayList;
import java.util.List;

public class CardPanelManager implements ServiceListener<PlayerState> {

	private PlayerInfoPanel firstInfoPanel;
	private PlayerInfoPanel secondInfoPanel;
	private final ServiceLocator services;
	PlayerCardTable cachedCard = null;
	/**
	 * Cards handed out by getCard. The list is only ever added to, so each of those cards keeps
	 * receiving updates.
	 */
	private final List<PlayerCardTable> cards;

	public CardPanelManager(ServiceLocator services) {
		this.services = services;
		cards = new ArrayList<>();
	}

	/**
	 * Updates every tracked card, then only those info panels that have been created. A panel that
	 * was never requested stays null and is skipped.
	 */
	@Override
	public void onChanged(PlayerState account) {
		for (PlayerCardTable card : cards) {
			card.setAccount(account);
		}

		if (firstInfoPanel != null) {
			firstInfoPanel.setAccount(account);
		}

		if (secondInfoPanel != null) {
			secondInfoPanel.setAccount(account);
		}
	}

	/**
	 * Blanks the same widgets by passing null, which their setAccount turns into empty labels.
	 */
	@Override
	public void onReset() {
		for (PlayerCardTable card : cards) {
			card.setAccount((PlayerState) null);
		}

		if (firstInfoPanel != null) {
			firstInfoPanel.setAccount(null);
		}

		if (secondInfoPanel != null) {
			secondInfoPanel.setAccount(null);
		}
	}

	/**
	 * Returns cachedCard when it is set, ignoring width and height. Otherwise it builds a tracked
	 * card: the badge gets an OpenProfileListener and the name area gets an OpenShopListener.
	 */
	public PlayerCardTable getCard(float width, float height) {
		PlayerCardTable card;
		if (cachedCard != null) {
			card = cachedCard;
		} else {
			card = new PlayerCardTable(this, width, height, services.get(AssetLibrary.class), services.get(MoneyFormatter.class));
			card.setAccount(services.get(ServiceRegistry.class).find(PlayerState.class));
			cards.add(card);
			card.getBadgeTable().addListener(new OpenProfileListener(this));
			card.getNameTable().addListener(new OpenShopListener(this));
		}
		return card;
	}

	public PlayerInfoPanel getFirstInfoPanel(float width, float height) {
		// Created on the first call only. Later calls return the same panel and ignore width and
		// height.
		if (firstInfoPanel == null) {
			firstInfoPanel = new PlayerInfoPanel(this, width, height, services.get(AssetLibrary.class), services.get(MoneyFormatter.class));
			PlayerState account = services.get(ServiceRegistry.class).find(PlayerState.class);
			firstInfoPanel.setAccount(account);
		}
		return firstInfoPanel;
	}

	public PlayerCardTable createCard(float width, float height) {
		// This card is not added to cards and gets no listeners, so onChanged and onReset never
		// update it.
		PlayerCardTable card = new PlayerCardTable(this, width, height, services.get(AssetLibrary.class), services.get(MoneyFormatter.class));
		return card;
	}

	public PlayerInfoPanel getSecondInfoPanel(float width, float height) {
		if (secondInfoPanel == null) {
			secondInfoPanel = new PlayerInfoPanel(this, width, height, services.get(AssetLibrary.class), services.get(MoneyFormatter.class));
			PlayerState account = services.get(ServiceRegistry.class).find(PlayerState.class);
			secondInfoPanel.setAccount(account);
		}
		return secondInfoPanel;
	}
}
