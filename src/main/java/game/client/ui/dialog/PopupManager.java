/*
 * Owns three reusable popups (info, yes/no confirm and multi-option choice) and the callbacks they
 * run. ensureDialogs builds them once and must run before any show or hide method. Each show
 * method fills its dialog with one row per string and stores its callbacks in package fields that
 * the dialog classes and listeners read. It then removes the other popups so one is on screen at a
 * time. dismissCallbacks and the hide methods take popups off the stage and drop callbacks.
 */
package game.client.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import game.client.assets.AssetLibrary;
import game.client.hud.AvatarDialog;
import game.client.hud.DialogStyle;
import game.client.hud.Padding;
import game.client.loading.WidgetFactory;
import game.client.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PopupManager {

  private final Stage stage;
  private final AssetLibrary resources;
  /**
   * One-shot action for the info OK button; InfoOkListener takes it and clears it.
   */
  Runnable okAction;
  Runnable yesAction;
  /**
   * Run at most once by the confirm or choice dialog when it is dismissed without a yes, then
   * cleared.
   */
  Runnable cancelAction;
  /**
   * Holds choice actions in button order, so a dialog result index selects the matching action. It
   * is emptied whenever the choice popup is hidden or refilled.
   */
  List<Runnable> choiceActions = new ArrayList<>();
  private Dialog infoDialog;
  private Dialog confirmDialog;
  private Dialog choiceDialog;
  private Label.LabelStyle labelStyle;
  private ServiceLocator app;

  public PopupManager(ServiceLocator app) {
    this.app = app;
    stage = app.get(Stage.class);
    resources = app.get(AssetLibrary.class);
  }

  public void ensureDialogs() {
    // All three are built together, so this check makes every later call do nothing.
    if (infoDialog == null && confirmDialog == null && choiceDialog == null) {
      DialogStyle style = new DialogStyle();
      style.titleFont = resources.titleFont;
      style.background = resources.getThongBaoBackground();
      style.overlay = resources.getPopupBgPatch();
      style.titlePadding = new Padding(0f, 5f, 0f, 2f);
      style.avatarTexture = resources.getCloseIconDrawable();
      style.avatarPadding = new Padding(0f, 5f, 0f, 0f);
      labelStyle = new Label.LabelStyle();
      labelStyle.fontColor = Color.WHITE;
      labelStyle.font = resources.font18;
      infoDialog = new InfoDialog(this, "THÔNG BÁO", style);
      Button okButton =
          WidgetFactory.createTertiaryButton(resources, "Đồng ý", stage.getWidth(), stage.getHeight());
      okButton.addListener(new InfoOkListener(this));
      // Padding by the background nine-patch border sizes keeps the rows inside its frame.
      infoDialog.padBottom(style.background.getBottomHeight());
      infoDialog.padRight(style.background.getRightWidth());
      infoDialog.padTop(style.background.getTopHeight());
      infoDialog.padLeft(style.background.getLeftWidth());
      infoDialog.getButtonTable().add(okButton).width(120f).height(46f).padTop(12f).padBottom(12f);
      infoDialog.setModal(true);
      infoDialog.setMovable(false);
      ((AvatarDialog) infoDialog).getHint();
      confirmDialog = new ConfirmDialog(this, "THÔNG BÁO", style);
      choiceDialog = new ChoiceDialog(this, "THÔNG BÁO", style);
      choiceDialog.padBottom(style.background.getBottomHeight());
      choiceDialog.padRight(style.background.getRightWidth());
      choiceDialog.padTop(style.background.getTopHeight());
      choiceDialog.padLeft(style.background.getLeftWidth());
      confirmDialog.padBottom(style.background.getBottomHeight());
      confirmDialog.padRight(style.background.getRightWidth());
      confirmDialog.padTop(style.background.getTopHeight());
      confirmDialog.padLeft(style.background.getLeftWidth());
      Button noButton = WidgetFactory.createButton(resources, "Không", stage.getWidth(), stage.getHeight());
      confirmDialog.getButtonTable().add(noButton).width(120f).height(46f).padTop(12f)
          .padBottom(12f);
      // The no and yes buttons carry false and true, which ConfirmDialog.result receives when they
      // are clicked.
      confirmDialog.setObject(noButton, false);
      Button yesButton =
          WidgetFactory.createTertiaryButton(resources, "Đồng ý", stage.getWidth(), stage.getHeight());
      confirmDialog.getButtonTable().add(yesButton).width(120f).height(46f)
          .padLeft(20f).padTop(12f).padBottom(12f);
      confirmDialog.setObject(yesButton, true);
    }
  }

  public void showInfo(Stage stage, List<String> text) {
    showInfo(stage, text, null);
  }

  /**
   * The dialog is packed and shown, then made 30 wider and 10 taller than its preferred size. A
   * preferred size of 300 by 120 becomes 330 by 130.
   */
  public void showInfo(Stage stage, List<String> text, Runnable action) {
    okAction = action;
    infoDialog.getContentTable().clear();
    for (String s : text) {

      infoDialog.getContentTable().add(new Label(s, labelStyle)).padLeft(20f).padRight(20f)
          .padTop(10f);
      infoDialog.getContentTable().row();
    }
    infoDialog.pack();
    infoDialog.setModal(true);
    infoDialog.show(stage);
    infoDialog.setWidth(infoDialog.getPrefWidth() + 30f);
    infoDialog.setHeight(infoDialog.getPrefHeight() + 10);
    infoDialog.toFront();
    // Confirm and choice popups are removed only after this one is shown.
    hideConfirm();
    hideChoice();
  }

  public void showConfirm(Stage stage, List<String> text, Runnable action) {
    yesAction = action;
    confirmDialog.getContentTable().clear();
    for (String s : text) {

      confirmDialog.getContentTable().add(new Label(s, labelStyle)).padLeft(20f).padRight(20f)
          .padTop(10f);
      confirmDialog.getContentTable().row();
    }
    confirmDialog.pack();
    confirmDialog.setModal(false);
    confirmDialog.show(stage);
    confirmDialog.setWidth(confirmDialog.getPrefWidth() + 30f);
    confirmDialog.setHeight(confirmDialog.getPrefHeight() + 10);

    confirmDialog.toFront();
    hideInfo();
    confirmDialog.setModal(true);
    hideChoice();
  }

  public void showConfirmWithCancel(Stage stage, List<String> text, Runnable yes, Runnable no) {
    // Stored before showConfirm, because showConfirm leaves cancelAction untouched. ConfirmDialog
    // runs it on no or on hide.
    cancelAction = no;
    showConfirm(stage, text, yes);
  }

  /**
   * Removes the info popup if it is on a stage, otherwise the confirm popup. In either case it
   * clears yesAction and cancelAction and returns true. If neither is showing, it returns false
   * and keeps the callbacks. The choice popup and okAction are left alone.
   */
  public boolean dismissCallbacks() {
    if (hideInfo()) {
      clearCallbacks();
      return true;
    }
    if (hideConfirm()) {
      clearCallbacks();
      return true;
    }
    return false;
  }

  private void clearCallbacks() {
    yesAction = null;
    cancelAction = null;
  }

  /**
   * Each hide method clears pending actions such as a fade before removing, and returns whether
   * the dialog was on a stage.
   */
  final boolean hideInfo() {
    if (infoDialog.hasParent()) {
      infoDialog.clearActions();
      infoDialog.remove();
      return true;
    }
    return false;
  }

  final boolean hideConfirm() {
    if (confirmDialog.hasParent()) {
      confirmDialog.clearActions();
      confirmDialog.remove();
      return true;
    }
    return false;
  }

  final boolean hideChoice() {
    if (choiceDialog.hasParent()) {
      choiceActions.clear();
      choiceDialog.clearActions();
      choiceDialog.remove();
      return true;
    }
    return false;
  }

  public void showChoice(
      Stage stage, String title, List<String> text, Map<String, Runnable> options) {
    // A null or empty options map shows nothing and leaves the current popups as they are.
    if (options == null || options.size() == 0) return;
    choiceActions.clear();
    choiceDialog.getTitleTable().clear();
    choiceDialog.getTitleTable().add(WidgetFactory.createLabel(resources, title));
    choiceDialog.getContentTable().clear();
    choiceDialog.getButtonTable().clear();
    for (String s : text) {

      choiceDialog.getContentTable().add(new Label(s, labelStyle)).padLeft(20f).padRight(20f)
          .padTop(10f);
      choiceDialog.getContentTable().row();
    }
    int index = 0;
    // Buttons follow the map's key order, so a LinkedHashMap keeps the caller's order. Styles
    // alternate by position: with three options, the first and third are tertiary buttons and the
    // second is a standard one.
    for (String key : options.keySet()) {
      choiceActions.add(options.get(key));
      Button button;
      if (index % 2 == 0) {
        button = WidgetFactory.createTertiaryButton(resources, key, stage.getWidth(), stage.getHeight());
      } else {
        button = WidgetFactory.createButton(resources, key, stage.getWidth(), stage.getHeight());
      }
      choiceDialog.getButtonTable().add(button).width(120f).height(46f)
          .padLeft(20f).padTop(12f).padBottom(12f);
      // Every button carries true, and its ChoiceClickListener finds the matching action by key.
      choiceDialog.setObject(button, true);
      index++;
      button.addListener(new ChoiceClickListener(this, options, key));
    }
    choiceDialog.pack();
    choiceDialog.setModal(true);
    choiceDialog.show(stage);
    choiceDialog.setWidth(choiceDialog.getPrefWidth() + 30f);
    choiceDialog.setHeight(choiceDialog.getPrefHeight() + 10);
    choiceDialog.toFront();
    hideInfo();
    hideConfirm();
  }
}
