/*
 * Shows one player's seat as a scene2d table with three rows: a title, a portrait, and a score
 * line with a gold or silver icon. Level, rank and badge images sit outside the table layout, and
 * draw paints them on top. setPlayer binds a Session: it registers the card as the session's
 * listener, fills the labels and score, and starts the avatar load, either from the session's byte
 * data or from a URL through ImageLoader. When there is no image, the card shows the player's
 * initials instead. Session callbacks and download results come back to the card through tasks
 * posted to the render thread, and emotes play on a centred effect image under a timed action
 * sequence.
 */
package game.client.chat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.GlobalServices;
import game.client.common.MoneyFormatter;
import game.client.assets.AnimationAtlasHolder;
import game.client.assets.AssetLibrary;
import game.client.config2.ServerConfig;
import game.client.image.ImageLoader;
import game.client.textures.TextureDisposer;
import game.client.lobby.CurrencyType;
import game.client.session.Session;
import game.client.session.SessionListener;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayerCard extends Table implements SessionListener {

	/**
	 * Currency value that chooses the gold or silver icon and balance; it is set through
	 * setTeamId.
	 */
	private Integer teamId;
	final Label nameLabel;
	private final Drawable backgroundImage;
	private boolean emoteEnabled;
	private Drawable hoverBackground;
	/**
	 * Optional animation supplied by setEffect; it is not a child of the table, so act, draw and
	 * setPosition drive it directly.
	 */
	private FrameCycler effect;
	private boolean selected;
	private Drawable defaultBackground;
	private boolean atTop;
	final Logger log = LoggerFactory.getLogger(PlayerCard.class);
	private final Image avatarImage;
	private final Image portrait;
	/**
	 * Texture this card made for the current portrait; setPortrait disposes it before making the
	 * next one.
	 */
	private Texture portraitTexture;
	private final Label scoreLabel;
	private final Label titleLabel;
	private final Image badgeImage;
	private final Image levelImage;
	private final Image rankImage;
	private final Image progressImage;
	private final Table infoTable;
	private final Image iconImage;
	private final TextureRegion goldIcon;
	private final TextureRegion silverIcon;
	/**
	 * True while an emote plays; act advances the effect image only while it is set.
	 */
	public boolean emoting;
	final Image effectImage;
	 /**
	  * Selects the 0.8 scaled layout in setSize and the narrower text limit in setFittedText.
	  */
	 boolean compact = false;

	public PlayerCard(Drawable background, TextureRegion goldIcon, TextureRegion silverIcon,  BitmapFont normal, BitmapFont outline, Drawable levelImg, Drawable platboost, Drawable badgeImg) {

		// setSize is overridden and runs here before portrait is assigned, so its rebuild is
		// skipped and the rows are added explicitly below.
		setSize(80f, 102f);
		this.goldIcon = goldIcon;
		this.silverIcon = silverIcon;
		Label.LabelStyle nameLabelStyle = new Label.LabelStyle();
		nameLabelStyle.fontColor = Color.WHITE;
		AssetLibrary assets = GlobalServices.getServices().get(AssetLibrary.class);
		
		nameLabelStyle.font = assets.titleFont;

		this.nameLabel = new Label("", nameLabelStyle);

		this.backgroundImage = background;
		avatarImage = new Image(background);

		avatarImage.setSize(80f, 102f);
		
		avatarImage.setTouchable(Touchable.disabled);
		
		Label.LabelStyle titleStyle = new Label.LabelStyle(normal, Color.YELLOW);
		scoreLabel = new Label("", titleStyle);
		scoreLabel.setTouchable(Touchable.disabled);
		

		portrait = new Image();

	
		Label.LabelStyle nameStyle = new Label.LabelStyle(normal, Color.WHITE);
		titleLabel = new Label("", nameStyle);
		titleLabel.setTouchable(Touchable.disabled);
		
		badgeImage = new Image(badgeImg);
		badgeImage.setSize(19f, 19f);
		badgeImage.setVisible(false);
		badgeImage.setTouchable(Touchable.disabled);

		levelImage = new Image(levelImg);
		levelImage.setSize(28f, 20.800001f);
		levelImage.setVisible(false);
		levelImage.setTouchable(Touchable.disabled);

		rankImage = new Image(platboost);
		rankImage.setSize(12f, 12f);
		rankImage.setVisible(false);
		rankImage.setTouchable(Touchable.disabled);

		progressImage = new Image();
		progressImage.setSize(40f, 8f);
		progressImage.setPosition(0, 60);
		progressImage.setVisible(false);

		if (effect != null){
			effect.setVisible(false);
		}

		infoTable = new Table();
		iconImage = new Image(goldIcon);
		// Negative pads pull the currency icon left and down against the score text.
		infoTable.add(iconImage ).size(12, 12).expandX().left().padLeft(-6f).padBottom(-4f);
		infoTable.add(scoreLabel).expandX().fillX().padLeft(4f);


		add(titleLabel).maxWidth(63f).height(20f).padTop(-6f).padLeft(2).padRight(2);

		row();

		add(portrait).height(64f).width(72f);

		row();
		

		add(infoTable).maxWidth(63f).height(20f).center().padBottom(0f).padLeft(0).padRight(2);
		
		// These actors are placed by coordinates, not by table cells; setSize adds them again
		// after clearing the rows.
		addActor(progressImage);

		effectImage = new Image();
		effectImage.setSize(64f, 61f);
		// Centres the emote image on the card: (80 - 64) / 2 = 8 across and (102 - 61) / 2 = 20.5
		// up.
		effectImage.setPosition((getWidth()-effectImage.getWidth())/2f, (getHeight()-effectImage.getHeight())/2f);

		effectImage.setVisible(false);

		addActor(effectImage);
		addActor(nameLabel);

		nameLabel.setVisible(false);
		setTouchable(Touchable.enabled);

	}
	
	/**
	 * Compact variant with scaled-down sizes.
	 */
	public PlayerCard(Drawable background, TextureRegion goldIcon, TextureRegion silverIcon,  BitmapFont normal, BitmapFont outline, Drawable levelImg, Drawable platboost, Drawable badgeImg, boolean compact){
		this.compact = compact;
		// Sizes here are the default ones times 0.8, for example 80 × 102 becomes 64 × 81.6, while
		// the avatar, level and rank images keep the full sizes.
		setSize(64, 81.6f);
		this.goldIcon = goldIcon;
		this.silverIcon = silverIcon;
		Label.LabelStyle nameLabelStyle = new Label.LabelStyle();
		nameLabelStyle.fontColor = Color.WHITE;
		AssetLibrary assets = GlobalServices.getServices().get(AssetLibrary.class);
		
		nameLabelStyle.font = assets.titleFont;

		this.nameLabel = new Label("", nameLabelStyle);

		this.backgroundImage = background;
		avatarImage = new Image(background);

		avatarImage.setSize(80f, 102f);
		
		avatarImage.setTouchable(Touchable.disabled);
		
		Label.LabelStyle titleStyle = new Label.LabelStyle(normal, Color.YELLOW);
		scoreLabel = new Label("", titleStyle);
		scoreLabel.setTouchable(Touchable.disabled);
		

		portrait = new Image();

	
		Label.LabelStyle nameStyle = new Label.LabelStyle(normal, Color.WHITE);
		titleLabel = new Label("", nameStyle);
		titleLabel.setTouchable(Touchable.disabled);
		
		badgeImage = new Image(badgeImg);
		badgeImage.setSize(19f*0.8f, 19f*0.8f);
		badgeImage.setVisible(false);
		badgeImage.setTouchable(Touchable.disabled);

		levelImage = new Image(levelImg);
		levelImage.setSize(28f, 20.800001f);
		levelImage.setVisible(false);
		levelImage.setTouchable(Touchable.disabled);

		rankImage = new Image(platboost);
		rankImage.setSize(12f, 12f);
		rankImage.setVisible(false);
		rankImage.setTouchable(Touchable.disabled);

		progressImage = new Image();
		progressImage.setSize(40f, 8f);
		progressImage.setPosition(0, 60);
		progressImage.setVisible(false);

		if (effect != null){
			effect.setVisible(false);
		}

		infoTable = new Table();
		iconImage = new Image(goldIcon);
		infoTable.add(iconImage ).size(12, 12).expandX().left().padLeft(-6f).padBottom(-4f);
		infoTable.add(scoreLabel).expandX().fillX().padLeft(4f);


		add(titleLabel).maxWidth(50.4f).height(16f).padTop(-6f).padLeft(2).padRight(2);

		row();

		add(portrait).height(51.2f).width(57.600002f);

		row();
		

		add(infoTable).maxWidth(50.4f).height(16f).center().padBottom(0f).padLeft(0).padRight(2);
		
		addActor(progressImage);

		effectImage = new Image();
		effectImage.setSize(51.2f, 48.8f);
		effectImage.setPosition((getWidth()-effectImage.getWidth())/2f, (getHeight()-effectImage.getHeight())/2f);

		effectImage.setVisible(false);

		addActor(effectImage);
		addActor(nameLabel);

		nameLabel.setVisible(false);
		setTouchable(Touchable.enabled);		
	}
	
	public void setTeamId(Integer id){
		teamId = id;
		// Any id other than the gold value shows the silver icon; updateScore makes the same
		// choice for the balance.
		if (id == CurrencyType.GOLD.getValue()){
			iconImage.setDrawable(new TextureRegionDrawable(goldIcon));
		}
		else{
			iconImage.setDrawable(new TextureRegionDrawable(silverIcon));
		}
	}

	/**
	 * Once portrait exists, any later resize rebuilds the rows as the constructor lays them out,
	 * with the compact sizes when compact, and keeps the overlays and listeners.
	 */
	@Override
	public void setSize(float width, float height){
		super.setSize(width, height);
		
		// Returns early while a constructor is still running, since setSize is called there before
		// the rows exist.
		if (portrait == null){
			return;
		}
		
		// clearChildren also drops the actors added with addActor, which is why they are added
		// again at the end.
		clearChildren();
		// Compact mode gives 63 × 0.8 = 50.4 and 64 × 0.8 = 51.2, matching the compact
		// constructor.
		float scale = compact ? 0.8f : 1f;
		
		add(this.titleLabel).maxWidth(63f * scale).height(20f * scale).padTop(-6f).padLeft(2).padRight(2);

		row();

		add(portrait).height(64f * scale).width(72f * scale);

		row();	
		
		add(infoTable).maxWidth(63f * scale).height(20f * scale).center().padBottom(0f).padLeft(0).padRight(2);

		addActor(progressImage);
		addActor(effectImage);
		addActor(nameLabel);
	}

	public void setBadgeVisible (boolean visible){
		badgeImage.setVisible(visible);
	}
	
	public boolean isBadgeVisible(){
		return badgeImage.isVisible();
	}

	@Override
	public void setPosition(float x, float y){
		super.setPosition(x, y);

		avatarImage.setPosition(x, y);
		// The rank image sits 18 units in from the right edge and 30 up; these overlay images are
		// not children, so they use the same coordinates as the card's own x and y.
		rankImage.setPosition(getWidth() + x - 18f, y + 30);
		// Centres the level image across the card and lets it straddle the top edge: with a card
		// of 80 × 102 and an image of 28 × 20.8, it lands at x + 26, y + 96.6.
		levelImage.setPosition(getX() + (getWidth()-levelImage.getWidth())/2f, getY() + getHeight() - levelImage.getHeight()/ 2f + 5f);

		// Centres the badge on the card's bottom-right corner.
		badgeImage.setPosition(getWidth() + x - badgeImage.getWidth() / 2f
				, y - badgeImage.getHeight() /2f);

		if (effect != null){
			effect.setPosition(x + 30, y + 20f);
			// When the card is at the top, the effect sits on the card's top-left corner instead.
			if (atTop){
				effect.setPosition(x, y + getHeight());
			}
		}
	}

	public void loadAvatarUrl(String avatar){

		String url;
		// A value without "http" is treated as a stored file name: for avatar "abc" the URL is the
		// decoded upload base followed by "abc64.jpg".
		if (avatar != null && !avatar.contains("http")){

			url = Base64Coder.decodeString(ServerConfig.uploadUrl) + avatar + "64.jpg";
		}
		else if (avatar == null){
			//use a shortcut and set no portrait
			url = "";
		}
		else{
			url = avatar;
		}

		//we'll set the name too in the lack of an image
		//it'll be hidden if the avatar sets
		if ("".equalsIgnoreCase(url)){
			// setPortrait(null) disposes any earlier portrait texture and clears the drawable.
			setPortrait((Pixmap)null);
			nameLabel.setVisible(true);
			return;
		}
		nameLabel.setVisible(false);
		// The result arrives later through AvatarDownloadListener, which posts the image to the
		// render thread.
		GlobalServices.getServices().get(ImageLoader.class).load(url, new AvatarDownloadListener(this));		
	}

	@Override
	public void setName(String name){
		//take the initials if there are spaces
		if (name.contains(" ")){
			String[] split = name.split(" ");
			String nameLetters = "";

			for (String piece: split){
				// Repeated spaces produce empty pieces, which are skipped: "ann  lee" gives "AL".
				if (piece.isEmpty()){
					continue;
				}
				nameLetters += piece.substring(0, 1);
			}
			nameLabel.setText(nameLetters.toUpperCase());
		}
		else{//just grab the first letter
			// Needs a non-empty name, as substring(0, 1) reads the first character.
			nameLabel.setText(name.substring(0, 1).toUpperCase());
		}
		// Centres the initials across the card, just above mid-height.
		nameLabel.setPosition((getWidth()-nameLabel.getPrefWidth())/2f, getHeight()/2f + 1);
	}

	@Override
	public void act(float delta){
		super.act(delta);

		// effect is not a child, so super.act does not reach it.
		if (effect != null){
			effect.act(delta);
		}

		if (emoting){
			effectImage.act(delta);
		}
	}



	public void setLevelVisible(boolean selected){
		levelImage.setVisible(selected);
	}

	public void setHighlighted(boolean on){

	}

	private Session player;
	
	public void setPlayer(Session player){
		// Only a change of session calls clearPortrait; binding the same session again keeps the
		// current portrait.
		if (this.player != player){
			clearPortrait();			
		}
		this.player = player;

		// A null session empties and hides the card and drops the avatar image to half alpha.
		if (this.player == null){
			setFittedText(scoreLabel, "");
			setFittedText(titleLabel, "");

			portrait.setDrawable(null);
			nameLabel.setVisible(false);
			progressImage.setVisible(false);

			selected = false;

			if (effect != null){
				effect.setVisible(false);
			}

			infoTable.setVisible(false);
			setBackground(defaultBackground);
			setVisible(false);
			avatarImage.setColor(1f, 1f, 1f, 0.5f);
		}
		else{			
			setVisible(true);
			avatarImage.setColor(1f, 1f, 1f, 1f);
			// Lets the session call onSessionChanged and onSessionClosed on this card.
			player.setListener(this);
			refreshLabels();
			onSessionChanged();

			// loadAvatarUrl runs after refreshAvatar and sets the initials' visibility at this
			// point: a non-null username hides them and starts a download, a null one shows them.
			refreshAvatar();

			loadAvatarUrl(player.getUsername());
			infoTable.setVisible(true);
		}
	}

	public void setPortrait(Pixmap pixmap){
		clearPortrait();
		if (portraitTexture != null){
			// Frees the GPU texture of the portrait being replaced.
			portraitTexture.dispose();
			portraitTexture = null;
		}
		if (pixmap != null){
			// A new texture is made on each call; the one it replaces is disposed above.
			portraitTexture = new Texture(new PixmapTextureData(pixmap, null, false, true));
			TextureRegion texReg = new TextureRegion(portraitTexture);
			portrait.setDrawable(new TextureRegionDrawable(texReg));
		}
		else{
			portrait.setDrawable((Drawable)null);
		}
	}

	final void refreshLabels(){
		// Needs a session with a key; otherwise the labels keep their current text.
		if (player == null || player.getKey() == null){
			return;
		}

		// The channel, when present, takes priority over the key for both the title and the
		// initials.
		if (player.getChannel() != null){
			setFittedText(titleLabel, player.getChannel());
			setName(player.getChannel());
		}
		else{
			setFittedText(titleLabel, player.getKey());
			setName(player.getKey());
		}
	}

	private void setFittedText(Label label, String text){		
		label.setText(text);
		
		// Limit on the label's preferred width: 64, or 51 for compact cards.
		int maxWidth = 64;
		if (compact){
			maxWidth = 51;
		}
		// Drops one character per pass and appends "...", so a long text ends as the longest
		// prefix plus "..." that fits; text already within the limit gets no ellipsis.
		while (label.getPrefWidth() > maxWidth) {
			text = text.substring(0, text.length()-1);
			label.setText(text +"...");
		}
	}

	public void playEmote(int i){
		// Cancels an earlier emote's timed sequence so the new one starts its timing from zero.
		effectImage.clearActions();
		emoting = true;
		effectImage.setVisible(true);

		// i indexes the shared emote frame list and must be within its bounds.
		effectImage.setDrawable(new TextureRegionDrawable( AnimationAtlasHolder.getInstance().emoteFrames.get(i)));
		// Holds for 3 seconds, pulses the height up and back over 2 seconds, then after 3 more
		// seconds runs EmoteEndTask.
		effectImage.addAction(Actions.sequence(Actions.delay(3f), Actions.scaleBy(0, 0.2f, 1), Actions.scaleBy(0, -0.2f, 1), Actions.delay(3f, Actions.run(new EmoteEndTask(this)))));

	}

	public void stopEmote(){
		// Undoes the visibility and flag set by playEmote.
		effectImage.setVisible(false);
		emoting = false;
	}

	public Session getPlayer() {
		return player;
	}

	public void refreshAvatar() {
		// Puts back the standard background, undoing any hover background, and places the level
		// image on the top edge as setPosition does.
		setBackground(backgroundImage);
		levelImage.setPosition(getX() + (getWidth()-levelImage.getWidth())/2f, getY() + getHeight() - levelImage.getHeight()/ 2f + 5f);

		if (player != null){
			// Session byte data takes priority and is handled by an AvatarBytesTask on the render
			// thread.
			final byte[] data = player.getData();
			if (data != null){
				Gdx.app.postRunnable(new AvatarBytesTask(this, data));
			}
			else{
				// Without data or without a session, the initials show instead of an image.
				nameLabel.setVisible(true);					
				setBackground(backgroundImage);
			}
		}
		else{
			nameLabel.setVisible(true);
			setBackground(backgroundImage);
		}
	}

	void loadAvatar(byte[] data){
		// Non-null data hands the current portrait image to TextureDisposer.disposeImage; null
		// data only restores the standard background.
		if (data != null){
			TextureDisposer.disposeImage(portrait);
		}
		else{
			setBackground(backgroundImage);
		}
	}

	@Override
	public void onSessionChanged(){

		if (player != null){
			updateScore();
		}
	}

	private void updateScore() {
		String scoreText = "";

		if (player != null) {
			// Shows the gold balance only when the team is the gold value and the token holds
			// gold. Otherwise it shows silver, so a gold team with no gold value gets the silver
			// balance, and with neither balance the label is emptied.
			if (teamId == CurrencyType.GOLD.getValue() && player.getToken().getGold() != null) {
				scoreText = GlobalServices.getServices().get(MoneyFormatter.class).format(player.getToken().getGold().longValue());

			} else {
				if (player.getToken().getSilver() != null) {
					scoreText = GlobalServices.getServices().get(MoneyFormatter.class).format(player.getToken().getSilver().longValue());
				}
			}

		}

		setFittedText(scoreLabel, scoreText);
	}



	@Override
	public void onSessionClosed() {
		// Defers the refresh to the render thread with a RefreshTask instead of changing actors
		// here.
		Gdx.app.postRunnable(new RefreshTask(this));
	}

	@Override
	public void draw(Batch batch, float parentAlpha){
		// super.draw paints the background and rows; the overlay images follow so they appear on
		// top, each only when visible.
		super.draw(batch, parentAlpha);
		if (levelImage.isVisible()){
			levelImage.draw(batch, parentAlpha);
		}

		if (rankImage.isVisible()){
			rankImage.draw(batch, parentAlpha);
		}

		if (badgeImage.isVisible()){
			badgeImage.draw(batch, parentAlpha);
		}

		if (!emoteEnabled){
		}

		// The effect draws only for a selected card with a session; at the top it is moved to the
		// card's top-left corner each frame before drawing.
		if (effect != null && selected &&  player != null){
			if (atTop){
				effect.setPosition(getX(), getY() + getHeight());
			}
			effect.draw(batch, parentAlpha);
		}

	}

	public void clearPortrait() {
	}

	public boolean isHighlighted() {
		return selected;
	}

	public void setSelected(boolean b) {
		selected = b;

		// At the top, the progress bar moves to (50, 30) inside the card instead of (0, 60).
		if (atTop){
			progressImage.setPosition(50, 30);

			if (effect != null){
				effect.setPosition(getX(), getY() + getHeight());
			}
		}

		// Selection toggles the progress bar, and also the effect when a session is bound.
		if (b){
			progressImage.setVisible(true);

			if (effect != null && player != null){
				effect.setVisible(true);
			}
		}
		else{
			progressImage.setVisible(false);

			if (effect != null){
				effect.setVisible(false);
			}

		}
	}

	public void setAtTop(boolean b){
		atTop = b;
	}

	public void setDefaultBackground(Drawable e) {
		// Stores the background for an empty seat, which setPlayer(null) applies, and hides the
		// card until a session is bound.
		defaultBackground = e;
		setBackground(backgroundImage);
		setVisible(false);
	}

	public void setHoverBackground(Drawable d){
		hoverBackground = d;
	}

	/**
	 * Without a prior setHoverBackground call, hovering sets a null background.
	 */
	public void setHovered(boolean b){
		if (b){
			setBackground(hoverBackground);
		}
		else{
			setBackground(backgroundImage);
		}
	}

	public void setEffect(FrameCycler effect) {
		this.effect = effect;
	}

	public void setEmoteEnabled(boolean b) {
		emoteEnabled = b;
	}

	/**
	 * A spectator's card is drawn half transparent.
	 */
	public void setSpectating(boolean b) {
		getColor().a = b ? 0.5f : 1f;
	}

	/**
	 * A dimmed card (a player waiting for the next game) is drawn grey.
	 */
	public void setDimmed(boolean b) {
		// Keeps the current alpha so dimming combines with spectating: both on give the colour
		// (0.6, 0.6, 0.6, 0.5).
		float c = b ? 0.6f : 1f;
		getColor().set(c, c, c, getColor().a);
	}

	public void setShown(boolean b) {
		setVisible(b);
	}

}
