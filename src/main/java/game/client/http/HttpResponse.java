/*
 * Immutable HTTP reply holding a status code, a header map and raw body bytes, each kept by
 * reference exactly as passed to the constructor.
 */
package game.client.http;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HttpResponse {

	/**
	 * Stands for no reply: status -1, an empty header map and a null body, so getBody on it
	 * returns null.
	 */
	public static final HttpResponse EMPTY = new HttpResponse(-1, Collections.<String, List<String>> emptyMap(), null);

	private final int status;

	private final Map<String, List<String>> headers;

	private final byte[] body;

	public HttpResponse(int status, Map<String, List<String>> headers, byte[] body) {
		this.status = status;
		this.headers = headers;
		this.body = body;
	}

	public int getStatus() {
		return this.status;
	}

	public byte[] getBody() {
		return this.body;
	}

	@Override
	public String toString() {
		// Arrays.toString prints every body byte as a number, e.g. [72, 105], so large bodies give
		// long strings; a null body prints as null.
		return String.format("HttpResponse[status=%s, headers=%s, body=%s]", this.status, this.headers, Arrays.toString(this.body));
	}
}
