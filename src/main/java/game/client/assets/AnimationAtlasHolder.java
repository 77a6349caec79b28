/*
 * A lazily created single holder whose public lists are filled from a CardAtlas by loadTextures
 * and then read directly by display code. Every list is rebuilt on each call, so a second load
 * replaces all five lists with fresh regions.
 */
package game.client.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.client.texture.gdx.assets.atlas.model.CardAtlas;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame sequences of the animation atlas; the lists stay null until loadTextures runs. The 18
 * emojis and emotes are indexed 0 to 17, like the "@emo_royal" chat codes.
 */
public class AnimationAtlasHolder {
    private static AnimationAtlasHolder instance;
    public List<TextureRegion> frames;
    public List<TextureRegion> emojiFrames;
    public List<TextureRegion> emoteFrames;
    public List<TextureRegion> coinFrames;
    public List<TextureRegion> sparkleFrames;

    public static AnimationAtlasHolder getInstance() {
        if (instance == null) {
            instance = new AnimationAtlasHolder();
        }
        return instance;
    }

    public void loadTextures(CardAtlas atlas) {
        frames = load(atlas, "frame", 1, 4);
        emojiFrames = load(atlas, "emoji", 0, 17);
        emoteFrames = load(atlas, "emote", 0, 17);
        coinFrames = load(atlas, "coin", 1, 4);
        sparkleFrames = load(atlas, "sparkle", 1, 4);
    }

    /**
     * Looks up the name with each index from first to last inclusive, so the list holds last -
     * first + 1 regions. Indices 1 to 4 give four regions, with region 1 at list position 0;
     * indices 0 to 17 give eighteen. Whatever findRegion returns is added without a check.
     */
    private static List<TextureRegion> load(CardAtlas atlas, String name, int first, int last) {
        List<TextureRegion> list = new ArrayList<>();
        for (int index = first; index <= last; index++) {
            list.add(atlas.findRegion(name, index));
        }
        return list;
    }
}
