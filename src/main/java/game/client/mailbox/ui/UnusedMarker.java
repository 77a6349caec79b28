/*
 * Declares an empty package-private class with no fields or methods.
 */
package game.client.mailbox.ui;

class UnusedMarker {}
