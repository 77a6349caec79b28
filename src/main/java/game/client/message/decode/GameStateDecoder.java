/*
 * Turns Lieng room commands from the server into client messages: decodeMessages routes each
 * command id to a private decoder, which reads a wire payload object with its schema and maps its
 * fields onto model messages. Raise, call and fold build the same shape: one bet-style message
 * holding an amount, a user id and an optional position and active flag. That message is followed
 * by a PlayerUpdate only when the payload carries an entries block. The room-state snapshot picks
 * its content by room state and marks as enabled the players whose ids appear in the snapshot's id
 * list. Player lists are converted by two helpers, and the class holds no state.
 */
package game.client.message.decode;

import game.client.ServerCommand;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.model.ItemListData;
import game.client.registry.Message;
import game.client.model2.BetInfo;
import game.client.model2.PlayerRemoval;
import game.client.model2.PlayerUpdate;
import game.client.model2.PotInfo;
import game.client.model2.RoomPlayersEvent;
import game.client.model2.RoomSnapshot;
import game.client.model2.WinInfo;
import game.client.model.info.SeatInfo;
import game.client.room.state.Blinds;
import game.client.room.state.RoomState;
import game.client.room.state.TableInfo;
import game.client.protocol.world.IntRange;
import game.client.protocol.world.Item;
import game.client.protocol.world.PlayerPayload;
import game.client.protocol.world.Region;
import game.client.wire2.Config;
import game.client.wire2.Entry;
import game.client.wire2.Label2;
import game.client.wire2.Fold;
import game.client.wire2.Reward;
import game.client.wire2.Snapshot;
import game.client.wire2.Stats;

import io.b.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Decodes Lieng room payloads received from the server into client messages.
 */
public class GameStateDecoder {

    /**
     * The deal and restart branches return one-element fixed-size lists from Arrays.asList. A null
     * result means either that the id is not a Lieng command or that a room state carried an
     * unknown state code.
     */
    public List<Message> decodeMessages(short command, byte[] data) {
        if (ServerCommand.LIENG_ROOMSTATE.getId() == command) {
            return decodeRoomState(data);
        } else if (ServerCommand.LIENG_DEAL.getId() == command) {
            return Arrays.asList(decodeDeal(data));
        } else if (ServerCommand.LIENG_RESTART.getId() == command) {
            return Arrays.asList(decodeRestart(data));
        } else if (ServerCommand.LIENG_RAISE.getId() == command) {
            return decodeRaise(data);
        } else if (ServerCommand.LIENG_CALL.getId() == command) {
            return decodeCall(data);
        } else if (ServerCommand.LIENG_FOLD.getId() == command) {
            return decodeFold(data);
        }
        return null;
    }

    /**
     * The fold payload maps volume to amount and duration to user id. Priority and enabled are
     * copied only when non-null, so BetInfo keeps its own defaults otherwise.
     */
    private List<Message> decodeFold(byte[] data) {
        Fold preferences = new Fold();
        r.a(data, preferences, preferences.schema());
        List<Message> messages = new ArrayList<>();
        BetInfo betInfo = new BetInfo();
        betInfo.setAmount(preferences.getVolume());
        betInfo.setUserId(preferences.getDuration());
        if (preferences.getPriority() != null) {
            betInfo.setPosition(preferences.getPriority());
        }
        if (preferences.getEnabled() != null) {
            betInfo.setActive(preferences.getEnabled());
        }
        messages.add(betInfo);

        // When present, the PlayerUpdate is added after the BetInfo, so consumers handle the
        // action before the refreshed hands.
        if (preferences.getExtra() != null) {
            List<ItemListData> players = toSimplePlayers(preferences.getExtra().getEntries());
            PlayerUpdate update = new PlayerUpdate();
            update.setPlayers(players);
            messages.add(update);
        }
        return messages;
    }

    /**
     * Same shape as fold: level becomes amount and timestamp becomes user id, with rank and active
     * optional. The detail block supplies the updated hands.
     */
    private List<Message> decodeCall(byte[] data) {
        Stats stats = new Stats();
        r.a(data, stats, stats.schema());
        List<Message> messages = new ArrayList<>();
        PotInfo potInfo = new PotInfo();
        potInfo.setAmount(stats.getLevel());
        potInfo.setUserId(stats.getTimestamp());
        if (stats.getRank() != null) {
            potInfo.setPosition(stats.getRank());
        }
        if (stats.getActive() != null) {
            potInfo.setActive(stats.getActive());
        }
        messages.add(potInfo);

        if (stats.getDetail() != null) {
            List<ItemListData> players = toSimplePlayers(stats.getDetail().getEntries());
            PlayerUpdate update = new PlayerUpdate();
            update.setPlayers(players);
            messages.add(update);
        }
        return messages;
    }

    /**
     * Same shape again: retries becomes amount, interval becomes user id, limit becomes position
     * and verbose becomes active. The policy block supplies the updated hands.
     */
    private List<Message> decodeRaise(byte[] data) {
        Config config = new Config();
        r.a(data, config, config.schema());
        List<Message> messages = new ArrayList<>();
        WinInfo winInfo = new WinInfo();
        winInfo.setAmount(config.getRetries());
        winInfo.setUserId(config.getInterval());
        if (config.getLimit() != null) {
            winInfo.setPosition(config.getLimit());
        }
        if (config.getVerbose() != null) {
            winInfo.setActive(config.getVerbose());
        }
        messages.add(winInfo);
        if (config.getPolicy() != null) {
            List<ItemListData> players = toSimplePlayers(config.getPolicy().getEntries());
            PlayerUpdate update = new PlayerUpdate();
            update.setPlayers(players);
            messages.add(update);
        }
        return messages;
    }

    /**
     * The full restart player list is converted with toPlayers and wrapped in a PlayerRemoval.
     */
    private Message decodeRestart(byte[] data) {
        PlayerPayload playerPayload = new PlayerPayload();
        r.a(data, playerPayload, playerPayload.schema());
        List<ItemListData> players = toPlayers(playerPayload.getPlayers());
        PlayerRemoval removal = new PlayerRemoval();
        removal.setPlayers(players);
        return removal;
    }

    /**
     * The text field holds the player's own cards and count holds the time left. Time left is set
     * only when cards are present, so a deal with no card text yields an event with an empty list
     * and the event's default time.
     */
    private Message decodeDeal(byte[] data) {
        Label2 dealState = new Label2();
        r.a(data, dealState, dealState.schema());
        String myCards = dealState.getText();

        int timeLeft = dealState.getCount();

        RoomPlayersEvent waitEvent;
        if (myCards != null) {
            List<Card> cards = new ArrayList<>(CardCodecs.getStringCodec().decode(myCards));
            waitEvent = new RoomPlayersEvent(cards);
            waitEvent.setTimeLeft(timeLeft);
        } else {
            waitEvent = new RoomPlayersEvent(Collections.<Card>emptyList());
        }

        return waitEvent;
    }

    /**
     * Builds at most one RoomSnapshot. The hero region becomes the timer before the state is
     * examined, so it is filled even for states that attach no players.
     */
    private List<Message> decodeRoomState(byte[] data) {
        List<Message> messages = new ArrayList<>();

        Snapshot snapshot = new Snapshot();
        r.a(data, snapshot, snapshot.schema());

        RoomState roomState = RoomState.fromCode(snapshot.getVersion());
        RoomSnapshot roomSnapshot = new RoomSnapshot();
        if (snapshot.getHero() != null) {
            // Region fields map pot to top, bet to left and balance to right, as in the board
            // decoder.
            Region region = snapshot.getHero();
            TableInfo timer = new TableInfo();
            timer.setTop(region.getPot());
            timer.setLeft(region.getBet());
            timer.setRight(region.getBalance());
            roomSnapshot.setTimer(timer);
        }
        if (roomState != null) {
            roomSnapshot.setState(roomState);
            switch (roomState) {
                case STARTING:
                case WAITING:
                case RESTARTING:
                    // Players come straight from the snapshot items. Each player is then compared
                    // with every id in the list, so 4 players and 3 ids make 12 checks. There is
                    // no early exit here, but a match only sets the flag to true, so extra checks
                    // change nothing.
                    List<ItemListData> players = toPlayers(snapshot.getItems());
                    roomSnapshot.setPlayers(players);
                    if (snapshot.getIds() != null) {
                        for (ItemListData player: players) {
                            for (Integer id: snapshot.getIds()) {
                                if (id == player.getId()) {
                                    player.setEnabled(true);
                                }
                            }
                        }
                    }
                    break;
                case PLAYING:
                case ENDED:
                    // Blinds are always attached in play, even without a range. When the range is
                    // present, its min becomes the small blind and its max the big blind.
                    Blinds blinds = new Blinds();
                    IntRange blindLevel = snapshot.getActor();
                    if (blindLevel != null) {
                        blinds.setSmallBlind(blindLevel.getMin());
                        blinds.setBigBlind(blindLevel.getMax());
                    }
                    roomSnapshot.setBlinds(blinds);
                    List<Item> listPlayers = new ArrayList<>();
                    List<SeatInfo> seatInfos = new ArrayList<>();
                    List<Reward> rewards = snapshot.getRewards();
                    // Players and seats are set only when rewards are non-empty. Otherwise the
                    // snapshot carries just the state, blinds and optional timer.
                    if (rewards != null && rewards.size() > 0) {
                        for (Reward distribution : rewards) {
                            listPlayers.add(distribution.getItem());
                            SeatInfo seat = new SeatInfo();
                            // The seat index is the reward item's id, amount becomes chips and
                            // quantity becomes user id. The title, when present, is the seat's
                            // card text.
                            seat.setIndex(distribution.getItem().getId());
                            seat.setChips(distribution.getAmount());
                            seat.setUserId(distribution.getQuantity());
                            if (distribution.getTitle() != null) {
                                seat.setCards(new ArrayList<Card>(CardCodecs.getStringCodec().decode(distribution.getTitle())));
                            }
                            seatInfos.add(seat);
                        }
                        // Players are built from the reward items in reward order, so the player
                        // and seat lists line up by index: with 3 rewards, entry i of each list
                        // comes from reward i.
                        List<ItemListData> simplePlayers = toPlayers(listPlayers);
                        if (snapshot.getIds() != null) {
                            for (ItemListData player: simplePlayers) {
                                for (Integer id: snapshot.getIds()) {
                                    if (id == player.getId()) {
                                        player.setEnabled(true);
                                        // Stops scanning ids once this player has matched.
                                        break;
                                    }
                                }
                            }
                        }
                        roomSnapshot.setPlayers(simplePlayers);
                        roomSnapshot.setSeats(seatInfos);
                    }
                    break;
            }
            messages.add(roomSnapshot);
        } else {
            // An unknown state code produces no message list at all, so decodeMessages also
            // returns null for it.
            messages = null;
        }
        return messages;
    }

    /**
     * Same conversion as in the board decoder: the flag becomes the id, the id becomes the
     * position, the timestamp falls back when missing, and a social-id picture URL wins over the
     * avatar URL.
     */
    private List<ItemListData> toPlayers(List<Item> players) {
        List<ItemListData> list = new ArrayList<>();
        if (players != null && players.size() > 0) {
            for (Item poker : players) {
                String name = poker.getName();
                int moneyValue = poker.getId();
                Long timestamp = poker.getTimestamp();

                if (timestamp == null) {
                    timestamp = poker.getFallbackTimestamp();
                }

                String pictureSrc;
                if (poker.getFacebookId() != null) {
                    pictureSrc = "https://graph.facebook.com/" + poker.getFacebookId() + "/picture?type=square&width=128&height=128";
                } else {
                    pictureSrc = poker.getAvatarUrl();
                }
                String flagSrc = poker.getCode();

                ItemListData data = new ItemListData();
                data.setId(poker.getFlag());
                data.setName(name);
                data.setCode(flagSrc);
                data.setPosition(moneyValue);
                data.setTimestamp(timestamp);
                data.setText(pictureSrc);

                if (poker.getLevel() != null) {
                    data.setLevel(poker.getLevel());
                }

                if (poker.getAmount() != null) {
                    data.setAmount(poker.getAmount());
                }

                list.add(data);
            }
        }
        return list;
    }

    /**
     * Each entry sets only the position and, when its name holds card text, the decoded cards.
     * Name, picture and other fields stay unset. Null or empty input gives an empty list.
     */
    private List<ItemListData> toSimplePlayers(List<Entry> players) {
        List<ItemListData> list = new ArrayList<>();
        if (players != null && players.size() > 0) {
            for (Entry poker : players) {
                int playerId = poker.getPosition();
                String myCards = poker.getName();
                ItemListData data = new ItemListData();
                if (myCards != null) {
                    data.setItems(new ArrayList<>(CardCodecs.getStringCodec().decode(myCards)));
                }
                data.setPosition(playerId);
                list.add(data);
            }
        }
        return list;
    }
}
