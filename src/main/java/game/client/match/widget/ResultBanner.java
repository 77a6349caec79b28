/*
 * Group that shows one match-result image. showResult maps the result to an atlas key and fetches
 * that region from the rank atlas held by the AssetManager. It then sizes both the image and the
 * group to 90% of the region. The atlas at AssetLibrary.rankLangPath must already be loaded before
 * showResult runs, since it is read with a direct get.
 */
package game.client.match.widget;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.assets.AssetLibrary;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.match.state.MatchResult;

import java.util.HashMap;
import java.util.Map;

public class ResultBanner extends Group {
	/**
	 * Display texts for each result, keyed by the same MatchResult values as the image keys.
	 */
	private static final Map<MatchResult, String> labels = new HashMap<MatchResult, String>(4);
	private static final Map<MatchResult, Color> colors;
	private static final Map<MatchResult, String> keys;
	private static final Map<MatchResult, Size> sizes;

	static {
		labels.put(MatchResult.THANG, "Thắng");
		labels.put(MatchResult.HOA, "Hoà");
		labels.put(MatchResult.THANG_CHAT_SAM, "Thắng chặt sâm");
		labels.put(MatchResult.THANG_SAM, "Thắng sâm");
		labels.put(MatchResult.THUA, "Thua");
		labels.put(MatchResult.THUA_CHAT_SAM, "Thua chặt sâm");
		labels.put(MatchResult.THUA_SAM, "Thua sâm");

		colors = new HashMap<MatchResult, Color>(4);
		colors.put(MatchResult.THANG, Color.GREEN);
		colors.put(MatchResult.HOA, Color.BLUE);
		colors.put(MatchResult.THANG_CHAT_SAM, Color.GREEN);
		colors.put(MatchResult.THANG_SAM, Color.GREEN);
		colors.put(MatchResult.THUA, Color.RED);
		colors.put(MatchResult.THANG_CHAT_SAM, Color.RED);
		colors.put(MatchResult.THANG_SAM, Color.RED);

		// Winning by chặt sâm and by plain sâm share one image, so both map to thang_sam; the two
		// matching losses share thua_sam.
		keys = new HashMap<MatchResult, String>(7);
		keys.put(MatchResult.HOA, "hoa");
		keys.put(MatchResult.THANG, "thang");
		keys.put(MatchResult.THUA, "thua");
		keys.put(MatchResult.THANG_CHAT_SAM, "thang_sam");
		keys.put(MatchResult.THUA_CHAT_SAM, "thua_sam");
		keys.put(MatchResult.THANG_SAM, "thang_sam");
		keys.put(MatchResult.THUA_SAM, "thua_sam");

		sizes = new HashMap<MatchResult, Size>(7);
		sizes.put(MatchResult.HOA, new Size(50, 21));
		sizes.put(MatchResult.THANG, new Size(52, 25));
		sizes.put(MatchResult.THUA, new Size(42, 21));
		sizes.put(MatchResult.THANG_CHAT_SAM, new Size(84, 25));
		sizes.put(MatchResult.THUA_CHAT_SAM, new Size(84, 25));
		sizes.put(MatchResult.THANG_SAM, new Size(84, 25));
		sizes.put(MatchResult.THUA_SAM, new Size(84, 25));
	}

	private final AssetManager assets;
	private final Image image;

	public ResultBanner(AssetManager assets) {
		this.assets = assets;
		this.image = new Image();
		addActor(image);
	}

	public void showResult(MatchResult result) {
		// The result must be one of the keys mapped above; any other value passes null as the
		// region name.
		TextureRegion region = assets.get(AssetLibrary.rankLangPath, CardAtlas.class).getRegion(keys.get(result));
		image.setDrawable(new TextureRegionDrawable(region));
		// For example, a 52×25 region becomes a 46.8×22.5 image. The group is then given the same
		// size, so layout sees the banner's real bounds.
		image.setSize(region.getRegionWidth() * 0.9f, region.getRegionHeight() * 0.9f);
		setSize(image.getWidth(), image.getHeight());
	}


}
