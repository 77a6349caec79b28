/*
 * Declares an empty package-private class with no fields or methods.
 */
package game.client.home.screen;

class PlaceholderDialog {
}
