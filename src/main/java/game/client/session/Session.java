/*
 * Login session identified by a fixed key, holding username, channel, a versioned token, data,
 * level and rank, and telling one optional SessionListener about changes. Equality and hash use
 * only the key.
 */
package game.client.session;

import java.util.Objects;

public class Session {

	private String username;

	private String channel;

	private EventEntry token;

	/**
	 * Volatile, so other threads see the latest array reference.
	 */
	private volatile byte[] data;

	private Integer level;

	private Integer rank;

	private SessionListener listener;

	private final String key;

	public Session(String userId) {
		this.key = userId;
	}

	public String getUsername() {
		return this.username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getKey() {
		return this.key;
	}

	public byte[] getData() {
		return this.data;
	}

	public EventEntry getToken() {
		return this.token;
	}

	/**
	 * Equal versions still replace, e.g. a held version 3 accepts 3 or 4 but stays for 2; the
	 * listener is told even when nothing changed.
	 */
	public void setToken(EventEntry token) {
		// an older token never replaces a newer one
		if ((token != null) && ((this.token == null) || (this.token.getVersion() <= token.getVersion()))) {
			this.token = token;
		}

		if (this.listener != null) {
			this.listener.onSessionChanged();
		}
	}

	/**
	 * Unlike setToken, replaces without any version check, null included, then notifies the
	 * listener.
	 */
	public void replaceToken(EventEntry token) {
		this.token = token;
		if (this.listener != null) {
			this.listener.onSessionChanged();
		}
	}

	public String getChannel() {
		return this.channel;
	}

	/**
	 * Each channel change fires onSessionClosed, not onSessionChanged.
	 */
	public void setChannel(String channel) {
		this.channel = channel;
		if (this.listener != null) {
			this.listener.onSessionClosed();
		}
	}

	public void setListener(SessionListener listener) {
		this.listener = listener;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(key);
	}

	@Override
	public boolean equals(Object obj) {
		// The other session's key is the receiver, so a null key there throws
		// NullPointerException.
		return (obj instanceof Session) ? ((Session) obj).key.equals(key) : false;
	}

	public Integer getRank() {
		return this.rank;
	}

	public Integer getLevel() {
		return this.level;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

}
