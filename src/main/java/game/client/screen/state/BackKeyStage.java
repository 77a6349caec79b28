/*
 * Stage on a stretch viewport that routes the Back and Escape keys. Root children implementing
 * BackKeyHandler are offered the key from the topmost down, and the subclass's onBackPressed
 * decides only if none consumes it. Every other key goes to normal stage handling.
 */
package game.client.screen.state;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public abstract class BackKeyStage extends Stage {

    public BackKeyStage(float w, float h, boolean b, SpriteBatch sb) {
        super(new StretchViewport(w, h), sb);
    }

    @Override
    public boolean keyUp(int keyCode) {
        if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {
            SnapshotArray<Actor> children = getRoot().getChildren();

            // Topmost child gets the first chance to consume the back key
            for (int i = children.size; i > 0; i--) {
                // The loop counts i down from size to 1, hence i - 1. The last child is drawn
                // last, so it sits on top and is asked first.
                Actor child = children.get(i - 1);
                if (child instanceof BackKeyHandler) {
                    BackKeyHandler screen = (BackKeyHandler) child;
                    if (screen.handleBack()) {
                        return true;
                    }
                }
            }

            return onBackPressed();
        }

        return super.keyUp(keyCode);
    }

    /**
     * Called only when no child handled the back key; its result becomes keyUp's return value.
     */
    protected abstract boolean onBackPressed();

}
