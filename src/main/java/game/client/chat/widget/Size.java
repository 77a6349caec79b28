/*
 * Mutable pair of integer width and height, visible only within this package.
 */
package game.client.chat.widget;

class Size {
    int width;
    int height;

    public Size() {
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
