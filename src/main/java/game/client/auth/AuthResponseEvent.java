/*
 * Carries the fields decoded from a login reply: session id, numeric user id, names, avatar, gold
 * and coin balances, fbId, mobile and three optional values. It is both a Service and a Message,
 * so AuthHandler can read it to build PlayerState and also return it on the message list. The
 * fields are filled through plain setters after the no-arg constructor, and nothing is validated.
 */
package game.client.auth;

import game.client.registry.Message;
import game.client.a.services.Service;

/**
 * Response event for authentication process.
 */
public class AuthResponseEvent implements Service, Message {
	private static final long serialVersionUID = 1L;
	
	private String sessionId;
	private int userId;
	private String username;
	private String fullname;
	private String avatar;
	private long gold;
	private long coin;
	/**
	 * A value of zero or below means no linked id; AuthHandler treats only positive values as
	 * linked.
	 */
	private long fbId;
	private String mobile;
	/**
	 * jar, enabled and locked are boxed so that null can mean "not sent"; AuthHandler copies them
	 * only when they are non-null.
	 */
	private Integer jar;
	
	private Boolean enabled;
	private Boolean locked;
	
	/**
	 * Leaves every field at its default: null for references and zero for numbers.
	 */
	public AuthResponseEvent() {}

	public Integer getJar() {
		return jar;
	}

	public void setJar(Integer jar) {
		this.jar = jar;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}
	
	public void setLocked(Boolean locked) {
		this.locked = locked;
	}
	
	public Boolean getLocked() {
		return locked;
	}
	
	public Boolean getEnabled() {
		return enabled;
	}
	
	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public long getGold() {
		return gold;
	}

	public void setGold(long gold) {
		this.gold = gold;
	}

	public long getCoin() {
		return coin;
	}

	public void setCoin(long coin) {
		this.coin = coin;
	}

	public long getFbId() {
		return fbId;
	}

	public void setFbId(long fbId) {
		this.fbId = fbId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public String toString() {
		// Writes name=value pairs, each followed by a pipe, for example
		// "AuthResponseEvent:sessionId=s|userId=7|...|mobile=m|". enabled and locked are left out,
		// and null fields print as "null".
		StringBuilder builder= new StringBuilder("AuthResponseEvent:");
		
		builder.append("sessionId").append( "=" ).append(sessionId);
		builder.append("|");
		builder.append("userId").append( "=" ).append(userId);
		builder.append("|");
		builder.append("username").append( "=" ).append(username);
		builder.append("|");
		builder.append("avatar").append( "=" ).append(avatar);
		builder.append("|");
		builder.append("coin").append( "=" ).append(coin);
		builder.append("|");
		builder.append("fbId").append( "=" ).append(fbId);
		builder.append("|");
		builder.append("fullname").append( "=" ).append(fullname);
		builder.append("|");
		builder.append("gold").append( "=" ).append(gold);
		builder.append("|");
		builder.append("jar").append( "=" ).append(jar);
		builder.append("|");
		builder.append("mobile").append( "=" ).append(mobile);
		builder.append("|");
		
		return builder.toString();
	}
	
}
