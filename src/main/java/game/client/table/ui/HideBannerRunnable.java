/*
 * Run by ReportPanel.onAction on the seat's own turn, after two seconds, to hide the popup.
 */
package game.client.table.ui;

class HideBannerRunnable implements Runnable {
    final ReportPanel panel;

    HideBannerRunnable(final ReportPanel playCardsPanel) {
        this.panel = playCardsPanel;
    }

    @Override
    public void run() {
        this.panel.popup.setVisible(false);
    }
}
