/*
 * Declares an empty package-private class with no members.
 */
package game.client.mailbox.ui;

class Placeholder
{
}
