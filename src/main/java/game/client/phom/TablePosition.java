package game.client.phom;

/**
 * The positions that a player seat can be located on the table
 */
public enum TablePosition
{
    /**
     * Places where a seat can be shown around the table.
     */
    MAIN, TOP, LEFT, RIGHT, BOTTOM
}
