/*
 * Base for senders that write framed packets to a ByteConsumer: each packet is a two-byte command
 * id followed by a body, and the ready, unready and continue commands are sent with an empty body.
 */
package game.client.net.sender;

import game.client.ClientCommand;
import game.client.network.ByteConsumer;

import java.nio.ByteBuffer;

public abstract class AbstractGameSender {
    protected final ByteConsumer connection;
    protected static final byte[] EMPTY_BODY = new byte[0];

    public AbstractGameSender(ByteConsumer connection) {
        this.connection = connection;
    }

    /**
     * ByteBuffer writes big-endian, so id 0x0102 with body {7} gives {0x01, 0x02, 0x07}; a null
     * body throws NullPointerException on body.length.
     */
    protected byte[] buildPacket(short commandId, byte[] body) {
        ByteBuffer buffer = ByteBuffer.allocate(2 + body.length);
        buffer.putShort(commandId);
        buffer.put(body);
        return buffer.array();
    }

    public void sendReady() {
        connection.accept(buildPacket(ClientCommand.R_READY_CMD.getId(), EMPTY_BODY));
    }

    public void sendUnready() {
        connection.accept(buildPacket(ClientCommand.R_UNREADY_CMD.getId(), EMPTY_BODY));
    }

    public void sendContinue() {
        connection.accept(buildPacket(ClientCommand.R_CONTINUE_CMD.getId(), EMPTY_BODY));
    }
}
