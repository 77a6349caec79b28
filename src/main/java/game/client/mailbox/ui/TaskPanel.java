/*
 * Builds a scrollable list of reward tasks from a GameState's table config: giftcode entry,
 * fanpage like, share, daily check-in and store rating. refresh rebuilds every row from scratch.
 * Which rows appear depends on null checks on the config and on the GameState held in the service
 * registry, and the visible numbering shifts with the giftcode row. The like, share and rate
 * buttons are active only when the config has notification settings, and each is then shut by its
 * own server flag or by a done flag the package's callbacks set on this panel.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GlobalServices;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.assets.TableAssets;
import game.client.ui.dialog.TextInputField;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.GameState;
import game.client.a.services.lobby.NotificationSettings;
import game.client.a.services.lobby.TableConfig;

public class TaskPanel extends Table{
	
	/**
	 * Read from the config on every refresh; when null, the like, share and rate buttons are all
	 * disabled.
	 */
	private NotificationSettings       	claimState;
	private AssetLibrary                resources;
	private GameState         			promoInfo;
	private Table						taskList;
	/**
	 * The callbacks set these after a successful claim: giftcodeUsed comes from
	 * FanpageLikeCallback and gates the like button. refresh never clears them, so a claimed
	 * button stays disabled for the life of this panel.
	 */
	boolean								giftcodeUsed, shareDone, rateDone;
	
	public TaskPanel (AssetLibrary resources, GameState promoInfo){
		this.resources                     = resources;
		this.promoInfo                      = promoInfo;
		
		this.taskList 						= new Table();
		taskList.top();
		this.top();
		// Only taskList sits inside the scroll pane, so refresh can replace its rows without
		// rebuilding the pane.
		add(new ScrollPane(taskList)).expand().fill().top();
		
		// Builds the rows right away, so resources must be set first; a null promoInfo just leaves
		// the list empty.
		refresh();
	}
	
	public void refresh () {
		// Clearing comes first, so the early returns below leave an empty list instead of old
		// rows.
		taskList.clear();
		
		if(promoInfo == null) {
			return;
		}
		
		TableConfig promo = promoInfo.getTable();
		if(promo == null) {
			return;
		}
		
		claimState                        = promo.getNotifications();
		
		 LabelStyle labelStyle = new LabelStyle();
		 labelStyle.fontColor = Color.WHITE;
		 labelStyle.font         = resources.semiboldFont;
		 LabelStyle valueStyle = new LabelStyle();
		 valueStyle.fontColor = Color.YELLOW;
		 valueStyle.font         = resources.font18;
		
		MoneyFormatter moneyFormatter = GlobalServices.getServices().get(MoneyFormatter.class);
		
		Table row0 = new Table();
        Label label0 = new Label("1. Nhập Giftcode:", labelStyle);
        label0.setAlignment(Align.left);
        
        // A new field is made on every refresh, so any text typed before a refresh is discarded.
        TextField Giftcode = new TextInputField(GlobalServices.getServices(), "Mã nhận thưởng", "Mã nhận thưởng", resources.inputFieldStyle);
        Giftcode.setAlignment(Align.left);
        
        ImageButtonStyle sbStyle = new ImageButton.ImageButtonStyle();
        sbStyle.up = new TextureRegionDrawable(TableAssets.getInstance().nhanQuaIcon);
        // sbStyle is reused later for the check-in button, so both buttons show the same image.
        Button bordMsgBtn = new ImageButton(sbStyle);
        bordMsgBtn.addListener(new GiftcodeSubmitListener(this, Giftcode));
        
        row0.add(label0).left().padLeft(15);      
        row0.add(Giftcode).left().padLeft(15).size(230,46);
        row0.add(bordMsgBtn).size(92,32).expand().right().padRight(15);

        
        // the giftcode row, when shown, takes number 1
        int row = 1;
        // A null ranked value shows the giftcode row, which pushes the like task to number 2;
        // otherwise the giftcode row is left out and like is number 1.
        if(promo.getRanked() == null) {
        	row++;
        }
        
        Table row1 = new Table();
        Label label1 = new Label(row+". Like Fanpage", labelStyle);
        label1.setAlignment(Align.left);
        
        // The like reward comes from getMaxPlayers; when it is null the label shows only the
        // prefix, with no amount.
        String content = "Thưởng: " + (promo.getMaxPlayers() != null? moneyFormatter.format(promo.getMaxPlayers())+" Vàng": "");
        Label label2 = new Label(content, valueStyle);
        label2.setAlignment(Align.left);
        
        row1.add(label1);
        
        ImageButtonStyle sbStyle1 = new ImageButton.ImageButtonStyle();
        sbStyle1.up = new TextureRegionDrawable(TableAssets.getInstance().likeFacebookIcon);
        Button likeFbBtn = new ImageButton(sbStyle1);
        likeFbBtn.addListener(new FanpageLikeListener(this, likeFbBtn));
        
        row1.add(label1).expand().left().padLeft(15).padTop(-15);
        row1.add(likeFbBtn).size(92,32).expand().right().padRight(15).padTop(25);
        row1.row();

        row1.add(label2).expand().colspan(2).left().padLeft(15).padTop(-15);
       
        
        Table row2 = new Table();
        // Pre-increment: share is number 2 without the giftcode row and 3 with it, and row keeps
        // the new value.
        Label label3 = new Label((++row)+". Chia sẻ Game trên Facebook", labelStyle);
        label3.setAlignment(Align.left);
        
        // When getTurnTime is null, the share label shows 0 after the prefix, unlike the like and
        // rate labels.
        String content1 = "Thưởng: " + (promo.getTurnTime() != null? moneyFormatter.format(promo.getTurnTime())+" Vàng": "0");
        Label label5 = new Label(content1, valueStyle);
        label5.setAlignment(Align.left);
        
        row2.add(label3).expand().left().padLeft(15).padTop(-15);
        
        ImageButtonStyle sbStyle2 = new ImageButton.ImageButtonStyle();
        sbStyle2.up = new TextureRegionDrawable(TableAssets.getInstance().shareFacebookIcon);
        Button shareBtn = new ImageButton(sbStyle2);
        shareBtn.addListener(new ShareClickListener(this, shareBtn, promo));
        
        row2.add(shareBtn).size(92,32).expand().right().padRight(15).padTop(25);
        row2.row();
        row2.add(label5).expand().colspan(2).left().padLeft(15).padTop(-15);
        
        Table row3 = new Table();
        // Check-in becomes number 3 or 4. The number is taken even when the check-in row is not
        // added below.
        Label label4 = new Label((++row)+". Điểm danh nhận vàng hàng ngày.", labelStyle);
        label4.setAlignment(Align.left);
        
        row3.add(label4).expand().left().padLeft(15).padTop(-0);

        
        Button checkinBtn = new ImageButton(sbStyle);
        checkinBtn.addListener(new CheckInClickListener(this));
        row3.add(checkinBtn).size(92,32).expand().right().padRight(15).padTop(25);
        
        Table row4 = new Table();
        // row+1 leaves row unchanged, so rate is numbered 4 or 5, counting check-in whether or not
        // that row is shown.
        Label label6 = new Label((row+1)+". Bình chọn 5 Sao trên store nhé", labelStyle);
        label6.setAlignment(Align.left);
        
        // The rate reward comes from getLevel; when it is null the label shows only the prefix.
        String content3 = "Thưởng: " + (promo.getLevel() != null? moneyFormatter.format(promo.getLevel())+" Vàng": "");
        Label label7 = new Label(content3, valueStyle);
        label7.setAlignment(Align.left);
        
        row4.add(label6).expand().left().padLeft(15).padTop(-15);
        
        ImageButtonStyle sbStyle4 = new ImageButton.ImageButtonStyle();
        sbStyle4.up = new TextureRegionDrawable(TableAssets.getInstance().rateIcon);
        // A plain Button built from the ImageButtonStyle draws the style's up drawable as its
        // background.
        Button rateBtn = new Button(sbStyle4);
        rateBtn.addListener(new RateClickListener(this, rateBtn));
        
        row4.add(rateBtn).size(92,32).expand().right().padRight(15).padTop(25);
        row4.row();
        row4.add(label7).expand().colspan(2).left().padLeft(15).padTop(-15);
 
        

        // The giftcode row brings the divider below it, while the later optional rows add their
        // dividers above them, so the list never ends on a divider.
        if(promo.getRanked() == null) {
        taskList.add(row0).expandX().fillX().height(80).padTop(0);
	        taskList.row();
	        
	        taskList.add(new Image(resources.lineNgang)).expandX().fillX().height(2);
	        taskList.row();
        }
        
        taskList.add(row1).expandX().fillX().height(80).padTop(0);
        taskList.row();
        
        
        taskList.add(new Image(resources.lineNgang)).expandX().fillX().height(2);
        taskList.row();
        
        taskList.add(row2).expandX().fillX().height(80).padTop(0);
        taskList.row();
        
        // The check-in row depends on the GameState in the service registry, not on promoInfo; the
        // registry must hold one whenever refresh gets past the config checks.
        GameState gameModel = GlobalServices.getServices().get(ServiceRegistry.class).find(GameState.class);
        if(gameModel.getRound() != null) {
        	taskList.add(new Image(resources.lineNgang)).expandX().fillX().height(2);
            taskList.row();
            taskList.add(row3).expandX().fillX().height(80).padTop(0);
            taskList.row();
            
        }
    
        // The rate row is added only when the hidden value is null; its button is still configured
        // below either way.
        if(promo.getHidden() == null) {
        	taskList.add(new Image(resources.lineNgang)).expandX().fillX().height(2);
            taskList.row();
            taskList.add(row4).expandX().fillX().height(80).padTop(0);
        }
        
        // First pass: with no settings, all three claim buttons are faded to 30% alpha, made
        // untouchable and disabled. Otherwise all three are enabled, and the block below then sets
        // each one by its own state.
        if(claimState == null) {
        	likeFbBtn.setDisabled(true);
	        shareBtn.setDisabled(true);
	        rateBtn.setDisabled(true);
	        rateBtn.setTouchable(Touchable.disabled);
	        likeFbBtn.setTouchable(Touchable.disabled);
	        shareBtn.setTouchable(Touchable.disabled);
	        shareBtn.addAction(Actions.alpha(.3f));
	        likeFbBtn.addAction(Actions.alpha(.3f));
	        rateBtn.addAction(Actions.alpha(.3f));
        } else {
        	likeFbBtn.setDisabled(false);
            shareBtn.setDisabled(false);
            rateBtn.setDisabled(false);
            rateBtn.setTouchable(Touchable.enabled);
            likeFbBtn.setTouchable(Touchable.enabled);
            shareBtn.setTouchable(Touchable.enabled);
            shareBtn.addAction(Actions.alpha(1));
            likeFbBtn.addAction(Actions.alpha(1));
            rateBtn.addAction(Actions.alpha(1));
     }
    
        if(claimState != null) {
        	// The like button closes when the sound flag is true or giftcodeUsed is set; a null
        	// sound flag counts as not claimed.
        	if((claimState.getSound() != null && claimState.getSound()) || giftcodeUsed){
	        	likeFbBtn.addAction(Actions.alpha(.3f));
	        	likeFbBtn.setTouchable(Touchable.disabled);
	        	likeFbBtn.setDisabled(true);
	        } else {
	        	likeFbBtn.addAction(Actions.alpha(1));
	        	likeFbBtn.setTouchable(Touchable.enabled);
	        	likeFbBtn.setDisabled(false);
	        }
	        // The share button follows the same rule, using the vibration flag or shareDone.
	        if((claimState.getVibration() != null && claimState.getVibration()) || shareDone) {
	        	shareBtn.addAction(Actions.alpha(.3f));
	        	shareBtn.setTouchable(Touchable.disabled);
	        	shareBtn.setDisabled(true);
	        } else {
	        	shareBtn.addAction(Actions.alpha(1));
	        	shareBtn.setTouchable(Touchable.enabled);
	        	shareBtn.setDisabled(false);
	        }
	        // The rate button uses the notifications flag of the settings object or rateDone.
	        if((claimState.getNotifications() != null && claimState.getNotifications()) || rateDone) {
	        	rateBtn.addAction(Actions.alpha(.3f));
	        	rateBtn.setTouchable(Touchable.disabled);
	        	rateBtn.setDisabled(true);
	        } else {
	        	rateBtn.addAction(Actions.alpha(1));
	        	rateBtn.setTouchable(Touchable.enabled);
	        	rateBtn.setDisabled(false);
	        }
		}
	}
}
