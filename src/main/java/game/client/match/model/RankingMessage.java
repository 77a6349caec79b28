/*
 * Match message wrapping a ranking list of player entries; the list is stored as given, not
 * copied.
 */
package game.client.match.model;

import game.client.model.ItemListData;

import java.util.List;

public class RankingMessage extends MatchMessage {
	private List<ItemListData> ranking;

	public List<ItemListData> getRanking() {
		return ranking;
	}

	public RankingMessage(List<ItemListData> ranking) {
		this.ranking = ranking;
	}
}
