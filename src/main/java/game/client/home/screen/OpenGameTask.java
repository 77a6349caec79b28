/*
 * Runnable that shows the RewardPanelManager on the screen's stage and then selects its page at
 * index 2 once it is shown.
 */
package game.client.home.screen;

import game.client.mailbox.ui.RewardPanelManager;

class OpenGameTask implements Runnable {

    final HomeScreen screen;

    OpenGameTask(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.context.find(RewardPanelManager.class).show(screen.stage);
        screen.context.find(RewardPanelManager.class).onPageSelected(2);
    }
}
