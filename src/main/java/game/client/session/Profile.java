/*
 * Immutable record of an int id and three strings, all set once in the constructor. Several
 * getters are aliases: getId, getSlotId and getSlotCount all return id, while getDetail,
 * getDetailKey and getDetailName return username, fullname and mobile.
 */
package game.client.session;

/**
 * The signed-in account as the auth reply gives it: id, account name, full name and phone.
 */
public class Profile {

	private final int id;

	private final String username;

	private final String fullname;

	private final String mobile;

	public Profile(int id, String username, String fullname, String mobile) {
		this.id = id;
		this.username = username;
		this.fullname = fullname;
		this.mobile = mobile;
	}

	public int getId() {
		return this.id;
	}

	public int getSlotId() {
		return this.id;
	}

	public int getSlotCount() {
		return this.id;
	}

	public String getDetail() {
		return this.username;
	}

	public String getDetailKey() {
		return this.fullname;
	}

	public String getDetailName() {
		return this.mobile;
	}

}
