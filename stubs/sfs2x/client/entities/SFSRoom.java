/*
 * Stand-in for the SmartFox client API's room entity: an id and a name.
 */
package sfs2x.client.entities;

import java.io.Serializable;

public class SFSRoom implements Room, Serializable {

    private static final long serialVersionUID = 1L;

    private final int id;

    private final String name;

    public SFSRoom(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
