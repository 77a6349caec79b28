/*
 * Serializable state for one player entry under a fixed key, with an optional Profile that feeds
 * the slot and detail getters, plus title, times, flags and a transient Session link.
 * updateStartTime and updateEndTime change times only when serverTime exceeds threshold; the plain
 * setters always apply.
 */
package game.client.session;

import game.client.a.services.Service;

import java.io.Serializable;
import java.util.List;

public class PlayerState implements Service, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 0 and no method here sets it, so the update methods apply whenever serverTime is
	 * positive.
	 */
	private int threshold;

	private Boolean verified;

	private Boolean active;

	private Boolean transferEnabled;

	private Boolean giftCodeDisabled;

	private Integer count;

	private final Profile profile;

	private String title;

	private final String key;

	private final List<Object> extras;

	private Long startTime;

	private Long endTime;

	/**
	 * Transient, so it is null after deserialization until setSession is called again.
	 */
	private transient Session session;

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getCount() {
		return this.count;
	}

	public PlayerState(Profile profile, String name, Long start, Long end, String id, List<Object> extras) {
		this.profile = profile;
		this.title = name;
		this.key = id;
		this.extras = extras;
		this.startTime = start;
		this.endTime = end;
	}

	public void setTransferEnabled(Boolean transferEnabled) {
		this.transferEnabled = transferEnabled;
	}

	public void setGiftCodeDisabled(Boolean giftCodeDisabled) {
		this.giftCodeDisabled = giftCodeDisabled;
	}

	/**
	 * Key-only form: profile is null, so the detail getters return null and getSlotCount returns
	 * 0; title and times stay null.
	 */
	public PlayerState(String key) {
		this.profile = null;
		this.session = null;
		this.key = key;
		this.extras = null;
	}

	public String getTitle() {
		return this.title;
	}

	public Session getSession() {
		return this.session;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getSlotCount() {
		return (this.profile != null) ? this.profile.getSlotCount() : 0;
	}

	public String getDetail() {
		return (this.profile != null) ? this.profile.getDetail() : null;
	}

	public String getDetailName() {
		return (this.profile != null) ? this.profile.getDetailName() : null;
	}

	public String getDetailKey() {
		return (this.profile != null) ? this.profile.getDetailKey() : null;
	}

	public Profile getProfile() {
		return this.profile;
	}

	public String getKey() {
		return this.key;
	}

	public Long getStartTime() {
		return this.startTime;
	}

	public Long getEndTime() {
		return this.endTime;
	}

	public void setSession(Session session) {
		this.session = session;
	}

	/**
	 * Strict comparison: with threshold 0, serverTime 0 keeps startTime while 1 replaces it, even
	 * with null; updateEndTime follows the same rule.
	 */
	public void updateStartTime(Long startTime, long serverTime) {
		if (serverTime > this.threshold) {
			this.startTime = startTime;
		}
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public void updateEndTime(Long endTime, long serverTime) {
		if (serverTime > this.threshold) {
			this.endTime = endTime;
		}
	}

	public void setVerified(Boolean verified) {
		this.verified = verified;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

}
