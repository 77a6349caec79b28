package game.client.mailbox.ui;

/**
 * Declares an empty package-private class with no members.
 */
class UnusedListenerStub {
}
