package game.client.session;

import java.util.Collections;
import java.util.List;

/**
 * List of accounts that is never returned as null.
 */
public class AccountList {

	private List<Account2> accounts;

	public List<Account2> getAccounts() {
		// A missing list reads as an empty, immutable list, so callers need not check for null.
		return this.accounts == null ? Collections.<Account2> emptyList() : this.accounts;
	}

	public void setAccounts(List<Account2> list) {
		this.accounts = list;
	}

}
