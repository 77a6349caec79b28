/*
 * Turns the raw server payload for one TL table command into table event messages. parse chooses a
 * handler by matching the command id against the TL_* ServerCommand ids. Each handler creates an
 * empty codec object, hands it to r.a together with the bytes and its schema type, then reads the
 * nullable fields and appends an event for each one present. Seat lists come from two helpers:
 * parsePlayers maps profile entries, and parseMembers maps per-seat card and count records.
 * parseRoomState is the only handler that branches on a table state.
 */
package game.client.protocol.tl;

import game.client.ServerCommand;
import game.client.lobby.Range;
import game.client.cards.codec.CardCodecs;
import game.client.registry.Message;
import game.client.model.ItemListData;
import game.client.protocol.world.IntRange;
import game.client.protocol.world.Item;
import game.client.protocol.world.PlayerPayload;
import game.client.protocol.world.Region;
import game.client.profile.codec.Profile;
import game.client.profile.codec.EntryList;
import game.client.profile.codec.ThrownCards;
import game.client.profile.codec.Record;
import game.client.profile.codec.Reward;
import game.client.profile.codec.Stats;
import game.client.profile.codec.Summary;
import game.client.table.event.DealtCardsEvent;
import game.client.table.event.RoundFinishedEvent;
import game.client.table.event.SeatCardsEvent;
import game.client.table.event.SeatIndexEvent;
import game.client.table.event.SeatsDealtEvent;
import game.client.table.event.SeatsRankedEvent;
import game.client.table.event.SeatsUpdatedEvent;
import game.client.table.event.TableStateEvent;
import game.client.table.event.TimeLeftEvent;
import game.client.net.model.PlayerSlot;
import game.client.rules.CardComparators;
import game.client.table.status.BetInfo;
import game.client.table.status.TableState;

import io.b.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TlMessageParser {

    /**
     * Room state comes back as a fixed-size, single-element list. A command id not listed here
     * returns null, so callers need a null check before iterating.
     */
    public List<Message> parse(short cmd, byte[] data) {
        if (ServerCommand.TL_THROWN_CARDS_CMD.getId() == cmd) {
            return parseThrownCards(data);
        } else if (ServerCommand.TL_GAVE_UP_CMD.getId() == cmd) {
            return parseGaveUp(data);
        } else if (ServerCommand.TL_DEAL_CARDS_CMD.getId() == cmd) {
            return parseDealCards(data);
        } else if (ServerCommand.TL_ROOM_STATE_CMD.getId() == cmd) {
            return Arrays.asList(parseRoomState(data));
        } else if (ServerCommand.TL_FINISHED_CMD.getId() == cmd) {
            return parseFinished(data);
        } else if (ServerCommand.TL_RESTART.getId() == cmd) {
            return parseRestart(data);
        }
        return null;
    }

    /**
     * Restart wraps the profile list in a single SeatsRankedEvent, the only place this class emits
     * that event.
     */
    private List<Message> parseRestart(byte[] data) {
        PlayerPayload payload = new PlayerPayload();
        r.a(data, payload, payload.schema());
        List<ItemListData> points = parsePlayers(payload.getPlayers());
        return Arrays.asList(new SeatsRankedEvent(points));
    }

    /**
     * Copies profile fields from each Item into a fresh ItemListData, storing the item id as
     * score; the flag matching in parseRoomState compares against that id. A null or empty input
     * gives an empty list.
     */
    private List<ItemListData> parsePlayers(List<Item> players) {
        List<ItemListData> result = new ArrayList<>();

        if (players != null && players.size() > 0) {
            for (Item member : players) {
                String name = member.getName();
                int id = member.getId();
                // The fallback timestamp is used only when the primary one is null, and both may
                // be null.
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
                data.setText(url);
                // Level and amount are copied only when present, so absent values leave
                // ItemListData as it was constructed.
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
     * Always returns exactly one SeatsDealtEvent, which holds an empty list when the entries are
     * absent.
     */
    private List<Message> parseFinished(byte[] data) {
        EntryList proto = new EntryList();
        r.a(data, proto, proto.getSchemaType());

        List<ItemListData> members = parseMembers(proto.getEntries());

        return Arrays.asList(new SeatsDealtEvent(members));
    }

    /**
     * Maps per-seat records: the record index goes into score, the weight into count, and a
     * present label is decoded and sorted into items. For example, a record with index 1, weight 5
     * and a label gives an ItemListData with score 1, count 5 and the sorted decoded cards. A null
     * or empty input gives an empty list.
     */
    private List<ItemListData> parseMembers(List<Record> members) {
        List<ItemListData> result = new ArrayList<>();

        if (members != null && members.size() > 0) {
            for (Record member : members) {
                int id = member.getIndex();
                String codeCards = member.getLabel();
                ItemListData playerItem = new ItemListData();
                if (codeCards != null) {
                    // The decoded cards are copied into a fresh ArrayList, so Collections.sort can
                    // reorder them in place.
                    ArrayList cards = new ArrayList<>(CardCodecs.getStringCodec().decode(codeCards));
                    Collections.sort(cards, CardComparators.DEFAULT_COMPARATOR);
                    playerItem.setItems(cards);
                }

                int score = member.getWeight();
                playerItem.setScore(id);
                playerItem.setCount(score);
                result.add(playerItem);
            }
        }
        return result;
    }

    /**
     * Always emits a DealtCardsEvent first, holding the sorted decoded hand when the title is
     * present and using the no-argument form otherwise. It then adds a SeatIndexEvent when a count
     * is present and a SeatsDealtEvent when entries are present.
     */
    private List<Message> parseDealCards(byte[] data) {
        List<Message> messages = new ArrayList<>();

        Profile proto = new Profile();
        r.a(data, proto, proto.getSchemaType());

        String codeCards = proto.getTitle();
        if (codeCards != null) {
            ArrayList cards = new ArrayList<>(CardCodecs.getStringCodec().decode(codeCards));
            Collections.sort(cards, CardComparators.DEFAULT_COMPARATOR);
            DealtCardsEvent msg = new DealtCardsEvent(cards);
            messages.add(msg);
        } else {
            DealtCardsEvent msg = new DealtCardsEvent();
            messages.add(msg);
        }

        // The count field is emitted as a seat index.
        if (proto.getCount() != null) {
            messages.add(new SeatIndexEvent(proto.getCount()));
        }

        if (proto.getEntries() != null) {
            List<ItemListData> players = parseMembers(proto.getEntries().getEntries());
            messages.add(new SeatsDealtEvent(players));
        }

        return messages;
    }

    /**
     * Three optional fields each add at most one event, in a fixed order: count as a
     * TimeLeftEvent, enabled as the round-finished marker, and level as a SeatIndexEvent. For
     * example, count 10 with level 3 yields TimeLeftEvent 10 followed by SeatIndexEvent 3.
     */
    private List<Message> parseGaveUp(byte[] data) {
        List<Message> messages = new ArrayList<>();
        Stats proto = new Stats();
        r.a(data, proto, proto.getSchemaType());
        if (proto.getCount() != null) {
            messages.add(new TimeLeftEvent(proto.getCount()));
        }

        // Only presence counts here, so enabled set to false still adds the marker.
        if (proto.getEnabled() != null) {
            messages.add(RoundFinishedEvent.INSTANCE);
        }

        if (proto.getLevel() != null) {
            messages.add(new SeatIndexEvent(proto.getLevel()));
        }

        return messages;
    }

    /**
     * Seat cards are emitted only when both level and name are present. After that, each only when
     * present and in this order, come the round-finished marker for visible, a seat index for
     * score, a SeatsUpdatedEvent from items and a SeatsDealtEvent from the detail entries.
     */
    private List<Message> parseThrownCards(byte[] data) {
        List<Message> messages = new ArrayList<>();
        ThrownCards profile = new ThrownCards();
        r.a(data, profile, profile.getSchemaType());

        Integer id = profile.getLevel();
        String description = profile.getName();
        if (id != null && description != null) {
            ArrayList cards = new ArrayList<>(CardCodecs.getStringCodec().decode(description));
            Collections.sort(cards, CardComparators.DEFAULT_COMPARATOR);
            messages.add(new SeatCardsEvent(id, cards));
        }

        if (profile.getVisible() != null) {
            messages.add(RoundFinishedEvent.INSTANCE);
        }

        if (profile.getScore() != null) {
            messages.add(new SeatIndexEvent(profile.getScore()));
        }
        if (profile.getItems() != null) {
            List<ItemListData> members = parseMembers(profile.getItems());
            messages.add(new SeatsUpdatedEvent(members));
        }
        if (profile.getDetail() != null) {
            List<ItemListData> players = parseMembers(profile.getDetail().getEntries());
            messages.add(new SeatsDealtEvent(players));
        }
        return messages;
    }

    /**
     * Builds one TableStateEvent whose state comes from the count field, and copies bet info from
     * the header for every state. Waiting, restarting and starting read players and spectators
     * directly. Ended and playing rebuild the seats from entries, then add flags, the round range,
     * the hand and the table cards. Other states get only the state and bet info.
     */
    private TableStateEvent parseRoomState(byte[] data) {
        Summary proto = new Summary();
        r.a(data, proto, proto.getSchemaType());
        TableState state = TableState.fromCode(proto.getCount());
        TableStateEvent event = new TableStateEvent(state);
        if (proto.getHeader() != null) {
            Region region = proto.getHeader();
            BetInfo betInfo = new BetInfo();
            betInfo.setPot(region.getPot());
            betInfo.setBet(region.getBet());
            betInfo.setBalance(region.getBalance());
            event.setBetInfo(betInfo);
        }
        switch (state) {
            case WAITING:
            case RESTARTING:
            case STARTING:
                List<ItemListData> players = parsePlayers(proto.getItems());
                List<ItemListData> spectators = parsePlayers(proto.getRewards());
                // Codes list the ids to enable. score is unboxed against the int, so ids are
                // compared by value, and the loop keeps scanning after a match.
                if (proto.getCodes() != null) {
                    for (ItemListData member : players) {
                        for (Integer score : proto.getCodes()) {
                            if (score == member.getScore().intValue()) {
                                member.setEnabled(true);
                            }
                        }
                    }
                }
                event.setPlayers(players);
                event.setSpectators(spectators);
                break;
            case ENDED:
            case PLAYING:
                // A playing or ended state without entries is treated as having no seats.
                List<Reward> stakes = proto.getEntries();
                if (stakes == null) {
                    stakes = Collections.emptyList();
                }
                // players and spectators reuse the variables declared in the waiting case, which
                // switch scoping allows, but both are assigned fresh in this branch.
                spectators = parsePlayers(proto.getRewards());
                List<Item> playerItems = new ArrayList<>();
                // players2 is filled in entry order alongside playerItems, so after parsePlayers
                // the players and actions lists line up by index.
                List<PlayerSlot> players2 = new ArrayList<>(stakes.size());
                for (Reward stake : stakes) {
                    Item playerItem = stake.getItem();
                    playerItems.add(stake.getItem());

                    int score = playerItem.getId();
                    Integer turn = stake.getQuantity();
                    // Each slot starts from the item id. Ready, bet and turn are set from active,
                    // priority and quantity, each only when present.
                    PlayerSlot playerSlot2 = new PlayerSlot(score, "");

                    Boolean finished = stake.getActive();
                    if (finished != null) {
                        playerSlot2.setReady(finished);
                    }

                    Integer rank = stake.getPriority();
                    if (rank != null) {
                        playerSlot2.setBet(rank);
                    }

                    if (turn != null) {
                        playerSlot2.setTurn(turn);
                    }
                    players2.add(playerSlot2);
                }

                players = parsePlayers(playerItems);
                event.setPlayers(players);
                event.setActions(players2);
                event.setSpectators(spectators);

                // flags
                if (proto.getCodes() != null) {
                    for (ItemListData player : players) {
                        for (Integer score : proto.getCodes()) {
                            // Unlike the waiting branch, this inner loop stops at the first
                            // matching code.
                            if (score == player.getScore().intValue()) {
                                player.setEnabled(true);
                                break;
                            }
                        }
                    }
                }

                // segment
                IntRange segment = proto.getBadge();
                // The round range is set only when the badge is present.
                if (segment != null) {
                    Range range = new Range(segment.getMin(), segment.getMax());
                    event.setRound(range);
                }

                // cards code
                String codeCards = proto.getDescription();
                // The hand is kept in decoded order, unlike the table cards below, which are
                // sorted.
                if (codeCards != null) {
                    ArrayList cards = new ArrayList(CardCodecs.getStringCodec().decode(codeCards));
                    event.setHand(cards);
                }

                // table cards code
                String codeSam = proto.getTitle();
                if (codeSam != null) {
                    List cards = new ArrayList<>(CardCodecs.getStringCodec().decode(codeSam));
                    Collections.sort(cards, CardComparators.DEFAULT_COMPARATOR);
                    // Table cards are set only when at least one card decodes.
                    if (cards != null && cards.size() > 0) {
                        event.setTableCards(cards);
                    }
                }

            // Reached by fall-through from ENDED and PLAYING and by any other state; it only
            // breaks.
            default:
                break;
        }
        return event;
    }
}
