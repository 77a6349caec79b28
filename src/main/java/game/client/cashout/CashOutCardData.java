package game.client.cashout;

/**
 * card cashout entity
 *
 */
public class CashOutCardData {
    private Integer cardType;
    private Integer cardValue;

    /**
     * @param cardType the cardType to set
     */
    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    /**
     * @param cardValue the cardValue to set
     */
    public void setCardValue(Integer cardValue) {
        this.cardValue = cardValue;
    }

    @Override
    public String toString() {
        // Unset fields print as "null", e.g. "CashOutCardData:[cardtype =null][cardValue=5]".
        return "CashOutCardData:" + "[cardtype =" + cardType + "]" + "[cardValue=" + cardValue + "]";
    }

}
