/*
 * Builds a scrollable table of lobby entries. The constructor lays out a fixed header row above a
 * rows table that scrolls vertically. setAgents stores a list and rebuilds one row per entry. Each
 * row shows four centred text fields, an icon whose ComingSoonClickListener shows a toast, and a
 * button whose WithdrawClickListener keeps that row's entry. Rows alternate between two
 * TableAssets backgrounds by their index. The panel puts its own root table into itself through
 * setContent, so the header and scroll area show even before any list arrives.
 */
package game.client.chat.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GlobalServices;
import game.client.a.services.lobby.LobbyEntry;
import game.client.assets.AssetLibrary;
import game.client.assets.TableAssets;
import game.client.common.MoneyFormatter;
import game.client.hud.ContentHolder;

import java.util.List;

public class AgentListPanel extends Table implements ContentHolder {
   /**
    * Last list given to setAgents. It is null until then, and in that case rebuildRows leaves the
    * rows table empty.
    */
   private List<LobbyEntry> agents;
   AssetLibrary screen;
   private MoneyFormatter service;
   /**
    * Holds one child table per entry inside the scroll pane. It is emptied and refilled on every
    * rebuild.
    */
   private Table rowsTable;
   private Table rootTable;

   public AgentListPanel(AssetLibrary assets) {
      this.screen = assets;
      this.service = GlobalServices.getServices().find(MoneyFormatter.class);
      LabelStyle headerStyle = new LabelStyle();
      headerStyle.font = assets.semiboldFont;
      headerStyle.fontColor = Color.WHITE;
      Table headerTable = new Table();
      // The nine-patch has 8-pixel borders, so the header strip stretches without distorting its
      // corners.
      headerTable.setBackground(new NinePatchDrawable(new NinePatch(assets.bgTitleDaily, 8, 8, 8, 8)));
      Label agentHeader = new Label("Đại lý", headerStyle);
      agentHeader.setAlignment(1);
      Label accountHeader = new Label("Tài khoản", headerStyle);
      accountHeader.setAlignment(1);
      // Each header cell asks for width 70 and also expands, so the five columns share any extra
      // row width equally.
      headerTable.add(agentHeader).expand().fill().width(70.0F);
      headerTable.add(accountHeader).expand().fill().width(70.0F);
      Label phoneHeader = new Label("SDT", headerStyle);
      phoneHeader.setAlignment(1);
      headerTable.add(phoneHeader).expand().fill().width(70.0F);
      Label addressHeader = new Label("Địa chỉ", headerStyle);
      addressHeader.setAlignment(1);
      headerTable.add(addressHeader).expand().fill().width(70.0F);
      Label facebookHeader = new Label("Facebook", headerStyle);
      facebookHeader.setAlignment(1);
      headerTable.add(facebookHeader).expand().fill().width(70.0F);
      this.rowsTable = new Table();
      this.rowsTable.top();
      ScrollPane scrollPane = new ScrollPane(this.rowsTable);
      // Horizontal scrolling is off and vertical scrolling is on. The scroll bars stay visible
      // instead of fading out.
      scrollPane.setScrollingDisabled(true, false);
      scrollPane.setFadeScrollBars(false);
      this.rootTable = new Table();
      this.rootTable.top();
      // The header gets a fixed height of 47 and spans the full width. The scroll pane on the next
      // row takes all remaining space.
      this.rootTable.add(headerTable).height(47.0F).expandX().fillX().top();
      this.rootTable.row();
      this.rootTable.add(scrollPane).expand().fill().top();
      // Passing this panel makes setContent clear it and add rootTable as its only child.
      this.setContent(this);
   }

   /**
    * Creates fresh actors and listeners for every entry after discarding the old ones, so repeated
    * calls never duplicate rows.
    */
   private void rebuildRows() {
      this.rowsTable.clear();
      // Table.clear also resets the table's own settings, so top() is applied again to keep rows
      // starting at the top.
      this.rowsTable.top();
      if(this.agents != null) {
         LabelStyle rowStyle = new LabelStyle();
         rowStyle.font = this.screen.font15;
         rowStyle.fontColor = Color.WHITE;
         LabelStyle highlightStyle = new LabelStyle();
         highlightStyle.font = this.screen.font15;
         highlightStyle.fontColor = Color.YELLOW;
         // Picks the alternating background: rows 0, 2, 4 get line1 and rows 1, 3, 5 get line21.
         int rowIndex = 0;

         for(LobbyEntry agent : this.agents) {
            Table row = new Table();
            Label nameLabel = new Label(agent.getName(), rowStyle);
            Label accountLabel = new Label(agent.getCode(), rowStyle);
            Label phoneLabel = new Label(agent.getRegion(), rowStyle);
            Label addressLabel = new Label(agent.getStatus(), rowStyle);
            Image facebookImage = new Image(this.screen.iconFacebookDaily);
            Image transferImage = new Image(this.screen.chuyenKhoanButton);
            facebookImage.addListener(new ComingSoonClickListener(this));
            // Each transfer listener keeps its own entry, so a click acts on this row's account
            // code only.
            transferImage.addListener(new WithdrawClickListener(this, agent));
            nameLabel.setAlignment(1);
            accountLabel.setAlignment(1);
            phoneLabel.setAlignment(1);
            accountLabel.setAlignment(1);
            addressLabel.setAlignment(1);
            row.add(nameLabel).expand().fill().width(70.0F);
            row.add(accountLabel).expand().fill().width(70.0F);
            row.add(phoneLabel).expand().fill().width(70.0F);
            // The fourth column asks for 50 instead of 70, leaving room for the 28x28 icon and the
            // 80x42 button, which sits 10 to its right.
            row.add(addressLabel).expand().fill().width(50.0F);
            row.add(facebookImage).size(28.0F, 28.0F);
            row.add(transferImage).size(80.0F, 42.0F).padLeft(10.0F);
            // Each row is 58 high and stretches to the full width of the rows table.
            this.rowsTable.add(row).height(58.0F).expandX().fillX().top();
            // alternating row backgrounds
            if(rowIndex % 2 == 0) {
               row.setBackground(new TextureRegionDrawable(TableAssets.getInstance().line1));
            } else {
               row.setBackground(new TextureRegionDrawable(TableAssets.getInstance().line21));
            }

            ++rowIndex;
            // Ends the table line, so the next entry stacks below this one.
            this.rowsTable.row();
         }
      }

   }

   /**
    * Replaces the list and rebuilds at once. The list is held by reference, so later changes to it
    * appear only after another setAgents call.
    */
   public void setAgents(List<LobbyEntry> agents) {
      this.agents = agents;
      this.rebuildRows();
   }

   /**
    * Clears the given table and adds rootTable to fill it. In the constructor, that table is this
    * panel itself.
    */
   @Override
   public void setContent(Table table) {
      table.clear();
      table.add(this.rootTable).expand().fill().top();
   }
}
