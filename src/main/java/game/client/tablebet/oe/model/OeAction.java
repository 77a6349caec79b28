/*
 * One decoded table action: its type, the seat position it came from, and for Bet actions the kind
 * and chip. OeDecoder.decodeAction leaves bet null for any other type, and the type itself is null
 * when its code matches no constant.
 */
package game.client.tablebet.oe.model;

public class OeAction {

    private final OeActionType actionType;
    private final int position;
    private final OeBet bet;

    public OeAction(OeActionType actionType, int position, OeBet bet) {
        this.actionType = actionType;
        this.position = position;
        this.bet = bet;
    }

    public OeBet getBet() {
        return bet;
    }

    public OeActionType getActionType() {
        return actionType;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "OEActionPosition: " + position + "--->actionType: " + actionType + "--->" + bet;
    }
}
