/*
 * Builds the single ClientContext when this class is first initialized.
 */
package game.client.service;

class ClientContextHolder {
    public static final ClientContext instance = new ClientContext();
}
