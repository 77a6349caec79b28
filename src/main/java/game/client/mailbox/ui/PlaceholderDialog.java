/*
 * Declares an avatar dialog built with a null title and a null style.
 */
package game.client.mailbox.ui;

import game.client.hud.AvatarDialog;

class PlaceholderDialog extends AvatarDialog {
    protected PlaceholderDialog() {
        super(null, null);
    }
}
