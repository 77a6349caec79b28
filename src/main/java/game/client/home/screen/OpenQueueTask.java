/*
 * Runnable that shows the MailboxController on the screen's stage and then switches it to page 3
 * once it is shown.
 */
package game.client.home.screen;

import game.client.mailbox.ui.MailboxController;

class OpenQueueTask implements Runnable {
    final HomeScreen screen;

    OpenQueueTask(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.context.find(MailboxController.class).show(screen.stage);
        screen.context.find(MailboxController.class).setPage(3);
    }
}
