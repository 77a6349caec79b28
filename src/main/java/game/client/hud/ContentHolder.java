package game.client.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Contract for something that takes a content Table and reports its width and height.
 */
public interface ContentHolder {
    void setContent(Table content);
    float getHeight();
    float getWidth();
}
