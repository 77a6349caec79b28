/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package game.client.home.screen;

class BlankHolder {
}
