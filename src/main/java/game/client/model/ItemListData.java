/*
 * Mutable record of twelve fields, most reachable through several setters and getters with
 * unrelated names. Because many setters store into the same field, writing through one name
 * overwrites what another name stored. Boxed fields start null and are returned as stored, while
 * ready is a primitive that starts false.
 */
package game.client.model;

import game.client.cards.Card;

import java.util.List;

/**
 * One player entry of a table, as the game parsers build it and the table screens read it. Each
 * game's files name the same values differently, so most values have several accessors; the
 * comment above each group says which names share the field.
 */
public class ItemListData {

	private Integer id;
	private Integer position;
	private String name;
	private String nickname;
	private String avatar;
	/**
	 * Only the Long setters write this field; setBalance takes a String and goes to nickname
	 * instead.
	 */
	private Long money;
	private Integer level;
	private Integer experience;
	private List<Card> cards;
	private Integer result;
	/**
	 * Primitive, so none of its getters can return null.
	 */
	private boolean ready;
	private Boolean owner;

	// id: setId, setFlag, setStatus, setSeat, getId, getSeatIndex, getSlot
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * setFlag, setStatus and setSeat all overwrite id, while getSeat reads position, not id.
	 */
	public void setFlag(Integer flag) {
		this.id = flag;
	}

	public void setStatus(Integer status) {
		this.id = status;
	}

	public void setSeat(Integer seat) {
		this.id = seat;
	}

	public Integer getId() {
		return id;
	}

	public Integer getSeatIndex() {
		return id;
	}

	public Integer getSlot() {
		return id;
	}

	// position: setPosition, setScore(int), setUserId, setPlayerId(Integer), getPosition, getScore,
	// getUserId, getPlayerId, getSeatId, getSeat, getIndex, getOrder
	public void setPosition(int position) {
		// The int parameter means this setter can never set position back to null; only setUserId
		// or setPlayerId(Integer) can.
		this.position = position;
	}

	public void setScore(int score) {
		// A plain int call such as setScore(5) picks this overload and writes position, which
		// getScore reads back.
		this.position = score;
	}

	public void setUserId(Integer userId) {
		this.position = userId;
	}

	public void setPlayerId(Integer playerId) {
		// An int argument such as setPlayerId(7) boxes to Integer and lands here in position,
		// while 7L picks the Long overload, which writes money.
		this.position = playerId;
	}

	public Integer getPosition() {
		return position;
	}

	public Integer getScore() {
		return position;
	}

	public Integer getUserId() {
		return position;
	}

	public Integer getPlayerId() {
		return position;
	}

	public Integer getSeatId() {
		return position;
	}

	public Integer getSeat() {
		return position;
	}

	public Integer getIndex() {
		return position;
	}

	public Integer getOrder() {
		return position;
	}

	// name: setName, getName, getUsername
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getUsername() {
		return name;
	}

	// nickname: setCode, setGooglePlusId, setBalance(String), getNickname, getDisplayName, getChannel
	public void setCode(String code) {
		this.nickname = code;
	}

	public void setGooglePlusId(String googlePlusId) {
		this.nickname = googlePlusId;
	}

	public void setBalance(String balance) {
		// Writes nickname, so a value set here comes back from getNickname or getChannel, not from
		// getBalance, which reads money.
		this.nickname = balance;
	}

	public String getNickname() {
		return nickname;
	}

	public String getDisplayName() {
		return nickname;
	}

	public String getChannel() {
		return nickname;
	}

	// avatar: setText, setAvatarUrl, setAvatar, getAvatar, getAvatarId, getToken
	public void setText(String text) {
		this.avatar = text;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatar = avatarUrl;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getAvatarId() {
		return avatar;
	}

	public String getToken() {
		return avatar;
	}

	// money: setTimestamp, setPlayerId(Long), setLastBet, getMoney, getBalance, getChips, getGold
	public void setTimestamp(Long timestamp) {
		this.money = timestamp;
	}

	public void setPlayerId(Long playerId) {
		// Long overload, so setPlayerId(7L) stores 7 as money, visible through getMoney or
		// getChips.
		this.money = playerId;
	}

	public void setLastBet(Long lastBet) {
		this.money = lastBet;
	}

	public Long getMoney() {
		return money;
	}

	public Long getBalance() {
		return money;
	}

	public Long getChips() {
		return money;
	}

	public Long getGold() {
		return money;
	}

	// level: setLevel, setProperties, getLevel
	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setProperties(Integer properties) {
		this.level = properties;
	}

	public Integer getLevel() {
		return level;
	}

	// experience: setAmount, setAttributes, setVip, getExperience, getVip, getRank
	public void setAmount(Integer amount) {
		this.experience = amount;
	}

	public void setAttributes(Integer attributes) {
		this.experience = attributes;
	}

	public void setVip(Integer vip) {
		this.experience = vip;
	}

	public Integer getExperience() {
		return experience;
	}

	public Integer getVip() {
		return experience;
	}

	public Integer getRank() {
		return experience;
	}

	// cards: setItems, setCards, getCards, getItems
	public void setItems(List<Card> items) {
		this.cards = items;
	}

	/**
	 * Takes the decoder's list as it is typed there; it holds the decoded cards.
	 */
	@SuppressWarnings("unchecked")
	public void setCards(List cards) {
		// The raw List is stored without any element check, so a non-Card element would only fail
		// with ClassCastException when read as a Card.
		this.cards = cards;
	}

	public List<Card> getCards() {
		return cards;
	}

	public List<Card> getItems() {
		return cards;
	}

	// result: setCount, setScore(Integer), getResult
	public void setCount(int count) {
		// setCount(3) stores 3 in result, which getResult returns.
		this.result = count;
	}

	public void setScore(Integer score) {
		// Only a call whose argument is of static type Integer reaches this; getScore does not
		// read result.
		this.result = score;
	}

	public Integer getResult() {
		return result;
	}

	// ready: setReady, setReadyState, setEnabled, setLocked, setWinner, setActive, isReady, getReady, getReadyFlag
	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public void setReadyState(boolean ready) {
		this.ready = ready;
	}

	public void setEnabled(boolean enabled) {
		this.ready = enabled;
	}

	/**
	 * setLocked, setWinner and setActive all write the same ready flag, so the last call wins.
	 */
	public void setLocked(boolean locked) {
		this.ready = locked;
	}

	public void setWinner(boolean winner) {
		this.ready = winner;
	}

	public void setActive(boolean active) {
		this.ready = active;
	}

	public boolean isReady() {
		return ready;
	}

	// owner: setOwner, setHost, isOwner, isHost
	public void setOwner(Boolean owner) {
		this.owner = owner;
	}

	public void setHost(Boolean host) {
		this.owner = host;
	}

	/**
	 * Returns null until setOwner or setHost is called, and unboxing it in a condition then throws
	 * NullPointerException.
	 */
	public Boolean isOwner() {
		return owner;
	}

	public Boolean isHost() {
		return owner;
	}

	public Boolean getReady() {
		// Boxes the primitive, so it returns false rather than null when ready was never set.
		return ready;
	}

	public Boolean getReadyFlag() {
		return ready;
	}
}
