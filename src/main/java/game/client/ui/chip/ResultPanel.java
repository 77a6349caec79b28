/*
 * Shows a seat's round result as either an amount actor or a hand-type icon, both taken from the
 * rank atlas held by the AssetManager. setAmount and setHandType each clear the table before
 * adding their own actor, so the latest call decides what is shown. Static maps tie each HandType
 * to a label, a colour and an atlas sprite key.
 */
package game.client.ui.chip;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.assets.AssetLibrary;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.digits.MapActorFactory;
import game.client.digits.ValueActor;
import game.client.table.score.HandType;

import java.util.HashMap;
import java.util.Map;

public class ResultPanel extends Table {

	private final ValueActor chip;
	private final AssetManager assets;
	private final Image icon;

	private final static Map<HandType, String> labelsByType=new HashMap<HandType, String>(4);
	private final static Map<HandType, Color> colorsByType;
	/**
	 * Only Anh, Sap, Diem and Lieng have keys here, and setHandType looks the sprite up in this
	 * map.
	 */
	private final static Map<HandType, String> spriteKeysByType;

	static {
		labelsByType.put(HandType.Anh, "Ảnh");
		labelsByType.put(HandType.Sap, "Sáp");
		labelsByType.put(HandType.Diem, "Điểm");
		labelsByType.put(HandType.Lieng, "Liêng");
		colorsByType=new HashMap<HandType, Color>(4);
		colorsByType.put(HandType.Anh, Color.GREEN);
		colorsByType.put(HandType.Sap, Color.BLUE);
		colorsByType.put(HandType.Diem, Color.GREEN);
		colorsByType.put(HandType.Lieng, Color.GREEN);
		spriteKeysByType=new HashMap<>(7);
		spriteKeysByType.put(HandType.Anh, "anh");
		spriteKeysByType.put(HandType.Sap, "sap");
		spriteKeysByType.put(HandType.Diem, "diem");
		spriteKeysByType.put(HandType.Lieng, "lieng");
	}

	/**
	 * The amount actor starts at 1 with bonus styling, and seats other than the player's get it at
	 * 70 percent scale.
	 */
	public ResultPanel(AssetManager manager, boolean isMe) {
		CardAtlas atlas=manager.get(AssetLibrary.rankLangPath, CardAtlas.class);
		MapActorFactory mapActorFactory=new MapActorFactory(atlas);
		this.assets=manager;
		chip=mapActorFactory.create(1L);
		chip.setBonus(true);
		if(!isMe) chip.setScale(0.7f);
		icon =new Image();
	}

	/**
	 * Sizes the table to the chip's unscaled width and height.
	 */
	public void setAmount(Long value) {
		chip.setValue(value);
		clear();
		addActor(chip);
		setSize(chip.getWidth(), chip.getHeight());
	}

	/**
	 * The icon keeps its region's pixel size, is scaled to 0.6 and shifted to x 28. The table's
	 * own size is left unchanged.
	 */
	public void setHandType(HandType typ) {
		CardAtlas atlas=assets.get(AssetLibrary.rankLangPath, CardAtlas.class);
		TextureRegion textureRegion=atlas.getRegion(spriteKeysByType.get(typ));
		TextureRegionDrawable drawable=new TextureRegionDrawable(textureRegion);
		icon.setDrawable(drawable);
		icon.setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
		icon.setScale(0.6f);
		icon.setX(28f);
		clear();
		addActor(icon);
	}
}
