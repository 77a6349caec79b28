/*
 * Immutable snapshot of two nullable balances plus a primitive version. Each balance is also
 * exposed under two other getter names that return the same field, so renaming or changing a field
 * affects every alias. It is Serializable with a fixed serialVersionUID, so changing field types
 * breaks reading instances serialized earlier.
 */
package game.client.session;

import java.io.Serializable;

/**
 * A player's two balances, gold and coin, stamped with a version: a session keeps the newest one.
 */
public class EventEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Long gold;

	private final Long coin;

	private final long version;

	public EventEntry(Long gold, Long coin, long version) {
		this.gold = gold;
		this.coin = coin;
		this.version = version;
	}

	public Long getGold() {
		return this.gold;
	}

	public Long getCoin() {
		return this.coin;
	}

	/** Gold, under the name balance snapshots read it by. */
	public Long getStartTime() {
		return this.gold;
	}

	/** Gold, as the amount a badge shows. */
	public Long getAmount() {
		return this.gold;
	}

	/** Coin, under the name balance snapshots read it by. */
	public Long getEndTime() {
		return this.coin;
	}

	/** Coin, the silver currency. */
	public Long getSilver() {
		return this.coin;
	}

	public long getVersion() {
		return this.version;
	}
}
