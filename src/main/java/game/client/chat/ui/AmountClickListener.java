/*
 * Handles picking an amount option in TopupPanel. It writes the formatted index to valueLabel,
 * removes the panel's dialog, and writes the balance label text followed by the mapped price into
 * amountField.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.MailTexts;
import game.client.GlobalServices;
import game.client.common.MoneyFormatter;

class AmountClickListener extends ClickListener {
   final TopupPanel panel;
   final Integer index;

   AmountClickListener(TopupPanel panel, Integer index) {
      this.panel = panel;
      this.index = index;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      this.panel.valueLabel.setText(GlobalServices.getServices().find(MoneyFormatter.class).formatAmount(this.index.intValue()));
      this.panel.dialog.remove();
      // priceMap needs an entry for index; a missing key gives null, and unboxing it throws.
      this.panel.amountField.setText(MailTexts.getBalanceLabel() + ": " + GlobalServices.getServices().find(MoneyFormatter.class).formatAmount(((Integer)this.panel.priceMap.get(this.index)).intValue()));
   }
}
