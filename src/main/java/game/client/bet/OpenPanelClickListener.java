/*
 * Click handler that asks the round service for scores, then shows the session history panel from
 * the panel's registry on the panel's stage.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OpenPanelClickListener extends ClickListener {
  final SicBoPanel panel;

  OpenPanelClickListener(SicBoPanel panel) {
    this.panel = panel;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    this.panel.roundService.requestScore();
    this.panel.registry.find(SessionHistoryPanel.class).show(this.panel.getStage());
  }
}
