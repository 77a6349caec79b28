package game.client.phom;

/**
 * A set of turn types in the client.
 */
public enum TurnType
{
    /**
     * The kinds of turn a player can be in on the client.
     */
    PICK_OR_TAKE_TURN, THROW_TURN, THROWED_TURN, REVEAL_PHOM_TURN, SEND_CARD_TURN
}
