/*
 * Stand-in for the SmartFox client API's request base: a request kind and the values it carries,
 * sent whole to the server by SmartFox.send.
 */
package sfs2x.client.requests;

import java.io.Serializable;

public abstract class BaseRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String kind;

    protected BaseRequest(String kind) {
        this.kind = kind;
    }

    public String getKind() {
        return kind;
    }
}
