/*
 * Holds two values fixed at construction; getSecond returns the second.
 */
package game.client.platform;

public class Pair<F, S> {

	private final F first;
	private final S second;

	public Pair(F first, S second) {
		this.first = first;
		this.second = second;
	}

	public S getSecond() {
		return this.second;
	}
}
