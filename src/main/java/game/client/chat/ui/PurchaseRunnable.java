/*
 * Runs once the purchase is confirmed, sending the chosen carrier's value and the card amount,
 * parsed from the value label with dots removed.
 */
package game.client.chat.ui;

class PurchaseRunnable implements Runnable {
   final ConfirmPurchaseListener listener;

   PurchaseRunnable(ConfirmPurchaseListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      listener.panel.purchaseService.coCard(listener.panel.selectedCarrier.getValue(), Integer.parseInt(listener.panel.valueLabel.getText().replace(".", "").toString()));
   }
}
