package game.client.a.services.lobby;

/**
 * A row and column pair, both nullable Integers that stay null until set separately.
 */
public class SeatPosition {

    private Integer row;
    private Integer column;

    public SeatPosition() {

    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public void setColumn(Integer column) {
        this.column = column;
    }

}
