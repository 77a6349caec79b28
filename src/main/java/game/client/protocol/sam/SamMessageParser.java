/*
 * Turns the raw server payload for one Sam table command into the client-side Message objects that
 * the table code consumes. parse picks a handler by comparing the command id with the SAM_*
 * ServerCommand ids. Each handler creates an empty protocol object, hands it to r.a together with
 * the bytes and its schema, and then reads the object's nullable fields, appending a message for
 * each field that is present. Card strings go through the shared string card codec and are mostly
 * sorted with the default comparator. Seat lists come from two helpers: parsePlayers handles
 * per-seat card and count entries, and parseMembers handles profile entries.
 */
package game.client.protocol.sam;

import game.client.ServerCommand;
import game.client.lobby.Range;
import game.client.cards.codec.CardCodecs;
import game.client.registry.Message;
import game.client.model.ItemListData;
import game.client.protocol.world.IntRange;
import game.client.protocol.world.Item;
import game.client.protocol.world.PlayerPayload;
import game.client.protocol.world.Region;
import game.client.net.proto.ItemList;
import game.client.net.proto.Config;
import game.client.net.proto.Heartbeat;
import game.client.net.proto.Profile;
import game.client.net.proto.Revision;
import game.client.net.proto.Session;
import game.client.net.proto.Snapshot;
import game.client.net.proto.Status;
import game.client.match.model.PlayersMessage;
import game.client.match.model.RankingMessage;
import game.client.match.model.TableState;
import game.client.match.model.payload.CardsMessage;
import game.client.match.model.payload.CountMessage;
import game.client.match.model.payload.EmptyMessage;
import game.client.match.model.payload.IndexMessage;
import game.client.match.model.payload.PlayedCardsMessage;
import game.client.match.model.payload.ScoreMessage;
import game.client.match.model.payload.SeatMessage;
import game.client.match.model.payload.TurnMessage;
import game.client.match.layout.PlayerState;
import game.client.table.status.BetInfo;
import game.client.match.state.MatchStatus;
import game.client.match.widget.Countdown;
import game.client.rules.CardComparators;

import io.b.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SamMessageParser {

    /**
     * The returned list keeps the order in which the handler appended messages, so consumers see,
     * for example, played cards before the score update. Room state comes back as a fixed-size,
     * single-element list from Arrays.asList, so callers cannot add to it. Any command id not
     * listed here returns null rather than an empty list, so callers need a null check before
     * iterating.
     */
    public List<Message> parse(short cmd, byte[] data) {
        if (ServerCommand.SAM_THROWCARD_CMD.getId() == cmd) {
            return parseThrowCard(data);
        } else if (ServerCommand.SAM_GIVEUP_CMD.getId() == cmd) {
            return parseGiveUp(data);
        } else if (ServerCommand.SAM_NEXT_CMD.getId() == cmd) {
            return parseNext(data);
        } else if (ServerCommand.SAM_DEAL_CARDS.getId() == cmd) {
            return parseDealCards(data);
        } else if (ServerCommand.SAM_ROOM_STATE_CMD.getId() == cmd) {
            return Arrays.asList(parseRoomState(data));
        } else if (ServerCommand.SAM_FINISHED_CMD.getId() == cmd) {
            return parseFinished(data);
        } else if (ServerCommand.SAM_RESTART.getId() == cmd) {
            return parseRestart(data);
        } else if (ServerCommand.SAM_ANNOUNCE_CMD.getId() == cmd) {
            return parseAnnounce(data);
        } else if (ServerCommand.SAM_CANCEL.getId() == cmd) {
            return parseCancel(data);
        }
        return null;
    }

    /**
     * The next-turn payload is reduced to a single ScoreMessage carrying its number field. If that
     * field is absent, the message is built with null.
     */
    private List<Message> parseNext(byte[] data) {
        List<Message> messages = new ArrayList<>();
        Revision proto = new Revision();
        r.a(data, proto, proto.schema());

        Integer bet = proto.getNumber();
        messages.add(new ScoreMessage(bet, new byte[1]));

        return messages;
    }

    /**
     * Each of the four optional fields adds at most one message, in a fixed order: count, the
     * empty marker, score, then the seat list. For example, a payload with only level set to 5
     * yields a single ScoreMessage of 5, and a payload with no fields yields an empty list.
     */
    private List<Message> parseGiveUp(byte[] data) {
        List<Message> messages = new ArrayList<>();
        Status proto = new Status();
        r.a(data, proto, proto.schema());

        if (proto.getCode() != null) {
            messages.add(new CountMessage(proto.getCode()));
        }

        if (proto.getActive() != null) {
            // Only the presence of active matters here, so a false value still adds the marker.
            messages.add(EmptyMessage.INSTANCE);
        }

        if (proto.getLevel() != null) {
            Integer bet = proto.getLevel();
            messages.add(new ScoreMessage(bet, new byte[1]));
        }

        if (proto.getDetail() != null) {
            List<ItemListData> players = parsePlayers(proto.getDetail().getEntries());
            messages.add(new PlayersMessage(players));
        }

        return messages;
    }

    /**
     * Maps per-seat result entries to ItemListData. The entry index goes into the score slot, the
     * weight goes into count, and a label, when present, is decoded into a sorted card list. A
     * null or empty input gives an empty list, never null.
     */
    private List<ItemListData> parsePlayers(List<game.client.net.proto.Item> players) {
        List<ItemListData> result = new ArrayList<>();

        if (players != null && players.size() > 0) {
            for (game.client.net.proto.Item member : players) {
                int id = member.getIndex();
                String codeItems = member.getLabel();
                ItemListData player = new ItemListData();
                if (codeItems != null) {
                    // The decoded cards are copied into a fresh ArrayList, so Collections.sort can
                    // reorder them in place whatever collection type the codec returned.
                    ArrayList cards = new ArrayList<>(CardCodecs.getStringCodec().decode(codeItems));
                    Collections.sort(cards, CardComparators.DEFAULT_COMPARATOR);
                    player.setItems(cards);
                }
                int count = member.getWeight();
                // setScore receives the seat index here, not a point total.
                player.setScore(id);
                player.setCount(count);
                result.add(player);
            }
        }
        return result;
    }

    /**
     * Played cards are emitted only when both the seat (rank) and the card string are present. For
     * example, rank 2 with a card string, level 15 and active true yields a PlayedCardsMessage for
     * seat 2, a ScoreMessage of 15 and an IndexMessage for seat 2, followed by a PlayersMessage
     * when status is set.
     */
    private List<Message> parseThrowCard(byte[] data) {
        List<Message> messages = new ArrayList<>();
        Profile proto = new Profile();
        r.a(data, proto, proto.schema());

        Integer i = proto.getRank();
        String codeCards = proto.getName();
        if (i != null && codeCards != null) {
            ArrayList cards = new ArrayList<>(CardCodecs.getStringCodec().decode(codeCards));
            Collections.sort(cards, CardComparators.DEFAULT_COMPARATOR);
            PlayedCardsMessage msg = new PlayedCardsMessage(i, cards);
            messages.add(msg);
        }

        if (proto.getLevel() != null) {
            Integer tempScore = proto.getLevel();
            messages.add(new ScoreMessage(tempScore, new byte[1]));
            // The index message depends on level. When level is absent, active is never looked at,
            // and a false or null active skips the message.
            if (proto.getActive() != null && proto.getActive()) {
                messages.add(new IndexMessage(i, new byte[1]));
            }
        }

        if (proto.getStatus() != null) {
            List<ItemListData> players = parsePlayers(proto.getStatus().getEntries());
            messages.add(new PlayersMessage(players));
        }

        return messages;
    }

    /**
     * A null payload is handled without parsing and yields a single CardsMessage built with no
     * cards. Otherwise the hand and the seat list are each added only when present, so a payload
     * with neither field gives an empty list.
     */
    private List<Message> parseDealCards(byte[] data) {
        List<Message> messages = new ArrayList<>();
        Session proto = new Session();
        if (data != null) {
            r.a(data, proto, proto.schema());
            String codeCards = proto.getName();
            if (codeCards != null) {
                ArrayList cards = new ArrayList<>(CardCodecs.getStringCodec().decode(codeCards));
                Collections.sort(cards, CardComparators.DEFAULT_COMPARATOR);
                messages.add(new CardsMessage(cards));
            }
            if (proto.getTicket() != null) {
                List<ItemListData> players = parsePlayers(proto.getTicket().getEntries());
                messages.add(new PlayersMessage(players));
            }
        } else {
            messages.add(new CardsMessage());
        }
        return messages;
    }

    /**
     * This handler passes typeSchema rather than schema. It always emits exactly one
     * PlayersMessage, which holds an empty list when the entries are missing.
     */
    private List<Message> parseFinished(byte[] data) {
        List<Message> messages = new ArrayList<>();
        ItemList proto = new ItemList();
        r.a(data, proto, proto.typeSchema());

        List<ItemListData> players = parsePlayers(proto.getEntries());
        messages.add(new PlayersMessage(players));

        return messages;
    }

    /**
     * Restart carries full profile entries, so it goes through parseMembers, and the result is
     * wrapped as a single RankingMessage.
     */
    private List<Message> parseRestart(byte[] data) {
        List<Message> messages = new ArrayList<>();

        PlayerPayload response = new PlayerPayload();
        r.a(data, response, response.schema());

        List<ItemListData> points = parseMembers(response.getPlayers());
        messages.add(new RankingMessage(points));

        return messages;
    }

    /**
     * Copies profile fields from each entry into a fresh ItemListData, storing the entry id as
     * score; the flag matching in parseRoomState compares against that id. A null or empty input
     * gives an empty list.
     */
    private List<ItemListData> parseMembers(List<Item> points) {
        List<ItemListData> result = new ArrayList<>();

        if (points != null && points.size() > 0) {
            for (Item member : points) {
                String name = member.getName();
                int id = member.getId();
                // The fallback timestamp is used only when the primary one is null. If both are
                // null, the stored timestamp stays null.
                Long tempTimestamp = member.getTimestamp();
                if (tempTimestamp == null) {
                    tempTimestamp = member.getFallbackTimestamp();
                }

                // Facebook accounts use their Graph profile picture, others the stored avatar
                String url = member.getFacebookId() != null
                        ? "https://graph.facebook.com/" + member.getFacebookId() + "/picture?type=square&width=128&height=128" : member.getAvatarUrl();
                String code = member.getCode();

                ItemListData data = new ItemListData();
                data.setFlag(member.getFlag());
                data.setName(name);
                data.setScore(id);
                data.setCode(code);
                data.setTimestamp(tempTimestamp);
                // setText receives the picture URL chosen just above.
                data.setText(url);
                // Level and amount are copied only when present, so for absent values ItemListData
                // keeps whatever it was constructed with.
                if (member.getLevel() != null) {
                    data.setLevel(member.getLevel());
                }
                if (member.getAmount() != null) {
                    data.setAmount(member.getAmount());
                }
                result.add(data);
            }
        }
        return result;
    }

    /**
     * The same value is emitted twice, first as the turn of a TurnMessage and then as a
     * ScoreMessage, in that order.
     */
    private List<Message> parseAnnounce(byte[] data) {
        List<Message> messages = new ArrayList<>();
        Heartbeat proto = new Heartbeat();
        r.a(data, proto, proto.schema());
        Integer index = proto.getValue();
        TurnMessage turnMsg = new TurnMessage();
        turnMsg.setTurn(index);
        messages.add(turnMsg);

        messages.add(new ScoreMessage(index, new byte[1]));

        return messages;
    }

    /**
     * Reads the same Heartbeat shape as announce, but treats the value as a seat number for a
     * single SeatMessage.
     */
    private List<Message> parseCancel(byte[] data) {
        List<Message> messages = new ArrayList<>();
        Heartbeat proto = new Heartbeat();
        r.a(data, proto, proto.schema());
        Integer number = proto.getValue();
        SeatMessage seatMsg = new SeatMessage();
        seatMsg.setSeat(number);
        messages.add(seatMsg);
        return messages;
    }

    /**
     * Builds one TableState from a snapshot, where the version field picks the MatchStatus that
     * decides which other fields are read. Bet info is copied first, whatever the status. Waiting,
     * restarting and starting read seated and watching members directly. Ended and playing rebuild
     * the seats from configs and add flags, the round range, the hand, thrown cards, the turn and
     * the countdown. Any other status returns a message with only the status and bet info set.
     */
    private Message parseRoomState(byte[] data) {

        Snapshot proto = new Snapshot();
        r.a(data, proto, proto.schema());
        MatchStatus state = MatchStatus.fromValue(proto.getVersion());
        TableState message = new TableState();
        message.setTable(state);
        if (proto.getRegion() != null) {
            Region revenue = proto.getRegion();
            BetInfo gameTax = new BetInfo();
            gameTax.setPot(revenue.getPot());
            gameTax.setBet(revenue.getBet());
            gameTax.setBalance(revenue.getBalance());
            message.setPosition(gameTax);
        }

        switch (state) {
            case WAITING:
            case RESTARTING:
            case STARTING:
                List<ItemListData> mPoints = parseMembers(proto.getPoints());
                List<ItemListData> mAnchors = parseMembers(proto.getAnchors());
                // Flags list the ids of members to enable, and each seated member whose id appears
                // is enabled. The inner loop keeps scanning after a match, which only sets true
                // again.
                if (proto.getFlags() != null) {
                    for (ItemListData member : mPoints) {
                        for (Integer number : proto.getFlags()) {
                            // Because the right-hand side is a primitive int, number is unboxed,
                            // so ids are compared by value rather than by Integer identity.
                            if (number == member.getScore().intValue()) {
                                member.setEnabled(true);
                            }
                        }
                    }
                }
                message.setPlayers(mPoints);
                message.setSpectators(mAnchors);
                break;
            case ENDED:
            case PLAYING:

                // A playing or ended state without configs is treated as having no seats.
                List<Config> stakes = proto.getConfigs();
                if (stakes == null) {
                    stakes = Collections.emptyList();
                }
                // Each config's origin is collected here, so the profiles go through parseMembers
                // after the loop in config order. This keeps the players and results lists aligned
                // by index.
                List<Item> members = new ArrayList<>();
                List<PlayerState> players = new ArrayList<>(members.size());
                List<ItemListData> anchors = parseMembers(proto.getAnchors());
                for (Config stake : stakes) {
                    Item member = stake.getOrigin();
                    members.add(stake.getOrigin());

                    Integer score = member.getId();
                    Boolean finished = stake.getVerbose();

                    String timestamp = "";
                    // Each PlayerState starts from the origin id. Ready, rank and finished are
                    // then set from enabled, timeout and verbose, each only when present.
                    PlayerState player = new PlayerState(score, timestamp);

                    Boolean turn = stake.getEnabled();
                    if (turn != null) {
                        player.setReady(turn);
                    }

                    Integer quality = stake.getTimeout();
                    if (quality != null) {
                        player.setRank(quality);
                    }

                    if (finished != null) {
                        player.setFinished(finished);
                    }

                    players.add(player);
                }
                List<ItemListData> mSpectators = parseMembers(members);

                // mSpectators holds the seated profiles built from the configs and goes to
                // setPlayers; the watchers come from anchors.
                message.setPlayers(mSpectators);
                message.setResults(players);
                message.setSpectators(anchors);

                // flags
                if (proto.getFlags() != null) {
                    // Unlike the waiting branch, this inner loop stops at the first matching id.
                    for (ItemListData member : mSpectators) {
                        for (Integer number : proto.getFlags()) {
                            if (number == member.getScore().intValue()) {
                                member.setEnabled(true);
                                break;
                            }
                        }
                    }
                }

                // segment
                IntRange segment = proto.getToken();
                // The room range is set only when the token is present, with its min and max
                // passed straight through.
                if (segment != null) {
                    Range range = new Range(segment.getMin(), segment.getMax());
                    message.setRoom(range);
                }

                // cards code
                String codeCards = proto.getDescription();
                // The hand is kept in decoded order, unlike the thrown cards below, which are
                // sorted.
                if (codeCards != null) {
                    ArrayList cards = new ArrayList(CardCodecs.getStringCodec().decode(codeCards));
                    message.setHand(cards);
                }

                // thrown cards code
                String codeSam = proto.getTitle();
                if (codeSam != null) {
                    List cards = new ArrayList<>(CardCodecs.getStringCodec().decode(codeSam));
                    Collections.sort(cards, CardComparators.DEFAULT_COMPARATOR);
                    // Thrown cards are set only when at least one card decodes, so a code that
                    // yields no cards leaves them unset.
                    if (cards != null && cards.size() > 0) {
                        message.setThrownCards(cards);
                    }
                }

                // The turn index is copied only when present.
                Integer turn = proto.getPriority();
                if (turn != null) {
                    message.setTurnIndex(turn);
                }

                // countdown
                Integer countdown = proto.getCount();
                // A countdown always comes with the fixed prompt text, and without a count neither
                // one is set.
                if (countdown != null) {
                    message.setCountdown(new Countdown(countdown));
                    message.setMessage("Mời Sâm");
                }
        }
        return message;
    }
}
