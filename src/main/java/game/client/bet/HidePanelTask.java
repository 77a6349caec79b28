/*
 * Runnable that hides the panel's roll banner when it is run.
 */
package game.client.bet;

class HidePanelTask implements Runnable {
  final SicBoPanel panel;

  HidePanelTask(SicBoPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    this.panel.rollBanner.setVisible(false);
  }
}
