/*
 * Turns a Bacay server packet, identified by its command id, into client Message objects. decode
 * dispatches on the id to one private decoder per packet kind. Each decoder hands the bytes, a
 * fresh wire object and that object's schema to r.a, then copies the object's getters into an
 * event. Card fields arrive as strings and become Card lists through the string codec from
 * CardCodecs, while player fields go through the shared helpers toPlayers and toSimplePlayers. The
 * decoder keeps no state between calls, so the same instance can decode any sequence of packets.
 */
package game.client.bacay.decode;

import game.client.bacay.message.RoomStateMessage;
import game.client.bacay.model.state.RoundTimers;
import game.client.room.state.RoomState;
import game.client.room.state.TableInfo;
import game.client.bacay.event.BacayChuongNewEvent;
import game.client.bacay.event.BacayChuongSelectEvent;
import game.client.bacay.event.BacayDealCardsEvent;
import game.client.bacay.event.BacayGameFinishedEvent;
import game.client.bacay.event.BacayGameRestartedEvent;
import game.client.bacay.event.BacayGameStartedEvent;
import game.client.bacay.event.BacayRevealHandEvent;
import game.client.bacay.event.BacayRevealOneCardEvent;
import game.client.bacay.event.BacayStartBetEvent;
import game.client.bacay.event.BacayUserBetEvent;
import game.client.bacay.event.BacayUserGopGaEvent;
import game.client.bacay.event.BienGioiInviteMessage;
import game.client.bacay.event.BienGioiReplyMessage;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.protocol.world.Item;
import game.client.protocol.world.PlayerPayload;
import game.client.protocol.world.Region;
import game.client.messages.Bounds;
import game.client.messages.Catalog;
import game.client.messages.Counter;
import game.client.messages.Notice;
import game.client.messages.Entry;
import game.client.messages.GameResult;
import game.client.messages.DealCards;
import game.client.messages.Layout;
import game.client.messages.Options;
import game.client.messages.Profile;
import game.client.messages.SelectChuongPayload;
import game.client.model.ItemListData;
import game.client.registry.Message;
import game.client.ServerCommand;

import io.b.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BacayPacketDecoder {

    /**
     * Returns a one-element list for every command except room state, whose decoder builds its own
     * list; those one-element lists come from Arrays.asList, so callers cannot add or remove
     * entries. Ids matched by no branch give null, not an empty list.
     */
    public List<Message> decode(short cmdId, byte[] data) {

        List<Message> result;

        if (ServerCommand.BACAY_BET_CMD.getId() == cmdId) {

            Message message = decodeBet(data);
            result = Arrays.asList(message);
        } else if (ServerCommand.BACAY_ROOM_STATE_CMD.getId() == cmdId) {

            result = decodeRoomState(data);
        } else if (ServerCommand.BACAY_DEALCARD_CMD.getId() == cmdId) {

            Message message = decodeDealCard(data);
            result = Arrays.asList(message);
        } else if (ServerCommand.BACAY_FINISHED_CMD.getId() == cmdId) {

            Message message = decodeFinished(data);
            result = Arrays.asList(message);
        } else if (ServerCommand.BACAY_NEW_CHUONG_CMD.getId() == cmdId) {

            Message message = decodeNewChuong(data);
            result = Arrays.asList(message);
        } else if (ServerCommand.BACAY_RESTART.getId() == cmdId) {

            Message message = decodeRestart(data);
            result = Arrays.asList(message);
        } else if (ServerCommand.BACAY_REVEAL_ALL_CMD.getId() == cmdId) {

            // Both reveal commands share one decoder, which chooses the event type from the number
            // of decoded cards rather than from which command arrived.
            Message message = decodeRevealCard(data);
            result = Arrays.asList(message);
        } else if (ServerCommand.BACAY_REVEAL_ONE_CMD.getId() == cmdId) {

            Message message = decodeRevealCard(data);
            result = Arrays.asList(message);
        } else if (ServerCommand.BACAY_SELECT_CHUONG_CMD.getId() == cmdId) {

            Message message = decodeSelectChuong(data);
            result = Arrays.asList(message);
        } else if (ServerCommand.BACAY_BET_STARTED_CMD.getId() == cmdId) {

            Message message = decodeBetStarted(data);
            result = Arrays.asList(message);
        } else if (ServerCommand.BACAY_STARTED_CMD.getId() == cmdId) {

            Message message = decodeStarted(data);
            result = Arrays.asList(message);
        } else if (ServerCommand.BACAY_BIENGIOI_INVITE.getId() == cmdId) {

            Message message = decodeBienGioiInvite(data);
            result = Arrays.asList(message);
        } else if (ServerCommand.BACAY_BIENGIOI_REPLY.getId() == cmdId) {

            Message message = decodeBienGioiReply(data);
            result = Arrays.asList(message);
        } else if (ServerCommand.BACAY_CHICKEN.getId() == cmdId) {

            Message message = decodeChicken(data);
            result = Arrays.asList(message);
        } else {

            result = null;
        }

        return result;
    }

    /**
     * The first byte is the user id, widened as a signed value, so a byte of 0xC8 gives -56; an
     * empty array throws ArrayIndexOutOfBoundsException.
     */
    private Message decodeChicken(byte[] data) {

        byte chicken = data[0];

        BacayUserGopGaEvent message = new BacayUserGopGaEvent();
        message.setUserId((int) chicken);
        return message;
    }

    private Message decodeBienGioiInvite(byte[] data) {

        Options options = new Options();
        r.a(data, options,options.schema());

        return new BienGioiInviteMessage(options.getFromId(), options.getToId(), options.getAmount());
    }

    private Message decodeBienGioiReply(byte[] data) {

        Options options = new Options();
        r.a(data, options,options.schema());

        // A reply without an accepted flag counts as declined.
        boolean accept = options.getAccepted() != null ? options.getAccepted() : false;
        return new BienGioiReplyMessage(options.getFromId(), options.getToId(), options.getAmount(), accept);
    }

    /**
     * The payload is ignored; only the command id matters.
     */
    private Message decodeStarted(byte[] data) {

        return new BacayGameStartedEvent();
    }

    private Message decodeBetStarted(byte[] data) {

        BacayStartBetEvent message = new BacayStartBetEvent();
        // Same single-byte read as decodeChicken: the first byte becomes the bet time and must be
        // present.
        message.setTimeBet(data[0]);
        return message;
    }

    private Message decodeRevealCard(byte[] data) {

        Notice revealCard = new Notice();
        r.a(data, revealCard,revealCard.schema());

        String cardStr = revealCard.getCards();

        ItemListData itemListData = new ItemListData();

        Integer playerId = revealCard.getPlayerId();
        itemListData.setPlayerId(playerId);
        // Stays null when the packet has no card string, in which case the item data gets no
        // cards.
        List<Card> cards = null;
        if (cardStr != null) {
            cards = new ArrayList<>(CardCodecs.getStringCodec().decode(cardStr));
            itemListData.setCards(cards);
        }

        // Exactly one card gives a single-card reveal event; no card string, an empty decode or
        // two or more cards give a whole-hand reveal, so three cards become BacayRevealHandEvent.
        if (cards != null && cards.size() == 1) {

            BacayRevealOneCardEvent message = new BacayRevealOneCardEvent();
            message.setCard(itemListData);
            return message;
        } else {
            BacayRevealHandEvent message = new BacayRevealHandEvent();
            message.setCard(itemListData);
            return message;
        }
    }

    private Message decodeRestart(byte[] data) {

        BacayGameRestartedEvent bacayGameRestartedEvent = new BacayGameRestartedEvent();
        PlayerPayload players = new PlayerPayload();

        r.a(data, players,players.schema());

        // toPlayers returns an empty list when the packet carries no players, so the event never
        // receives null here.
        List<ItemListData> playerList = toPlayers(players.getPlayers());

        bacayGameRestartedEvent.setPlayers(playerList);

        return bacayGameRestartedEvent;
    }

    private Message decodeFinished(byte[] data) {

        GameResult results = new GameResult();
        r.a(data, results,results.schema());

        BacayGameFinishedEvent bacayGameFinishedEvent = new BacayGameFinishedEvent();
        List<Entry> entries = results.getEntries();

        List<ItemListData> simplePlayers = toSimplePlayers(entries);

        bacayGameFinishedEvent.setResults(simplePlayers);

        // Copied as-is, so it is null when the packet omits the result.
        Integer ket = results.getResult();

        bacayGameFinishedEvent.setWinner(ket);

        return bacayGameFinishedEvent;
    }

    private Message decodeSelectChuong(byte[] data) {

        Catalog selectChuongList = new Catalog();
        r.a(data, selectChuongList,selectChuongList.schema());

        BacayChuongSelectEvent bacayChuongSelectEvent = new BacayChuongSelectEvent();
        List<SelectChuongPayload> selectChuongPayloads = selectChuongList.getPayloads();
        List<ItemListData> playerList = new ArrayList<>();

        Integer selectPlayerId = selectChuongList.getSelectedPlayerId();

        // When there are no payloads, setCards is never called, so the event keeps its default
        // player list.
        if (selectChuongPayloads != null && selectChuongPayloads.size() > 0) {

            for (SelectChuongPayload payload : selectChuongPayloads) {

                Integer playerId = payload.getPlayerId();
                String cardStr = payload.getCards();

                ItemListData itemListData = new ItemListData();
                itemListData.setPlayerId(playerId);
                if (cardStr != null) {

                    List<Card> cards = new ArrayList<>(CardCodecs.getStringCodec().decode(cardStr));
                    itemListData.setCards(cards);
                }
                playerList.add(itemListData);
            }

            bacayChuongSelectEvent.setCards(playerList);
        }

        // The selected index is set only when present; otherwise the event keeps its default.
        if (selectPlayerId != null) {

            bacayChuongSelectEvent.setIndex(selectPlayerId);
        }

        return bacayChuongSelectEvent;
    }

    private Message decodeNewChuong(byte[] data) {

        Counter newTurn = new Counter();
        r.a(data, newTurn,newTurn.schema());

        BacayChuongNewEvent bacayChuongNewEvent = new BacayChuongNewEvent();
        Integer playerId = newTurn.getPlayerId();
        bacayChuongNewEvent.setIndex(playerId);
        return bacayChuongNewEvent;
    }

    private Message decodeDealCard(byte[] data) {

        DealCards dealCard = new DealCards();
        r.a(data, dealCard,dealCard.schema());

        String cards = dealCard.getCards();
        BacayDealCardsEvent bacayDealCardsEvent;
        // A missing card string yields an event with an empty list, so listeners never get null
        // cards.
        if (cards != null) {

            List<Card> codes = new ArrayList<>(CardCodecs.getStringCodec().decode(cards));
            bacayDealCardsEvent = new BacayDealCardsEvent(codes);
        } else {

            bacayDealCardsEvent = new BacayDealCardsEvent(Collections.<Card>emptyList());
        }


        return bacayDealCardsEvent;
    }

    private Message decodeBet(byte[] data) {

        Bounds betResult = new Bounds();
        r.a(data, betResult,betResult.schema());

        Integer betAmount = betResult.getBetAmount();
        Integer playerId = betResult.getPlayerId();

        BacayUserBetEvent bacayUserBetEvent = new BacayUserBetEvent();


        // Absent fields leave the event's defaults untouched instead of writing null or zero.
        if (betAmount != null) {
            bacayUserBetEvent.setAmount(betAmount);

        }

        if (playerId != null) {

            bacayUserBetEvent.setUserId(playerId.intValue());
        }

        return bacayUserBetEvent;
    }

    /**
     * Builds one RoomStateMessage whose content depends on the room state: WAITING, STARTING and
     * RESTARTING carry the plain player list and winners, while PLAYING and ENDED carry timers,
     * per-player bets, cards and bet seats. An unknown state code makes the method return null
     * instead of a list.
     */
    private List<Message> decodeRoomState(byte[] data) {

        List<Message> messageList = new ArrayList<>();

        Layout layout = new Layout();
        r.a(data, layout,layout.schema());

        RoomState state = RoomState.fromCode(layout.getState());

        RoomStateMessage roomStateMessage = new RoomStateMessage();

        if (layout.getRegion() != null) {

            Region region = layout.getRegion();

            TableInfo roomResult = new TableInfo();

            // Region fields map onto table sides: pot to top, bet to left, balance to right.
            roomResult.setTop(region.getPot());
            roomResult.setLeft(region.getBet());
            roomResult.setRight(region.getBalance());

            roomStateMessage.setRoundInfo(roomResult);
        }

        if (state != null) {

            roomStateMessage.setState(state);

            switch (state) {

                case WAITING:
                case STARTING:
                case RESTARTING: {

                    List<Item> userList = layout.getPlayers();
                    List<ItemListData> players = toPlayers(userList);

                    roomStateMessage.setPlayers(players);

                    Integer countingDown = layout.getCountdown();

                    if (countingDown != null) {

                        // The countdown is stored through setDealer, and only when present.
                        roomStateMessage.setDealer(countingDown);
                    }

                    List<Integer> winners = layout.getWinners();

                    // Players whose id appears in the winner list are flagged; the winner list is
                    // scanned once per player.
                    if (winners != null) {

                        for (ItemListData playerListData : players) {

                            for (Integer winnerId : winners) {

                                if (winnerId == playerListData.getPlayerId()) {

                                    playerListData.setWinner(true);
                                }
                            }
                        }
                    }

                    break;
                }
                case ENDED:
                case PLAYING: {

                    // Each timer is copied only when its layout field is non-null: dealer id to
                    // bet seconds, pot to turn seconds, chicken pot to reveal seconds, turn id to
                    // end seconds.
                    RoundTimers roomResult = new RoundTimers();

                    if (layout.getDealerId() != null) {

                        roomResult.setBetSeconds(layout.getDealerId());
                    }

                    if (layout.getPot() != null) {

                        roomResult.setTurnSeconds(layout.getPot());
                    }

                    if (layout.getChickenPot() != null) {

                        roomResult.setRevealSeconds(layout.getChickenPot());
                    }

                    if (layout.getTurnId() != null) {

                        roomResult.setEndSeconds(layout.getTurnId());
                    }

                    // The timers are attached even when no profiles follow.
                    roomStateMessage.setTimers(roomResult);

                    Integer countingDown = layout.getCountdown();

                    if (countingDown != null) {

                        roomStateMessage.setDealer(countingDown);
                    }

                    List<Item> userList = new ArrayList<>();
                    List<Profile> players = layout.getProfiles();

                    // With no profiles, players, bets, open cards and per-player cards are all
                    // left unset on the message.
                    if (players != null && players.size() > 0) {

                        Map<Integer, Integer> rankMap = new HashMap<>(players.size());
                        Map<Integer, List<Card>> typeMap = new HashMap<>(players.size());
                        Map<Integer, List<Card>> cardMap = new HashMap<>(players.size());

                        for (Profile player : players) {

                            userList.add(player.getUser());
                            // Each map is keyed by user id, so a repeated id overwrites the
                            // earlier entry.
                            rankMap.put(player.getUser().getId(), player.getRank());

                            String cardStr = player.getKingHand();

                            if (cardStr != null) {

                                List<Card> kingStylehand = new ArrayList<>(CardCodecs.getStringCodec().decode(cardStr));

                                // setHand runs for every profile with a non-empty king hand, so
                                // the last such profile in the list wins.
                                if (kingStylehand != null && kingStylehand.size() > 0) {

                                    roomStateMessage.setHand(kingStylehand);
                                }
                            }

                            String typeStr = player.getHandType();

                            if (typeStr != null) {

                                List<Card> cardType = new ArrayList<>(CardCodecs.getStringCodec().decode(typeStr));
                                typeMap.put(player.getUser().getId(), cardType);
                            }

                            String cardStr1 = player.getCards();

                            if (cardStr1 != null) {

                                List<Card> cards = new ArrayList<>(CardCodecs.getStringCodec().decode(cardStr1));
                                cardMap.put(player.getUser().getId(), cards);
                            }
                        }

                        if (layout.getRankMask() != null) {

                            List<Integer> ranks = new ArrayList<>();

                            // every '1' in the binary form of the mask adds its character index
                            String rankStr = Integer.toBinaryString(layout.getRankMask());

                            // Indexes count from the leftmost, highest set bit: a mask of 5 gives
                            // "101" and ranks [0, 2], a mask of 4 gives "100" and [0], and a mask
                            // of 0 gives "0" and an empty list.
                            for (int i = 0; i < rankStr.length(); i++) {

                                if (rankStr.charAt(i) == '1') {

                                    ranks.add(i);
                                }
                            }

                            roomStateMessage.setBetSeats(ranks);
                        }

                        // userList follows profile order, so the resulting player list does too.
                        List<ItemListData> playerList = toPlayers(userList);
                        List<Integer> winner = layout.getWinners();
                        if (winner != null) {

                            for (ItemListData playerListData : playerList) {

                                for (Integer winnerId : winner) {

                                    if (winnerId == playerListData.getPlayerId()) {

                                        playerListData.setWinner(true);
                                        // Stops scanning winners once this player is flagged.
                                        break;
                                    }
                                }
                            }
                        }

                        roomStateMessage.setPlayers(playerList);
                        roomStateMessage.setOpenCards(typeMap);
                        roomStateMessage.setBets(rankMap);
                        roomStateMessage.setCardsByPlayer(cardMap);
                    }
                }
                // PLAYING and ENDED fall through to here; it only ends the switch.
                default:
                    break;
            }

            // Added for every known state, including ones with no branch above, which then carry
            // only the state and any region data.
            messageList.add(roomStateMessage);
        } else {

            messageList = null;
        }

        return messageList;
    }

    /**
     * Maps wire items to ItemListData one to one and in order; a null or empty input gives an
     * empty list, never null.
     */
    private List<ItemListData> toPlayers(List<Item> users) {

        List<ItemListData> playerList = new ArrayList<>();

        if (users != null && users.size() > 0) {

            for (Item pbUser : users) {
                String name = pbUser.getName();
                int state = pbUser.getId();
                // getTimestamp is preferred; getFallbackTimestamp is used only when it is null,
                // and may itself be null.
                Long lastBet = pbUser.getTimestamp();

                if (lastBet == null) {

                    lastBet = pbUser.getFallbackTimestamp();
                }

                String avatar;
                // With a getFacebookId value the avatar is a square 128-pixel picture address
                // built from that id; otherwise getAvatarUrl is used as given.
                if (pbUser.getFacebookId() != null) {

                    avatar = "https://graph.facebook.com/" + pbUser.getFacebookId() + "/picture?type=square&width=128&height=128";
                } else {

                    avatar = pbUser.getAvatarUrl();
                }

                String balance = pbUser.getCode();

                ItemListData playerData = new ItemListData();
                playerData.setSeat(pbUser.getFlag());
                playerData.setName(name);
                playerData.setBalance(balance);
                playerData.setPlayerId(state);
                playerData.setLastBet(lastBet);
                playerData.setAvatar(avatar);

                // Level and vip are set only when present, so absent values keep the ItemListData
                // defaults.
                if (pbUser.getLevel() != null) {

                    playerData.setLevel(pbUser.getLevel());

                }

                if (pbUser.getAmount() != null) {

                    playerData.setVip(pbUser.getAmount());
                }

                playerList.add(playerData);
            }
        }

        return playerList;
    }

    /**
     * Keeps only each entry's player id and decoded cards; entries without a card string get no
     * cards.
     */
    private List<ItemListData> toSimplePlayers(List<Entry> users) {

        List<ItemListData> players = new ArrayList<>();
        if (users != null && users.size() > 0) {

            for (Entry pbSimpleUser : users) {
                int state = pbSimpleUser.getPlayerId();
                String cards = pbSimpleUser.getCards();
                ItemListData playerData = new ItemListData();

                if (cards != null) {

                    ArrayList<Card> cardList = new ArrayList<>(CardCodecs.getStringCodec().decode(cards));
                    playerData.setCards(cardList);
                }

                playerData.setPlayerId(state);
                players.add(playerData);
            }
        }
        return players;
    }
}
