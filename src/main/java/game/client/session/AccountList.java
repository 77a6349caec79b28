/*
 * Holds Announcement entries; getAccounts never returns null, giving an immutable empty list until
 * a list is set.
 */
package game.client.session;

import java.util.Collections;
import java.util.List;

public class AccountList {

	private List<Announcement> accounts;

	public List<Announcement> getAccounts() {
		return this.accounts == null ? Collections.<Announcement> emptyList() : this.accounts;
	}

	public void setAccounts(List<Announcement> list) {
		this.accounts = list;
	}

}
