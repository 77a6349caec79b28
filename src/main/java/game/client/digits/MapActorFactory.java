/*
 * Builds one key-to-region map from the atlas and passes that same map to every ScoreActor it
 * creates. The plain digit keys, the minus-prefixed digit keys and the d-prefixed digit keys match
 * the strings ScoreActor builds for positive, negative and bonus values. The named keys hold the
 * sign glyphs and the score bar.
 */
package game.client.digits;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;

import java.util.HashMap;
import java.util.Map;

public class MapActorFactory implements ValueActorFactory {
	private Map<String, TextureRegion> regions = new HashMap<>();

	/**
	 * Constructs a new factory.
	 * @param atlas texture atlas
	 */
	public MapActorFactory(CardAtlas atlas) {
		loadRegions(atlas);
	}

	/**
	 * Loads the textures from an atlas and saves them.
	 * @param atlas texture atlas
	 */
	private void loadRegions(CardAtlas atlas) {
		TextureRegion region;
		// Keys 0 to 9 take regions 0 to 9 of atlas name c. Keys -0 to -9 come from t, and keys d0
		// to d9 come from d.
		for (int j = 0; j < 10; j++) {
			String s = new String(new char[]{'c'});
			region = atlas.findRegion(String.valueOf(s), j);
			regions.put(String.valueOf(j), region);
		}
		
		for (int j = 0; j < 10; j++) {
			String s = new String(new char[]{'t'});
			region = atlas.findRegion(String.valueOf(s), j);
			regions.put("-" + String.valueOf(j), region);
		}
		
		for (int j = 0; j < 10; j++) {
			String s = new String(new char[]{'d'});
			region = atlas.findRegion(String.valueOf(s), j);
			regions.put("d" + String.valueOf(j), region);
		}

		region = atlas.findRegion("c_cong");
		regions.put("c_cong", region);
		region = atlas.findRegion("c_cham");
		regions.put("c_cham", region);
		region = atlas.findRegion("t_tru");
		regions.put("t_tru", region);
		region = atlas.findRegion("t_cham");
		regions.put("t_cham", region);
		
		region = atlas.findRegion("diem");
		regions.put("diem", region);
		
		// diemthua is filled from the same atlas region as diem, so the bonus bar looks the same
		// for negative and non-negative values.
		region = atlas.findRegion("diem");
		regions.put("diemthua", region);
		
		region = atlas.findRegion("t_k2");
		regions.put("lk", region);
		
		region = atlas.findRegion("c_k");
		regions.put("wk", region);
		
		region = atlas.findRegion("t_m2");
		regions.put("lm", region);
		
		region = atlas.findRegion("c_m");
		regions.put("wm", region);
	}
	@Override
	public ValueActor create(Long value) {
		return new ScoreActor(value, regions);
	}
}
