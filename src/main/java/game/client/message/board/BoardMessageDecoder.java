/*
 * Turns Mau Binh board commands from the server into lists of client Message objects.
 * decodeMessages picks one private decoder per command id and returns null for ids it does not
 * handle. The undone and done commands read only the first payload byte and the deal command reads
 * the payload as card text. The result, restart and room-state commands read a protocol payload
 * object with its schema and map its fields onto room messages. The result command and a
 * room-state snapshot both go through buildResult, so they produce the same settlement layout. The
 * class keeps no fields, so calls need no order and share nothing.
 */
package game.client.message.board;

import game.client.ServerCommand;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.model.ItemListData;
import game.client.registry.Message;
import game.client.match.model.payload.CardsMessage;
import game.client.match.widget.Countdown;
import game.client.room.message.CountMessage;
import game.client.room.message.DealtCardsMessage;
import game.client.room.message.GameLayoutMessage;
import game.client.room.message.PositionMessage;
import game.client.room.message.RevealedCardsMessage;
import game.client.room.message.SelectedCardsMessage;
import game.client.room.message.TableStateMessage;
import game.client.room.state2.GameStatus;
import game.client.room.state.TableInfo;
import game.client.room.state2.CardGroup;
import game.client.room.state2.Chi;
import game.client.room.state2.SeatPosition;
import game.client.protocol.world.Item;
import game.client.protocol.world.PlayerPayload;
import game.client.protocol.world.Region;
import game.client.maubinh.protocol.MauBinhResult;
import game.client.maubinh.protocol.MauBinhChiUser;
import game.client.maubinh.protocol.MauBinhChiOutcome;
import game.client.maubinh.protocol.MauBinhPlayer;
import game.client.maubinh.protocol.MauBinhRoomState;
import game.client.rules.CardComparators;

import io.b.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Decodes Mau Binh board payloads received from the server into client messages.
 */
public class BoardMessageDecoder {

    /**
     * Command ids are compared in turn and the first match wins. The room-state branch wraps its
     * single message with Arrays.asList, which gives a fixed-size list, while the other branches
     * return growable ArrayLists.
     */
    public List<Message> decodeMessages(short command, byte[] data) {
        if (ServerCommand.MB_DEALCARDS.getId() == command) {
            return decodeDealCards(data);
        } else if (ServerCommand.MB_DONE.getId() == command) {
            return decodeDone(data);
        } else if (ServerCommand.MB_END.getId() == command) {
            return decodeEnd(data);
        } else if (ServerCommand.MB_RESTART.getId() == command) {
            return decodeRestartBoard(data);
        } else if (ServerCommand.MB_RESULT.getId() == command) {
            return decodeResult(data);
        } else if (ServerCommand.MB_ROOMSTATE.getId() == command) {
            return Arrays.asList(decodeBoardState(data));
        } else if (ServerCommand.MB_UNDONE.getId() == command) {
            return decodeUndone(data);
        }
        // A null result tells the caller that this id is not a Mau Binh board command, so it can
        // offer the bytes to another decoder.
        return null;
    }

    /**
     * The seat position is the first payload byte as a signed Java byte, so a raw value of 200
     * arrives as -56, and an empty array throws ArrayIndexOutOfBoundsException.
     */
    private List<Message> decodeUndone(byte[] data) {
        List<Message> messages = new ArrayList<>(1);
        PositionMessage positionMessage = new PositionMessage();
        positionMessage.setPosition(data[0]);
        messages.add(positionMessage);
        return messages;
    }

    private List<Message> decodeResult(byte[] data) {
        List<Message> messages = new ArrayList<>();
        // The whole result payload becomes exactly one GameLayoutMessage.
        MauBinhResult boardStatePayload = new MauBinhResult();
        r.a(data, boardStatePayload, boardStatePayload.schema());

        GameLayoutMessage gameLayoutMessage = buildResult(boardStatePayload);

        messages.add(gameLayoutMessage);
        return messages;
    }

    /**
     * Each settlement section is converted on its own. Missing lists become empty lists, but a
     * missing SapLang entry stays null because toPlayerInfo returns null rather than an empty
     * group, so readers of getSapLang must check for null.
     */
    private GameLayoutMessage buildResult(MauBinhResult boardStatePayload) {
        GameLayoutMessage gameLayoutMessage = new GameLayoutMessage();
        List<SeatPosition> hands = toHands(boardStatePayload.getPlayers());
        List<CardGroup> binhLung = toPlayerInfos(boardStatePayload.getBinhLung());
        List<CardGroup> mauBinh = toPlayerInfos(boardStatePayload.getMauBinh());
        List<Chi> chi1 = toPiles(boardStatePayload.getChi1());
        List<Chi> chi2 = toPiles(boardStatePayload.getChi2());
        List<Chi> chi3 = toPiles(boardStatePayload.getChi3());
        List<Chi> chiSapHo = toPiles(boardStatePayload.getSapHo());
        CardGroup chiSapLang = toPlayerInfo(boardStatePayload.getSapLang());
        List<CardGroup> chiAt = toPlayerInfos(boardStatePayload.getChiAt());

        gameLayoutMessage.setPlayers(hands);
        gameLayoutMessage.setBinhLung(binhLung);
        gameLayoutMessage.setMauBinh(mauBinh);
        gameLayoutMessage.setChi1(chi1);
        gameLayoutMessage.setChi2(chi2);
        gameLayoutMessage.setChi3(chi3);
        gameLayoutMessage.setSapHo(chiSapHo);
        gameLayoutMessage.setSapLang(chiSapLang);
        gameLayoutMessage.setChiAt(chiAt);
        return gameLayoutMessage;
    }

    /**
     * The done count is the first payload byte, with the same signed-byte and empty-array
     * behaviour as decodeUndone.
     */
    private List<Message> decodeDone(byte[] data) {
        List<Message> messages = new ArrayList<>(1);
        CountMessage doneMessage = new CountMessage();
        doneMessage.setCount(data[0]);
        messages.add(doneMessage);
        return messages;
    }

    /**
     * The payload bytes are not read. The message carries no fields, and its arrival alone is the
     * signal.
     */
    private List<Message> decodeEnd(byte[] data) {
        List<Message> messages = new ArrayList<>(1);
        RevealedCardsMessage revealedCardsMessage = new RevealedCardsMessage();
        messages.add(revealedCardsMessage);
        return messages;
    }

    /**
     * The restart payload's player list is converted with toPlayers and handed to a
     * DealtCardsMessage.
     */
    private List<Message> decodeRestartBoard(byte[] data) {
        List<Message> messages = new ArrayList<>();
        PlayerPayload playerPayload = new PlayerPayload();
        r.a(data, playerPayload, playerPayload.schema());
        List<ItemListData> players = toPlayers(playerPayload.getPlayers());
        messages.add(new DealtCardsMessage(players));
        return messages;
    }

    /**
     * A non-null payload is the player's own cards as text. A null payload yields an empty
     * CardsMessage instead of a selection.
     */
    private List<Message> decodeDealCards(byte[] data) {
        List<Message> messages = new ArrayList<>();
        if (data != null) {
            // new String(byte[]) decodes with the platform default charset.
            String myCards = new String(data);
            if (myCards != null) {
                List<Card> cards = new ArrayList<>(CardCodecs.getStringCodec().decode(myCards));
                // The ArrayList copy gives Collections.sort a list it can reorder in place, so the
                // hand is shown in the default comparator's order. Snapshot and result cards
                // elsewhere in this class are left unsorted.
                Collections.sort(cards, CardComparators.DEFAULT_COMPARATOR);
                messages.add(new SelectedCardsMessage(cards));
            }
        } else {
            messages.add(new CardsMessage());
        }
        return messages;
    }

    /**
     * Always returns one TableStateMessage. The status is set first and the optional region
     * second, and then the status decides which player data is attached.
     */
    private Message decodeBoardState(byte[] data) {
        Message message;

        MauBinhRoomState tableState = new MauBinhRoomState();
        r.a(data, tableState, tableState.schema());
        GameStatus status = GameStatus.fromCode(tableState.getState());

        TableStateMessage tableStateMessage = new TableStateMessage();
        tableStateMessage.setStatus(status);
        message = tableStateMessage;

        // Region fields are laid out as pot to top, bet to left and balance to right.
        if (tableState.getRegion() != null) {
            Region region = tableState.getRegion();
            TableInfo layout = new TableInfo();
            layout.setTop(region.getPot());
            layout.setLeft(region.getBet());
            layout.setRight(region.getBalance());
            tableStateMessage.setRoundState(layout);
        }

        // Statuses not listed here leave only the status and region on the message.
        switch (status) {
            case STARTING:
            case WAITING:
            case RESTARTING:
                // Before and between hands only the player list is attached, with no timer, cards
                // or result.
                tableStateMessage.setBottomCards(toPlayers(tableState.getPlayers()));
                break;
            case PLAYING:
            case ENDED:
                // Players, then the countdown, the own hand and, once hands were compared, the
                // settlement layout.
                List<ItemListData> players = toPlayers(tableState.getPlayers());
                tableStateMessage.setBottomCards(players);
                // A null timer means no countdown is attached, so the seat info stays unset.
                Integer timer = tableState.getTimer();
                if (timer != null) {
                    tableStateMessage.setSeatInfo(new Countdown(timer));
                }
                String cards = tableState.getSelectedCards();
                // The own cards in a snapshot are decoded but not sorted, unlike those from the
                // deal command.
                if (cards != null) {
                    tableStateMessage.setSelectedCards(new ArrayList<>(CardCodecs.getStringCodec().decode(cards)));
                }
                if (tableState.getResult() != null) {
                    // This reuses the same builder as the result command, so a client that rejoins
                    // mid-settlement sees the same layout as one that got the result live.
                    tableStateMessage.setLayout(buildResult(tableState.getResult()));
                }
                break;
        }
        return message;
    }

    /**
     * Each seat keeps its payload index. Cards are decoded only when the card text is present, so
     * a seat without text has no card list set. A null seat list gives an empty result.
     */
    private List<SeatPosition> toHands(List<MauBinhPlayer> seats) {
        List<SeatPosition> list = new ArrayList<>();
        if (seats != null) {
            for (MauBinhPlayer seat: seats) {
                SeatPosition seatPosition = new SeatPosition();
                seatPosition.setIndex(seat.getIndex());
                String cards = seat.getCards();
                if (cards != null) {
                    seatPosition.setCards(new ArrayList<Card>(CardCodecs.getStringCodec().decode(cards)));
                }
                list.add(seatPosition);
            }
        }
        return list;
    }

    /**
     * The payload's count becomes the group's seat index and its score is copied as is. A null
     * entry gives null, not an empty group.
     */
    private CardGroup toPlayerInfo(MauBinhChiUser sapLang) {
        CardGroup hand = null;
        if (sapLang != null) {
            hand = new CardGroup();
            hand.setSeatIndex(sapLang.getCount());
            hand.setScore(sapLang.getScore());
        }
        return hand;
    }

    /**
     * The list form of toPlayerInfo: a null input gives an empty list and each entry maps count to
     * seat index and score to score.
     */
    private List<CardGroup> toPlayerInfos(List<MauBinhChiUser> binhLung) {
        List<CardGroup> hands = new ArrayList<>();
        if (binhLung != null) {
            for (MauBinhChiUser payload: binhLung) {
                CardGroup hand = new CardGroup();
                hand.setSeatIndex(payload.getCount());
                hand.setScore(payload.getScore());
                hands.add(hand);
            }
        }
        return hands;
    }

    /**
     * Fields are copied across names: the payload's amount goes to the receiver seat, its cards to
     * the payer seat and its position to the amount. A null list gives an empty list.
     */
    private List<Chi> toPiles(List<MauBinhChiOutcome> piles) {
        List<Chi> list = new ArrayList<>();
        if (piles != null) {
            for (MauBinhChiOutcome payload: piles) {
                Chi pile = new Chi();
                pile.setReceiverSeat(payload.getAmount());
                pile.setPayerSeat(payload.getCards());
                pile.setAmount(payload.getPosition());
                list.add(pile);
            }
        }
        return list;
    }

    /**
     * Each wire item becomes one ItemListData in the same order. Null or empty input gives an
     * empty list.
     */
    private List<ItemListData> toPlayers(List<Item> players) {
        List<ItemListData> list = new ArrayList<>();
        if (players != null && players.size() > 0) {
            for (Item poker : players) {
                String name = poker.getName();
                int moneyValue = poker.getId();
                Long timestamp = poker.getTimestamp();

                // When the item has no timestamp, its fallback timestamp is used, which may itself
                // be null.
                if (timestamp == null) {
                    timestamp = poker.getFallbackTimestamp();
                }

                String pictureSrc;
                // A social id takes precedence: the Graph API square picture URL at 128 by 128 is
                // built from it, and only without that id is the item's own avatar URL used.
                if (poker.getFacebookId() != null) {
                    pictureSrc = "https://graph.facebook.com/" + poker.getFacebookId() + "/picture?type=square&width=128&height=128";
                } else {
                    pictureSrc = poker.getAvatarUrl();
                }
                String flagSrc = poker.getCode();

                ItemListData data = new ItemListData();
                // The item's flag becomes the data id and the item's id becomes the position, so
                // the id here is not the wire id.
                data.setId(poker.getFlag());
                data.setName(name);
                data.setCode(flagSrc);
                data.setPosition(moneyValue);
                data.setTimestamp(timestamp);
                data.setText(pictureSrc);

                // Level and amount are set only when present, so otherwise ItemListData keeps
                // whatever defaults it starts with.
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


}
