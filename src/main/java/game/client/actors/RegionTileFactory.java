package game.client.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import game.client.assets.TaiXiuTextures;
import game.client.texture.gdx.assets.atlas.model.AtlasRegion;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.cards.Card;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates tile actors with attached skins from an atlas.
 */
public class RegionTileFactory implements TileActorFactory {
	/** regions of the tiles */
    private Map<Card, TextureRegion> regions = new HashMap<>();

    /** texture region of the back of a tile */
    private final TextureRegion blankRegion;

    /**
	 * Constructs a new factory.
	 * @param atlas texture atlas
	 */
    public RegionTileFactory(CardAtlas atlas) {
        // Regions are loaded once for every card in Card.ALL_CARDS; a card outside that array gets
        // a null region in createActor.
        loadRegions(atlas);
		
		TaiXiuTextures t = TaiXiuTextures.getInstance();
        blankRegion = t.cardBack;
    }

    /**
     * Loads the textures from an atlas and saves them.
     * @param atlas texture atlas
     */
    private void loadRegions(CardAtlas atlas) {
        AtlasRegion region; 
        
        for (int j = 0; j < Card.ALL_CARDS.length; j++) {
			Card card = Card.ALL_CARDS[j];
			String s = card.toCode();
			String suit = new String(new char[]{Card.suitToChar(card.getSuit())});
			String rank = new String(new char[]{Card.rankToChar(card.getRank())});

			int rank_int = 0;
			
			try {
				// A rank char that is not a digit leaves rank_int at 0 and selects the lookup by
				// full card code.
				rank_int = Integer.parseInt(rank);
			} catch (Exception e) {}
	        
	        // numeric ranks are looked up by suit and index, others by code
	        if (rank_int > 0) {
	        	// Numeric ranks use the suit char as region name and the rank as index, e.g. suit
	        	// "h" with rank 7 looks up ("h", 7).
	        	region = atlas.findRegion(suit, rank_int);
	        } else {
	        	region = atlas.findRegion(s);
	        }
	        
	        // A region missing from the atlas is stored as null and later handed to TileActor
	        // unchanged.
	        regions.put(card, region);
        }
    }

    @Override
    public ModelActor createActor(Card model) {
        // get a tile skin and create a new actor
        TextureRegion base = regions.get(model);
        return new TileActor(model, base);
    }

    @Override
    public Actor createBlankActor() {
        // create the actor for the blank (back side) tile
        Image back = new Image(blankRegion);
        // The back side is half the tile width, 44 by 60, unlike the 88 by 106 face tiles.
        back.setSize(44, 60);
        return back;
    }
}
