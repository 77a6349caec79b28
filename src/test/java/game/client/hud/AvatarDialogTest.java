/*
 * Checks that AvatarDialog, once shown on a Stage, uses its style's background drawable as its own
 * background and puts an Image holding the overlay drawable on the stage beneath it. The test
 * swaps Gdx.files, Gdx.graphics and Gdx.gl for proxies that answer every call with false, zero or
 * null. That lets the Stage, the font and the dialog be built without a window. The fields capture
 * the real globals when the test instance is made, so restoreGdx can put them back after the test.
 */
package game.client.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;

/**
 * A popup draws its frame as the window background and lays the overlay over the whole stage
 * behind it.
 */
public class AvatarDialogTest {
    /**
     * Read when the instance is constructed, which is before the test body replaces the globals,
     * so restoreGdx restores whatever was there before this test.
     */
    private final Files files = Gdx.files;
    private final Graphics graphics = Gdx.graphics;
    private final GL20 gl = Gdx.gl;

    @After
    public void restoreGdx() {
        Gdx.files = files;
        Gdx.graphics = graphics;
        Gdx.gl = Gdx.gl20 = gl;
    }

    @Test
    public void frameIsTheWindowBackgroundAndOverlayCoversTheStage() {
        // Loads the native libraries that Stage and its helpers use, even though nothing is drawn
        // here.
        GdxNativesLoader.load();
        Gdx.files = stub(Files.class);
        Gdx.graphics = stub(Graphics.class);
        Gdx.gl = Gdx.gl20 = stub(GL20.class);
        // Passing a Batch keeps the Stage from creating its own SpriteBatch, which would need a
        // real GL context.
        Stage stage = new Stage(new ScreenViewport(), stub(Batch.class));

        DialogStyle style = new DialogStyle();
        // A font with no glyphs needs no GL context.
        style.titleFont = new BitmapFont(new BitmapFont.BitmapFontData(), new TextureRegion(), false);
        style.background = new TextureRegionDrawable(new TextureRegion());
        style.overlay = new TextureRegionDrawable(new TextureRegion());
        AvatarDialog dialog = new AvatarDialog("THÔNG BÁO", style);
        dialog.show(stage);

        assertSame(style.background, dialog.getBackground());
        // There are exactly two actors. The overlay image comes first, so it is drawn under the
        // dialog, and the dialog itself comes second.
        assertEquals(2, stage.getActors().size);
        Actor banner = stage.getActors().get(0);
        assertTrue(banner instanceof Image);
        assertSame(style.overlay, ((Image) banner).getDrawable());
        assertSame(dialog, stage.getActors().get(1));
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type) {
        // For boolean, int, float and long returns, every interface method answers with that
        // type's zero value. Everything else, void and object returns included, gets null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            if (r == long.class) return 0L;
            return null;
        });
    }
}
