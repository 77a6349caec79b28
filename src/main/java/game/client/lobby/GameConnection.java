/*
 * Forwards outgoing byte arrays to a Netty channel, but only while the shared atomic state reads
 * CONNECTED. In every other state the current state is logged and the bytes are dropped.
 */
package game.client.lobby;

import game.client.network.ByteConsumer;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.concurrent.atomic.AtomicReference;

public class GameConnection implements ByteConsumer {


    final private static Logger LOG = LoggerFactory.getLogger(GameConnection.class);
    private Channel channel;
    final private AtomicReference<ConnectionState> state = new AtomicReference<ConnectionState>(ConnectionState.DISCONNECTED);

    @Override
    public void accept(byte[] bytes) {
        ConnectionState current;
        current = state.get();
        LOG.info("connection state:" + current);
        if (current == ConnectionState.CONNECTED) {
            // wrappedBuffer wraps the array without copying it, so the caller must not change the
            // bytes after handing them over.
            channel.writeAndFlush(Unpooled.wrappedBuffer(bytes));
        }
    }

}
