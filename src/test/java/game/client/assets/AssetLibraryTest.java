/*
 * Loads every shipped asset under a hidden lwjgl3 window, once for the whole class. The GL
 * callback records three things in static fields: any thrown failure, asset names whose internal
 * file does not exist, and public region or list fields left unresolved on the texture holders.
 * The two tests then only read those fields. The loading order is base assets, then game assets,
 * then pumping update() until everything is loaded, and only then loadRegions. Region lookup needs
 * the atlases already loaded.
 */
package game.client.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.texture.loader.AtlasLoader;
import game.client.texture.loader.PixmapTextureLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Loads the shipped assets the way MainGame sets up its AssetManager, under the lwjgl3 backend
 * (run on Xvfb), once for both tests.
 */
public class AssetLibraryTest {
    /**
     * Filled inside the GL callback, where a failed assertion would not reach JUnit; the tests
     * assert on this value instead.
     */
    private static Throwable failure;
    private static final List<String> missingFiles = new ArrayList<>();
    private static final List<String> unresolved = new ArrayList<>();
    /**
     * Still null if construction threw, in which case the tests fail on the failure check before
     * any use of it.
     */
    private static AssetLibrary library;

    @BeforeClass
    public static void loadUnderGl() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        // The window is created hidden; the Lwjgl3Application constructor runs its loop and
        // returns only after Gdx.app.exit.
        config.setInitialVisible(false);
        new Lwjgl3Application(new ApplicationAdapter() {
            @Override
            public void create() {
                try {
                    AssetManager manager = new AssetManager();
                    InternalFileHandleResolver resolver = new InternalFileHandleResolver();
                    // The custom Texture and CardAtlas loaders must be registered before anything
                    // is queued, or the manager would use its own loaders for those types.
                    manager.setLoader(Texture.class, new PixmapTextureLoader(resolver, true));
                    manager.setLoader(CardAtlas.class, new AtlasLoader(resolver, true));
                    library = new AssetLibrary(manager);
                    library.loadBaseAssets();
                    library.loadGameAssets();
                    // update() returns true only when the queue is empty, so this spins until
                    // every queued asset is loaded.
                    while (!library.update()) {
                    }
                    library.loadRegions();
                    // getAssetNames includes dependencies pulled in by loaders, so an atlas page
                    // whose file is absent is listed as well.
                    for (String name : manager.getAssetNames()) {
                        if (!Gdx.files.internal(name).exists()) {
                            missingFiles.add(name);
                        }
                    }
                    // The library and each singleton holder are scanned the same way.
                    for (Object holder : new Object[]{library, TaiXiuTextures.getInstance(), LobbyTextures.getInstance(),
                            TableAssets.getInstance(), MenuAtlasHolder.getInstance(), AnimationAtlasHolder.getInstance()}) {
                        collectUnresolved(holder);
                    }
                } catch (Throwable t) {
                    // Throwable is caught, and exit still follows, so the constructor always
                    // returns and errors surface in the tests.
                    failure = t;
                }
                Gdx.app.exit();
            }
        }, config);
    }

    /**
     * Only public fields are seen, because getFields includes inherited public ones but skips
     * private ones. A TextureRegion field counts as unresolved when it is null; a List field
     * counts when it is null, empty or holds a null. Fields of other types are ignored.
     */
    private static void collectUnresolved(Object holder) throws IllegalAccessException {
        for (Field field : holder.getClass().getFields()) {
            Object value = field.get(holder);
            String name = holder.getClass().getSimpleName() + "." + field.getName();
            if (field.getType() == TextureRegion.class && value == null) {
                unresolved.add(name);
            } else if (field.getType() == List.class) {
                List<?> list = (List<?>) value;
                if (list == null || list.isEmpty() || list.contains(null)) {
                    unresolved.add(name);
                }
            }
        }
    }

    @Test
    public void loadsEverythingInItsOwnOrder() {
        // The message is the failure's text, so the underlying error appears in the report.
        assertNull(String.valueOf(failure), failure);
        assertEquals(new ArrayList<String>(), missingFiles);
        assertNotNull(library.getFullCardAtlas());
        assertNotNull(library.getDefaultFont());
        assertNotNull(library.getButton1Style().up);
        assertNotNull(SoundManager.getInstance().tuQuySound);
    }

    @Test
    public void everyRegionTheHoldersLookUpIsInTheAtlases() {
        assertNull(String.valueOf(failure), failure);
        assertTrue(unresolved.toString(), unresolved.isEmpty());
        // The emoji animation must resolve exactly 18 frames.
        assertEquals(18, AnimationAtlasHolder.getInstance().emojiFrames.size());
    }
}
