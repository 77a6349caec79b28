package game.client.table.score;

/**
 * Kind of hands.
 */
public enum HandType
{
    /**
     * Listed from strongest to weakest, matching the order HandEvaluator checks them.
     */
    Sap,
    Lieng,
    Anh,
    Diem
}
