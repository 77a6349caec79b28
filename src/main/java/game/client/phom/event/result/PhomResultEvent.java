/*
 * Mutable result event holding an integer result code and a list of melds, both set through
 * setters. resultCode stays 0 and melds stays null until set, and setMelds keeps the list
 * reference as given.
 */
package game.client.phom.event.result;

import game.client.phom.PlayerHand;
import game.client.phom.event.PhomBaseEvent;

import java.util.List;

public class PhomResultEvent extends PhomBaseEvent {
	private static final long serialVersionUID = 1L;
	private int resultCode;
	private List<PlayerHand> melds;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public List<PlayerHand> getMelds() {
		return melds;
	}

	public void setMelds(List<PlayerHand> melds) {
		this.melds = melds;
	}

}
