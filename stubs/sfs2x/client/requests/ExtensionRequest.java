/*
 * Stand-in for the SmartFox client API's extension request: a command, its parameters and the
 * room it is addressed to (null for the zone).
 */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import sfs2x.client.entities.Room;

public class ExtensionRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private final String command;

    private final ISFSObject params;

    private final Room room;

    public ExtensionRequest(String command, ISFSObject params, Room room) {
        super("extension");
        this.command = command;
        this.params = params;
        this.room = room;
    }

    public ExtensionRequest(String command, ISFSObject params) {
        this(command, params, null);
    }

    public String getCommand() {
        return command;
    }

    public ISFSObject getParams() {
        return params;
    }

    public Room getRoom() {
        return room;
    }
}
