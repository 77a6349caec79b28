/*
 * Mutable bean of three nullable strings, name, token and email. Each changes only through its
 * setter, and all are null until set.
 */
package game.client.session;

/**
 * Account with a name, a token and an email.
 */
public class Announcement {

	private String name;

	private String token;

	private String email;

	public String getName() {
		return this.name;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return this.email;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getToken() {
		return this.token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
