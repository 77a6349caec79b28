/*
 * Event wrapping a list of ItemListData results. The constructor's reference is kept and returned
 * by getResults() with no copy or null check.
 */
package game.client.phom.event;

import game.client.model.ItemListData;

import java.util.List;

public class SendCardsEvent extends PhomBaseEvent {
	private static final long serialVersionUID = 1L;
	private List<ItemListData> results;

	public SendCardsEvent(List<ItemListData> results) {
		super();
		this.results = results;
	}

	public List<ItemListData> getResults() {
		return results;
	}
	
}
