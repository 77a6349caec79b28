/*
 * Run by ReportPanel.onTimeout after a two-second delay action to hide the panel's popup.
 */
package game.client.table.ui;

class HideBannerLaterRunnable implements Runnable {
    final ReportPanel panel;

    HideBannerLaterRunnable(final ReportPanel playCardsPanel) {
        this.panel = playCardsPanel;
    }

    @Override
    public void run() {
        this.panel.popup.setVisible(false);
    }
}
