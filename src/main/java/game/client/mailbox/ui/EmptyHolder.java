/*
 * Declares a package-private class that has no fields, no methods and no constructor code.
 */
package game.client.mailbox.ui;

class EmptyHolder {}
