/*
 * Serializable timed event in a numbered slot, with nullable Long start, end, interval and expiry
 * times plus a fixed duration and message, all set in the constructor.
 */
package game.client.session;

import java.io.Serializable;

public class TimedEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int slot;

	private final String message;

	private final String label;

	private Long startTime;

	private Long endTime;

	private Long interval;

	private Long expireTime;

	private final long duration;

	public TimedEvent(int slot, Long startTime, Long endTime, Long interval, Long expireTime, long duration, String message) {
		this.slot = slot;
		// The constructor takes no label, so every event built here has an empty one.
		this.label = "";
		this.startTime = startTime;
		this.endTime = endTime;
		this.interval = interval;
		this.expireTime = expireTime;
		this.duration = duration;
		this.message = message;
	}

	public Long getStartTime() {
		return this.startTime;
	}

	public Long getEndTime() {
		return this.endTime;
	}

	public Long getExpireTime() {
		return this.expireTime;
	}

	public int getSlot() {
		return this.slot;
	}

	public long getDuration() {
		return this.duration;
	}

}
