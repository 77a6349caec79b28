package game.client.ui.action;

/**
 * Mutable width and height pair; the no-argument constructor leaves both at zero.
 */
class CardSize {
    int width;
    int height;

    public CardSize() {
    }

    public CardSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
