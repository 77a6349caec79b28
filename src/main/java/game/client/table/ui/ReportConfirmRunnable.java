/*
 * Dialog action built by ReportClickListener; running it calls announceSam on that listener's
 * panel commands.
 */
package game.client.table.ui;

class ReportConfirmRunnable implements Runnable {
    final ReportClickListener listener;

    ReportConfirmRunnable(final ReportClickListener reportClickListener) {
        this.listener = reportClickListener;
    }

    @Override
    public void run() {
        this.listener.panel.commands.announceSam();
    }
}
