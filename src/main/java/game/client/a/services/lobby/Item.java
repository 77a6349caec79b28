/*
 * Plain bean for one item: a name, a count and a level, stored as given with no checks, so count
 * and level may be any int, negatives included.
 */
package game.client.a.services.lobby;

public class Item {

	private String name;

	private int count;

	private int level;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return this.count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getLevel() {
		return this.level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

}
