/*
 * Turns raw Bacay server commands from a SmartFoxServer extension into client Message lists. It
 * matches the command code against each ServerCommand in turn and hands the payload bytes, with
 * that command's id, to the shared PacketParser. The parser is taken from the ServiceLocator once,
 * at construction, and reused by every decode call. Most commands carry their payload as a byte
 * array under key m, two carry a single byte, and the started command carries none.
 */
package game.client.decoder;

import game.client.ServerCommand;
import game.client.registry.Message;
import game.client.service.ServiceLocator;
import game.client.net.protocol.PacketParser;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BacayEventDecoder implements ExtensionDecoder {
    private static final Logger LOG = LoggerFactory.getLogger("SFS2xLiengGameEventDecoder");
    private ServiceLocator locator;
    private PacketParser factory;

    /**
     * The PacketParser must be registered in the locator before this runs. With ServiceLocatorImpl
     * an absent entry yields null, and the first decode call would then fail.
     */
    public BacayEventDecoder(ServiceLocator locator) {
        this.locator = locator;
        this.factory = locator.get(PacketParser.class);
    }

    @Override
    public List<Message> decode(String cmd, ISFSObject params) {
        // The chain of ifs returns early on the first match that has a payload. A matching command
        // whose m array is missing falls through the remaining checks and ends by returning null.
        byte[] bytes;
        List<Message> incomingMessages = null;
        if (ServerCommand.BACAY_BET_CMD.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            if (bytes != null) {
                return factory.parseRanks(ServerCommand.BACAY_BET_CMD.getId(), bytes);
            }
        }
        if (ServerCommand.BACAY_BET_STARTED_CMD.getCode().equals(cmd)) {
            // A single byte is read and wrapped in a one-element array, so it goes through the
            // same parseRanks path as the array payloads.
            byte selfie = params.getByte("");
            bytes = new byte[] { selfie };
            if (bytes != null) {
                return factory.parseRanks(ServerCommand.BACAY_BET_STARTED_CMD.getId(), bytes);
            }
        }

        if (ServerCommand.BACAY_BIENGIOI_INVITE.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            if (bytes != null) {
                return factory.parseRanks(ServerCommand.BACAY_BIENGIOI_INVITE.getId(), bytes);
            }
        }
        if (ServerCommand.BACAY_BIENGIOI_REPLY.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            if (bytes != null) {
                return factory.parseRanks(ServerCommand.BACAY_BIENGIOI_REPLY.getId(), bytes);
            }
        }
        if (ServerCommand.BACAY_DEALCARD_CMD.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            if (bytes != null) {
                return factory.parseRanks(ServerCommand.BACAY_DEALCARD_CMD.getId(), bytes);
            }
        }
        if (ServerCommand.BACAY_FINISHED_CMD.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            if (bytes != null) {
                return factory.parseRanks(ServerCommand.BACAY_FINISHED_CMD.getId(), bytes);
            }
        }
        if (ServerCommand.BACAY_NEW_CHUONG_CMD.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            if (bytes != null) {
                return factory.parseRanks(ServerCommand.BACAY_NEW_CHUONG_CMD.getId(), bytes);
            }
        }
        if (ServerCommand.BACAY_RESTART.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            if (bytes != null) {
                return factory.parseRanks(ServerCommand.BACAY_RESTART.getId(), bytes);
            }
        }
        if (ServerCommand.BACAY_REVEAL_ALL_CMD.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            if (bytes != null) {
                return factory.parseRanks(ServerCommand.BACAY_REVEAL_ALL_CMD.getId(), bytes);
            }
        }
        if (ServerCommand.BACAY_REVEAL_ONE_CMD.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            if (bytes != null) {
                return factory.parseRanks(ServerCommand.BACAY_REVEAL_ONE_CMD.getId(), bytes);
            }
        }
        if (ServerCommand.BACAY_ROOM_STATE_CMD.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            if (bytes != null) {
                return factory.parseRanks(ServerCommand.BACAY_ROOM_STATE_CMD.getId(), bytes);
            }
        }
        if (ServerCommand.BACAY_SELECT_CHUONG_CMD.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            if (bytes != null) {
                return factory.parseRanks(ServerCommand.BACAY_SELECT_CHUONG_CMD.getId(), bytes);
            }
        }

        // These last two form an if/else pair and assign instead of returning, so their result
        // reaches the final return. The started command passes a null payload because it has no
        // body.
        if (ServerCommand.BACAY_STARTED_CMD.getCode().equals(cmd)) {
            incomingMessages = factory.parseRanks(ServerCommand.BACAY_STARTED_CMD.getId(), null);
        } else if (ServerCommand.BACAY_CHICKEN.getCode().equals(cmd)) {
            byte selfie = params.getByte("");
            bytes = new byte[] { selfie };
            if (bytes != null) {
                incomingMessages = factory.parseRanks(ServerCommand.BACAY_CHICKEN.getId(), bytes);
            }
        }

        // This is null when cmd matched no Bacay command, so callers must treat a null result as
        // not handled.
        return incomingMessages;
    }
}
