/*
 * Shows a short text message in a reusable dialog near the bottom of the stage and hides it after
 * a capped delay. ensureDialog builds the dialog and label style once. Every show clears the
 * previous content and any pending hide, lays out one label and schedules HideToastTask.
 */
package game.client.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import game.client.assets.AssetLibrary;
import game.client.service.ServiceLocator;

public class MessageToast {
  private Dialog dialog;
  private Label.LabelStyle labelStyle;
  private ServiceLocator app;
  private final Stage stage;
  private final AssetLibrary resources;

  public MessageToast(ServiceLocator app) {
    this.app = app;
    stage = app.get(Stage.class);
    resources = app.get(AssetLibrary.class);
  }

  /**
   * Must run before show or hide, since both use the dialog and show also uses the label style
   * built here.
   */
  public void ensureDialog() {
    if (dialog == null) {
      Window.WindowStyle bgStyle = new Window.WindowStyle();
      // The nine-patch keeps 10 pixels on the left and right and 5 on the top and bottom
      // unstretched around the message.
      bgStyle.background = new NinePatchDrawable(new NinePatch(resources.bgMessage, 10, 10, 5, 5));
      bgStyle.stageBackground = resources.popupStyle.overlay;
      bgStyle.titleFont = resources.font15;
      labelStyle = new Label.LabelStyle();
      labelStyle.font = resources.font18;
      labelStyle.fontColor = Color.WHITE;
      dialog = new Dialog("", bgStyle);
      dialog.setModal(true);
      dialog.setMovable(false);
    }
  }

  public void show(String text) {
    show(text, 1f);
  }

  public void showFor(String text, float duration) {
    show(text, duration);
  }

  public void show(String text, float duration) {
    if (stage != null) {
      // Durations over 2 seconds are cut to 2, so show("x", 5f) stays 2 seconds. A duration of 0
      // or less schedules no hide, and the toast stays until hide is called.
      if (duration > 2f) duration = 2f;
      dialog.clearActions();
      dialog.getContentTable().clear();
      dialog.getContentTable()
          .add(new Label(text, labelStyle))
          .padLeft(5f)
          .padRight(5f)
          .padTop(5f);
      dialog.pack();
      dialog.setModal(false);
      dialog.setSize(dialog.getPrefWidth(), dialog.getPrefHeight());
      dialog.show(stage);
      // Set after show so the toast ends up horizontally centred, 50 units above the stage bottom.
      dialog.setPosition((stage.getWidth() - dialog.getPrefWidth()) / 2f, 50f);
      if (duration > 0f) {
        dialog.addAction(Actions.delay(duration, Actions.run(new HideToastTask(this))));
      }
    }
  }

  public void hide() {
    dialog.hide();
  }
}
