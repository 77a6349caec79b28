/*
 * Turns raw Phom server payloads into lists of client Message events. decode picks a parser by
 * command id. Each parser fills a fresh typed profile object from the bytes, then emits events in
 * a fixed order. Card fields arrive as strings and become Card lists through the shared string
 * codec, while seats, users and meld sets go through the shared helpers convertSeats, convertUsers
 * and buildPhomSets. Most parsers end with the same tail when a result is present: a
 * PhomResultEvent from the first seat holding phom sets, then a RevealPhomsEvent for all seats. No
 * state is kept between calls.
 */
package game.client.protocol.message.decoder;

import game.client.ServerCommand;
import game.client.lobby.Range;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.model.ItemListData;
import game.client.registry.Message;
import game.client.net.profile.PlayerStatus;
import game.client.net.profile.ThrownCard;
import game.client.net.profile.Badge;
import game.client.net.profile.Seat;
import game.client.net.profile.Hand;
import game.client.net.profile.Match;
import game.client.net.profile.Profile;
import game.client.net.profile.RegionList;
import game.client.net.profile.Roster;
import game.client.net.profile.Session;
import game.client.net.profile.Tag;
import game.client.net.profile.WorldState;
import game.client.protocol.world.IntRange;
import game.client.protocol.world.Item;
import game.client.protocol.world.PlayerPayload;
import game.client.protocol.world.Region;
import game.client.phom.PlayerHand;
import game.client.phom.TurnState;
import game.client.phom.event.DealCardsEvent;
import game.client.phom.event.RevealPhomsEvent;
import game.client.phom.event.SendCardsEvent;
import game.client.phom.event.action.PickCardEvent;
import game.client.phom.event.action.PlayerTurnEvent;
import game.client.phom.event.action.TakeCardEvent;
import game.client.phom.event.round.PhomCardsEvent;
import game.client.phom.event.round.PhomIndexedEvent;
import game.client.phom.event.result.PhomResultEvent;
import game.client.phom.event.result.PhomRoundEvent;
import game.client.table.status.BetInfo;
import game.client.phom.event.table.PhomPlayerState;
import game.client.phom.event.table.PhomTableStateEvent;
import game.client.phom.event.turn.PhomThrowCardEvent;
import game.client.phom.event.turn.PhomTurnEvent;
import game.client.phom.state.ActionType;
import game.client.phom.state.GameState;

import io.b.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhomMessageDecoder {
	/**
	 * Compares the command with each Phom ServerCommand id in turn, and the first match decides
	 * the parser. Any other command returns null, so a caller can tell an unhandled command apart
	 * from a handled one that produced an empty list.
	 */
	public List<Message> decode(short command, byte[] payload) {
		if (ServerCommand.PH_THROW_CARD.getId() == command) {
			return parseThrowCard(payload);
		} else if (ServerCommand.PH_PICK_CARD.getId() == command) {
			return parsePickCard(payload);
		} else if (ServerCommand.PH_TAKE_CARD.getId() == command) {
			return parseTakeCard(payload);
		} else if (ServerCommand.PH_DEAL_CARDS.getId() == command) {
			return parseDealCards(payload);
		} else if (ServerCommand.PH_FINISHED.getId() == command) {
			return parseFinished(payload);
		} else if (ServerCommand.PH_RESTART.getId() == command) {
			return parseRestart(payload);
		} else if (ServerCommand.PH_REVEAL_PHOMS.getId() == command) {
			return parseRevealPhoms(payload);
		} else if (ServerCommand.PH_SEND_CARDS.getId() == command) {
			return parseSendCards(payload);
		} else if (ServerCommand.PH_ROOM_STATE_CMD.getId() == command) {
			// Arrays.asList gives a fixed-size one-element list, so adding to it throws
			// UnsupportedOperationException, unlike the ArrayLists the other parsers return. The
			// element is null when parseRoomState rejects the state.
			return Arrays.asList((Message) parseRoomState(payload));
		}
		return null;
	}

	/**
	 * The restart payload carries only a player list. convertUsers maps each player to an
	 * ItemListData, and the whole list goes into a single SendCardsEvent, so the result always
	 * holds exactly one event.
	 */
	private List<Message> parseRestart(byte[] body_bytes) {
		List<Message> messages = new ArrayList<>();
		PlayerPayload payload = new PlayerPayload();
		r.a(body_bytes, payload, payload.schema());
		List<Item> players = payload.getPlayers();
		List<ItemListData> users = convertUsers(players);
							
		SendCardsEvent event = new SendCardsEvent(users);
		messages.add(event);
		
		return messages;
	}

	/**
	 * Reads a roster of seats and emits one RevealPhomsEvent carrying each seat's cards and score.
	 * Unlike the result tail of the other parsers, no PhomResultEvent is built from the seats'
	 * phom sets here.
	 */
	private List<Message> parseFinished(byte[] body_bytes) {
		List<Message> messages = new ArrayList<>();
		Roster roster = new Roster();
		r.a(body_bytes, roster, roster.schema());
		
		List<Seat> group2List = roster.getSeats();
		List<ItemListData> users = convertSeats(group2List);
		
		RevealPhomsEvent event = new RevealPhomsEvent(users);
		messages.add(event);
		return messages;
	}

	
	/**
	 * Returns an empty list, never null, when the seat list is null or empty. Each seat gives one
	 * ItemListData whose userId holds the seat id. Items stay unset for a seat without a card
	 * string.
	 */
	private List<ItemListData> convertSeats(List<Seat> group2List) {
		List<ItemListData> users = new ArrayList<>();
		
		if (group2List != null && group2List.size() > 0) {
			for (Seat seatUserInfos : group2List) {
				int seatId = seatUserInfos.getSeatId();
				String cardStrs = seatUserInfos.getCards();
				
				ItemListData u = new ItemListData();
				
				if (cardStrs != null) {
					List<Card> card_list = CardCodecs.getStringCodec().decode(cardStrs);
					u.setItems(new ArrayList(card_list));
				}
				Integer score = seatUserInfos.getScore();
				u.setUserId(Integer.valueOf(seatId));
				// The score is unboxed here, so every seat must carry a score.
				u.setScore(Integer.valueOf(score));
				users.add(u);
			}				
		}
		
		return users;
	}

	/**
	 * Emits, in order, a DealCardsEvent, then a PhomTurnEvent when a turn index is present, then
	 * the result tail. The result events follow the turn event, so listeners see the deal and the
	 * turn before the round's outcome.
	 */
	private List<Message> parseDealCards(byte[] body_bytes) {
		List<Message> messages = new ArrayList<>();

		Session dealCardInfo = new Session();
		r.a(body_bytes, dealCardInfo, dealCardInfo.schema());

		String cardStrs = dealCardInfo.getCards();
		
		if (cardStrs != null) {
			List<Card> card_list = CardCodecs.getStringCodec().decode(cardStrs);
			ArrayList<Card> cards = new ArrayList<Card>(card_list);
			
			// Falls back to 0 when the turn index is absent. A deal without turn info is therefore
			// attributed to index 0, while no PhomTurnEvent is added further down.
			int player_index = 0;
			if (dealCardInfo.getTurnIndex() != null) {
				player_index = dealCardInfo.getTurnIndex().intValue();	
			} 
			DealCardsEvent event = new DealCardsEvent(cards, player_index);
			
			messages.add(event);
			
		} else {
			// Without a card string the deal event is still sent, built with no cards and no
			// index.
			DealCardsEvent event = new DealCardsEvent();
			messages.add(event);
		}
		
		if (dealCardInfo.getTurnIndex() != null) {
		  int indexPlayerTurn = dealCardInfo.getTurnIndex().intValue();
		  PhomTurnEvent phomTurnEvent = new PhomTurnEvent(indexPlayerTurn);
		  messages.add(phomTurnEvent);
		}
		
		if (dealCardInfo.getResult() != null) {
		  List<Seat> group2List = dealCardInfo.getResult().getSeats();
		  // buildPhomSets returns null when no seat holds phom sets, and in that case only the
		  // RevealPhomsEvent is added.
		  if (buildPhomSets(group2List) != null) {
			  messages.add(buildPhomSets(group2List));
		  }
							
		  List<ItemListData> users = convertSeats(group2List);
		  RevealPhomsEvent event = new RevealPhomsEvent(users);
		  messages.add(event);
		}
		
		return messages;
	}


	// Builds the result event from the first seat that has phom sets
	private PhomResultEvent buildPhomSets(List<Seat> group2List) {
		// Seats are scanned in list order, and the scan stops at the first one with a non-empty
		// phom set list, so the sets of later seats are ignored. Example: seats 0 (no sets), 2
		// (two sets), 3 (one set) give an event with result code 2 and two melds. If no seat
		// qualifies, the method returns null.
		for (Seat seatInfos : group2List) {
	  	    // The seat id of the qualifying seat becomes the event's result code. The code is left
	  	    // unset when the id is null.
	  	    Integer resultCode = seatInfos.getSeatId();
	  	    List<Tag> phomSetsInfos = seatInfos.getPhomSets();
	  	    if ((phomSetsInfos != null) && (phomSetsInfos.size() > 0)) {
	  	    	List<PlayerHand> phomSets = new ArrayList<>(phomSetsInfos.size());
	  	    	for (Tag p : phomSetsInfos) {
	  	    		String cardsPhomStr = p.getCards();
	  	    		ArrayList<Card> cardsPhom = new ArrayList<>(CardCodecs.getStringCodec().decode(cardsPhomStr));
	  	    		int score = p.getScore();
	  	    		PlayerHand phomSet = new PlayerHand(score, cardsPhom);
	  	    		phomSets.add(phomSet);
	  	    	}
	  	    	PhomResultEvent event = new PhomResultEvent();
	  	    	if (resultCode != null) {
	  	    		event.setResultCode(resultCode.intValue());
	  	    	}
	  	    	event.setMelds(phomSets);
	  	    	return event;
	  	    }
	  	}
		
		return null;
	}

	/**
	 * Produces up to four events: a PhomIndexedEvent, a PlayerTurnEvent and the result tail. The
	 * indexed event is added only when nextIndex is present, so hands decoded without it are
	 * dropped.
	 */
	private List<Message> parseSendCards(byte[] body_bytes) {
		List<Message> messages = new ArrayList<>();
		
		RegionList message = new RegionList();
		r.a(body_bytes, message, message.schema());

		PhomIndexedEvent cards_event = new PhomIndexedEvent();
		Integer nextIdx = message.getNextIndex();
		List<Hand> cards_list = message.getHands();
		if ((cards_list != null) && (cards_list.size() > 0)) {
			List<TurnState> usersHandCards = new ArrayList<>(cards_list.size());
			for (Hand info : cards_list) {
				int userId = info.getUserId();
				String cardStrs = info.getCards();
				// A hand without a card string is skipped, so the item list can be shorter than
				// the hand list. Example: three hands, one lacking cards, give two TurnState
				// items.
				if (cardStrs != null) {
					List<Card> card_list = CardCodecs.getStringCodec().decode(cardStrs);
					ArrayList<Card> cards = new ArrayList<Card>(card_list);
  	    		
					int score = info.getScore();
					
					TurnState userHandCards = new TurnState();
					userHandCards.setSeat(userId);
					// The hand's score is stored as the TurnState count.
					userHandCards.setCount(score);
					userHandCards.setCards(cards);
					
					usersHandCards.add(userHandCards);
				}
			}
  	    	
			cards_event.setItems(usersHandCards);
		}
  	    
		if (nextIdx != null) {
			cards_event.setIndex(nextIdx.intValue());
			messages.add(cards_event);
		}
  	    
		if (message.getTurnIndex() != null) {
	        int indexPlayerTurn = message.getTurnIndex().intValue();
	        PlayerTurnEvent playerTurnEvent = new PlayerTurnEvent(indexPlayerTurn, false);
			messages.add(playerTurnEvent);
		}
  	    
		if (message.getResult() != null) {
			List<Seat> group2List = message.getResult().getSeats();
			if (buildPhomSets(group2List) != null) {
				messages.add(buildPhomSets(group2List));
			}
							
			List<ItemListData> users = convertSeats(group2List);
			RevealPhomsEvent event = new RevealPhomsEvent(users);	
			messages.add(event);
		}
		
		return messages;
	}
	
	/**
	 * Each section is emitted only when its field is present: a PhomResultEvent for non-empty phom
	 * sets, a PhomCardsEvent for cards info, a PlayerTurnEvent for a turn index, and a
	 * RevealPhomsEvent for a result. Here the result section never adds a seat-based
	 * PhomResultEvent.
	 */
	private List<Message> parseRevealPhoms(byte[] body_bytes) {
		List<Message> messages = new ArrayList<>();
		Match message = new Match();
		r.a(body_bytes, message, message.schema());
  	  
		PhomResultEvent event = new PhomResultEvent();

		Integer resultCode = message.getResultCode();
		List<Tag> phomSetsInfos = message.getPhomSets();
		if ((phomSetsInfos != null) && (phomSetsInfos.size() > 0)) {
			List<PlayerHand> phomSets = new ArrayList<>(phomSetsInfos.size());
			for (Tag p : phomSetsInfos) {
				String cardsPhomStr = p.getCards();
				ArrayList<Card> cardsPhom = new ArrayList<>(CardCodecs.getStringCodec().decode(cardsPhomStr));
  	    		
				int score = p.getScore();
  	    		
				PlayerHand phomSet = new PlayerHand(score, cardsPhom);
  	    		
				phomSets.add(phomSet);
			}
  	    	
			event.setMelds(phomSets);
			// The result code is applied only when present and only together with non-empty phom
			// sets. An empty set list emits no result event at all.
			if (resultCode != null) {
				event.setResultCode(resultCode.intValue());
			}
  	    	
			messages.add(event);
		}
		
		if (message.getCardsInfo() != null) {
			PhomCardsEvent cards_event = new PhomCardsEvent();
			// The cards event takes its index from the result code, so a payload with cards info
			// must also carry a result code.
			cards_event.setIndex(resultCode.intValue());
  	    	
			if (message.getCards() != null) {
				String cardStrs = message.getCards();
				List<Card> card_list = CardCodecs.getStringCodec().decode(cardStrs);
				ArrayList<Card> cards = new ArrayList<Card>(card_list);
  	    		
				// A card string that decodes to no cards leaves the event's cards unset rather
				// than setting them to an empty list.
				if (!cards.isEmpty()) {
					cards_event.setCards(cards);
				}
			}
					
			messages.add(cards_event);
		}
		
		if (message.getTurnIndex() != null) {
			PlayerTurnEvent playerTurnEvent = new PlayerTurnEvent(message.getTurnIndex().intValue(), false);
			messages.add(playerTurnEvent);
		}
		
		if (message.getResult() != null) {
			List<Seat> group2List = message.getResult().getSeats();
							
			List<ItemListData> users = convertSeats(group2List);
			RevealPhomsEvent end_event = new RevealPhomsEvent(users);
							
			messages.add(end_event);
		}
		
		return messages;
	}

	/**
	 * Without a user id only the result tail can be emitted. With one, a PickCardEvent is followed
	 * by a PhomTurnEvent for the same user. The picked card is null when the card string is absent
	 * or decodes to nothing.
	 */
	private List<Message> parsePickCard(byte[] body_bytes) {
		List<Message> messages = new ArrayList<>();
    
		Badge pickCard = new Badge();
		r.a(body_bytes, pickCard, pickCard.schema());
    	
		Card newCard = null;
		Integer userId = pickCard.getUserId();
		String cardStr = pickCard.getCard();
		if (userId != null) {  	    	
			if (cardStr != null) {
				List<Card> card_list = CardCodecs.getStringCodec().decode(cardStr);
				ArrayList<Card> cards = new ArrayList<Card>(card_list);
  	    		
				if (!cards.isEmpty()) {
					// Only the first decoded card is used, and any further cards in the string are
					// ignored.
					newCard = cards.get(0);
				}
			}
			PickCardEvent pickCardEvent = new PickCardEvent(userId.intValue(), newCard);
			messages.add(pickCardEvent);
		}
    	
		if (userId != null) {  	    	
			PhomTurnEvent phomTurnEvent = new PhomTurnEvent(userId.intValue()); 
			messages.add(phomTurnEvent);
		}
    	
		if (pickCard.getResult() != null) {
			List<Seat> group2List = pickCard.getResult().getSeats();
			if (buildPhomSets(group2List) != null) {
  	    		messages.add(buildPhomSets(group2List));
			}
							
			List<ItemListData> users = convertSeats(group2List);
			RevealPhomsEvent event = new RevealPhomsEvent(users);
							
			messages.add(event);
		}
		
		return messages;
	}
	
	/**
	 * The turn index is read into throwPile and later drives the PlayerTurnEvent. The user id is
	 * read once and reused as the player index for the throw, round and cards events.
	 */
	private List<Message> parseThrowCard(byte[] body_bytes) {
		List<Message> messages = new ArrayList<>();
  	    
		ThrownCard message = new ThrownCard();
		r.a(body_bytes, message, message.schema());
  	    
		Integer userId = message.getUserId();
		Integer throwPile = message.getTurnIndex();
		String cardStr = message.getCard();
		Card card = null;
  	  
		// The throw event is emitted only when a card string is present, and it then needs a user
		// id. A string that decodes to no cards still emits the event, with a null card.
		if (cardStr != null) {
			List<Card> card_list = CardCodecs.getStringCodec().decode(cardStr);
			ArrayList<Card> cards = new ArrayList<Card>(card_list);
  	    	
			if (!cards.isEmpty()) {
				card = cards.get(0);
			}
  	    	
			PhomThrowCardEvent throwCardEvent = new PhomThrowCardEvent(userId.intValue(), card);
			messages.add(throwCardEvent);
		}
    	
		if (message.getRoundInfo() != null) {
            // The round event's player index is the thrower's user id.
            int nextIdx = userId.intValue();
            PhomRoundEvent roundEvent = new PhomRoundEvent();
            roundEvent.setPlayerIndex(nextIdx);
            messages.add(roundEvent);
		}
    	
		if (message.getCardsInfo() != null) {
			PhomCardsEvent cards_event = new PhomCardsEvent();
			cards_event.setIndex(userId.intValue());
  	    	
			if (message.getCards() != null) {
				String cardStrs = message.getCards();
				List<Card> card_list = CardCodecs.getStringCodec().decode(cardStrs);
				ArrayList<Card> cards = new ArrayList<Card>(card_list);
  	    		
				if (!cards.isEmpty()) {
					cards_event.setCards(cards);
				}
			}
					
			messages.add(cards_event);
		}
		
		// The turn event comes after the throw, round and cards events, so the next player is
		// announced once the throw has been fully reported.
		if (throwPile != null) {
			PlayerTurnEvent playerTurnEvent = new PlayerTurnEvent(throwPile.intValue(), false);
			messages.add(playerTurnEvent);
		}
		
		if (message.getResult() != null) {
			List<Seat> group2List = message.getResult().getSeats();
			if (buildPhomSets(group2List) != null) {
				messages.add(buildPhomSets(group2List));
			}
							
			List<ItemListData> users = convertSeats(group2List);
			RevealPhomsEvent end_event = new RevealPhomsEvent(users);
							
			messages.add(end_event);
		}
    	
		return messages;
	}

	/**
	 * Always emits a TakeCardEvent and then a PhomTurnEvent for the same player index, followed by
	 * the result tail when a result is present. The stock top card and the taken card each keep
	 * only the first decoded card.
	 */
	private List<Message> parseTakeCard(byte[] body_bytes) {
		Card stock = null;
		Card takenCard = null;
		int playerIndex;
		int throwPile;
		List<Message> messages = new ArrayList<>();

		Profile message = new Profile();
		r.a(body_bytes, message, message.schema());

		String stockTopCard = message.getStockTopCard();
		if (stockTopCard != null) {
			List<Card> card_list = CardCodecs.getStringCodec().decode(stockTopCard);
			ArrayList<Card> cards = new ArrayList<Card>(card_list);

			if (!cards.isEmpty()) {
				stock = cards.get(0);
			}
		}
		Integer stockCardCount = message.getStockCardCount();

		Integer discardCardCount = message.getDiscardCardCount();
  	    
		String takenCardStr = message.getTakenCard();
		if (takenCardStr != null) {
			List<Card> card_list = CardCodecs.getStringCodec().decode(takenCardStr);
			ArrayList<Card> cards = new ArrayList<Card>(card_list);

			if (!cards.isEmpty()) {
				takenCard = cards.get(0);
			}
		}
		playerIndex = message.getPlayerIndex();
		// throwPile is a copy of playerIndex, so the event receives the same value for both
		// arguments.
		throwPile = playerIndex;
  	    
		TakeCardEvent takeCardEvent = new TakeCardEvent(playerIndex, throwPile, stock);
		if (stockCardCount != null) {
			takeCardEvent.setCardCount(stockCardCount.intValue());
		}

		if (discardCardCount != null) {
			// The discard card count is stored as the event's card index.
			takeCardEvent.setCardIndex(discardCardCount.intValue());
		}

		if (takenCard != null) {
			takeCardEvent.setTakenCard(takenCard);
		}
  	    
		messages.add(takeCardEvent);
    	
		PhomTurnEvent phomTurn = new PhomTurnEvent(message.getPlayerIndex());
		messages.add(phomTurn);
    
		if (message.getResult() != null) {
			List<Seat> group2List = message.getResult().getSeats();
			if (buildPhomSets(group2List) != null) {
				messages.add(buildPhomSets(group2List));
			}
			List<ItemListData> users = convertSeats(group2List);
			RevealPhomsEvent end_event = new RevealPhomsEvent(users);
			
			messages.add(end_event);
		}
    	
		return messages;
	}
	
	/**
	 * Builds a table snapshot whose shape depends on the game state. PLAYING and ENDED carry
	 * per-player card and meld detail. STARTING, RESTARTING and WAITING carry only user and hand
	 * lists. Any other state returns null, which decode then wraps in its list. The state field
	 * must be present, because it is unboxed.
	 */
	private PhomTableStateEvent parseRoomState(byte[] body_bytes) {
		WorldState message = new WorldState();
		r.a(body_bytes, message, message.schema());
		
		GameState gameState = GameState.fromValue(message.getState().intValue());
		PhomTableStateEvent tableState = new PhomTableStateEvent(gameState);
		
		if (message.getRoundId() != null) {
			int roundId = message.getRoundId().intValue();
			tableState.setRoundNumber(roundId);
		}
		
		// Game result
		if (message.getGameResult() != null) {
			Region result = message.getGameResult();
			BetInfo gameResult = new BetInfo();
			
			gameResult.setPot(result.getPot());
			gameResult.setBet(result.getBet());
			gameResult.setBalance(result.getBalance());
			
			tableState.setResult(gameResult);
		}
		// The round number and bet result set above apply to every state. They are discarded only
		// when the default branch nulls the event.
		switch (gameState) {
		case PLAYING:
		case ENDED:
			// A playing or ended state without player states is treated as having no seats.
			List<PlayerStatus> stayOns = message.getPlayerStates() != null ? message.getPlayerStates() : new ArrayList<PlayerStatus>();
			List<Item> playerInfos = new ArrayList<>();
			
			// Cards
			List<ItemListData> cards = convertUsers(message.getHandUsers());
			tableState.setHand(cards);
			
			// scores
			List<PhomPlayerState> phomPlayerStates = new ArrayList<>(stayOns.size());
			for (PlayerStatus stayOnInfo : stayOns) {
				playerInfos.add(stayOnInfo.getPlayer());
				// Each player state is created with an empty name and the player's id. getPlayer
				// must therefore be non-null for every entry, and the same player is also
				// collected for the user list below.
				PhomPlayerState phomPlayerState = new PhomPlayerState("", stayOnInfo.getPlayer().getId());
				String cardStrs = stayOnInfo.getPendingCards();
				if (cardStrs != null) {
					phomPlayerState.setPending(CardCodecs.getStringCodec().decode(cardStrs));
				}
				
				cardStrs = stayOnInfo.getStockCards();
				if (cardStrs != null) {
					phomPlayerState.setStock(CardCodecs.getStringCodec().decode(cardStrs));
				}
				
				cardStrs = stayOnInfo.getLaidDownCards();
				if (cardStrs != null) {
					phomPlayerState.setLaidDown(CardCodecs.getStringCodec().decode(cardStrs));
				} else {
					// The card count is used only when no laid-down cards are sent, and in that
					// case it must be present.
					phomPlayerState.setCount(stayOnInfo.getCardCount().intValue());
				}
				
				List<Tag> scoresInfos = stayOnInfo.getPhomSets();
				// Meld sets are decoded like those in buildPhomSets, but here every player's sets
				// are kept as that player's scores.
				if ((scoresInfos != null) && (scoresInfos.size() > 0)) {
					List<PlayerHand> scores = new ArrayList<>(scoresInfos.size());
					for (Tag p : scoresInfos) {
						String cardsPhomStr = p.getCards();
						ArrayList<Card> cardsPhom = new ArrayList<>(CardCodecs.getStringCodec().decode(cardsPhomStr));
  	    		
						int score = p.getScore();
  	    		
						PlayerHand scoreItem = new PlayerHand(score, cardsPhom);
						scores.add(scoreItem);
					}
				
					phomPlayerState.setScores(scores);
				}

				phomPlayerStates.add(phomPlayerState);
			}
	    	
			// groups
			tableState.setGroups(phomPlayerStates);
			
			// The user list follows the order of the player states, so it lines up with the groups
			// list set just above.
			List<ItemListData> users = convertUsers(playerInfos);
			List<Integer> lockedPlayerIds = message.getLockedPlayerIds();
						
			if (lockedPlayerIds != null) {
				for (ItemListData u : users) {
					for (Integer lockedPlayerId : lockedPlayerIds) {
						// Comparing the Integer with an int unboxes it, so ids match by value. The
						// break stops at the first match, which is enough because a single hit
						// locks the user.
						if (lockedPlayerId == u.getUserId().intValue()) {
							u.setLocked(true);
							break;
						}
					}
				}
			}
    	
			tableState.setMelds(users);
			
			// turnInfo
			IntRange turnInfo = message.getTurnInfo();
			if (turnInfo != null) {
				tableState.setDeck(new Range(turnInfo.getMin(), turnInfo.getMax()));
			}
			
			// actionState
			Integer actionType = message.getActionType();
			if (actionType != null) {
				ActionType actionState = ActionType.fromValue(actionType.intValue());
				tableState.setTurnInfo(actionState);
			}
			
			String discard = message.getDiscardCards();
			if (discard != null) {
				// The finished flag is set whenever a discard string is present, even when it
				// decodes to no cards.
				tableState.setFinished(true);
				List<Card> card_list = CardCodecs.getStringCodec().decode(discard);
				ArrayList<Card> discardCards = new ArrayList<Card>(card_list);
	    		
				tableState.setDiscardPile(discardCards);
			}
			
			
    	
			break;

		case STARTING:
		case RESTARTING:
		case WAITING:
			List<Item> users2 = message.getUsers();
			List<Item> playerInfos2 = message.getHandUsers();
    	
			List<ItemListData> usersInfo2 = convertUsers(users2);
			List<ItemListData> cardsInfos2 = convertUsers(playerInfos2);
    	
			List<Integer> lockedPlayerIds2 = message.getLockedPlayerIds();
			if (lockedPlayerIds2 != null) {
				for (ItemListData u2 : usersInfo2) {
					for (Integer lockedPlayerId2 : lockedPlayerIds2) {
						// This loop has no break, so duplicate locked ids cause the flag to be set
						// again, with the same result.
						if (lockedPlayerId2 == u2.getUserId().intValue()) {
							u2.setLocked(true);
						}
					}
				}
			}
    	
			tableState.setMelds(usersInfo2);
			tableState.setHand(cardsInfos2);
			
			break;
		default:
			// Any state outside the handled five, such as one that GameState.fromValue maps
			// elsewhere, drops the whole snapshot, including the round number and bet result set
			// earlier.
			tableState = null;
			break;
		}

		return tableState;
	}

	/**
	 * Returns an empty list, never null, when the user list is null or empty. Level and amount are
	 * copied only when non-null, so otherwise properties and attributes keep the ItemListData
	 * defaults.
	 */
	private List<ItemListData> convertUsers(List<Item> users) {
		List<ItemListData> usersInfo = new ArrayList<>();
		if ((users != null) && (users.size() > 0)) {
			for (Item userInfo : users) {
				String name = userInfo.getName();
				int uid = userInfo.getId();
    
				Long facebookId = userInfo.getFacebookId();
				Long playerId = userInfo.getTimestamp();
				// The player id prefers the timestamp and falls back to the fallback timestamp.
				// Example: a timestamp of null with a fallback of 42 gives a player id of 42, and
				// both null leave it null.
				if (playerId == null) {
					playerId = userInfo.getFallbackTimestamp();
				}
				String imagePath = userInfo.getAvatarUrl();
				// A Facebook id overrides the sent avatar URL with a Graph API square picture of
				// 128 by 128 pixels. Without one, the avatar URL is kept as it arrived, null
				// included.
				if (facebookId != null) {
					imagePath = "https://graph.facebook.com/" + facebookId + "/picture?type=square&width=128&height=128";
				}
				
				String googlePlusId = userInfo.getCode();
				ItemListData u = new ItemListData();
				u.setStatus(userInfo.getFlag());
				u.setName(name);
				u.setUserId(Integer.valueOf(uid));
				u.setPlayerId(playerId);
				u.setGooglePlusId(googlePlusId);
				u.setAvatarUrl(imagePath);
   			
				if (userInfo.getLevel() != null) {
					u.setProperties(userInfo.getLevel());
				}
				
				if (userInfo.getAmount() != null) {
					u.setAttributes(userInfo.getAmount());
				}
    		 
				usersInfo.add(u);
			}
		}
    
		return usersInfo;
	}
}
