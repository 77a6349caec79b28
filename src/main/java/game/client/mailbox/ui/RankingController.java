/*
 * Feeds a JackpotDialog with the current account list and a list of match results. Both are cached
 * so that a dialog built later still receives them. The dialog is created on the first show and
 * reused. Each show reapplies both data sets, switches to the honors view and centres the dialog
 * at a fixed 682 by 444 size. getTopRank sorts the cached results in their natural order and
 * reports the first one's rank.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.assets.AssetLibrary;
import game.client.hud.Padding;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceListener;
import game.client.a.services.match.MatchResult;
import game.client.session.AccountList;

import java.util.Collections;
import java.util.List;

public class RankingController implements ServiceListener<AccountList> {
   private final ServiceLocator context;
   private final AssetLibrary config;
   private final ScreenSize screenSize;
   private AccountList accountList;
   private JackpotDialog dialog;
   private List<MatchResult> matchResults;

   public RankingController(ServiceLocator context) {
      this.context = context;
      config = context.get(AssetLibrary.class);
      screenSize = context.get(ScreenSize.class);
   }

   @Override
   public void onChanged(AccountList item) {
      this.accountList = item;
      if (dialog != null) {
         dialog.setData(accountList);
      }
   }

   public void setMatchResults(List<MatchResult> item) {
      this.matchResults = item;
      if (dialog != null) {
         dialog.setHonorList(item);
      }
   }

   /**
    * Returns null when no list is cached or the list is empty. Collections.sort reorders the list
    * passed to setMatchResults in place, so the caller's list changes too. An unmodifiable list
    * makes the sort throw UnsupportedOperationException.
    */
   public Integer getTopRank() {
      Integer result = null;
      if (matchResults != null && matchResults.size() > 0) {
         Collections.sort(matchResults);
         result = matchResults.get(0).getRank();
      }
      return result;
   }

   @Override
   public void onReset() {
      // Only the account list is cleared; the cached match results stay.
      accountList = null;
      if (dialog != null) {
         dialog.setData((AccountList) null);
      }
   }

   public void show(Stage stage) {
      if (dialog == null) {
         JackpotSkin style = new JackpotSkin();
         style.titleFont = config.titleFont;
         style.background = config.getBgLon();
         style.overlay = config.getPopupBgPatch();
         style.titlePadding = new Padding(0, 5, 0, 2);
         style.scrollbar = new Image(config.lineRegionAlt);
         style.avatarTexture = config.getCloseIconDrawable();
         style.avatarPadding = new Padding(0, 5, 0, 0);
         style.background2 = config.getLineThongBaoPatch();
         style.labelFont = config.font15;
         style.recordFont = config.font15;
         style.selectedBackground = config.getTabNotifyActive();
         style.normalBackground = config.getTabNotifyNormal();
         dialog = new JackpotDialog(stage.getWidth(), stage.getHeight(), style);
      }
      dialog.setData(accountList);
      dialog.setHonorList(matchResults);
      dialog.showHonors();
      dialog.show(stage, null);
      // The size is fixed only after show, and the centring then uses it. On a 1280 by 720 stage
      // the dialog lands at (299, 138).
      dialog.setSize(682, 444);
      dialog.setPosition(
         (stage.getWidth() - dialog.getWidth()) / 2,
         (stage.getHeight() - dialog.getHeight()) / 2
      );

   }
}
