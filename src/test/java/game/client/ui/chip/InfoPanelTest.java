/*
 * Deals three plain actors from a table Group to an InfoPanel at (200, 100) and runs the table's
 * actions. It then checks that each actor has been moved into the panel, at x 0, 30 and 54 and y
 * -12.
 */
package game.client.ui.chip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

/**
 * Dealing three cards to a seat: each card flies to the panel and is then placed in its slot.
 */
public class InfoPanelTest {

    @Test
    public void dealtCardsEndInThePanelSlots() {
        Group table = new Group();
        // A font with no glyphs needs no GL context.
        BitmapFont font = new BitmapFont(new BitmapFont.BitmapFontData(), new TextureRegion(), false);
        InfoPanel panel = new InfoPanel(new Label.LabelStyle(font, null), null);
        panel.setPosition(200, 100);
        table.addActor(panel);
        Actor a = new Actor(), b = new Actor(), c = new Actor();
        table.addActor(a);
        table.addActor(b);
        table.addActor(c);

        panel.dealThree(a, b, c);
        // Ten steps of 0.1 s make one simulated second. The checks assume that dealThree's fly-in
        // and the move into the panel both finish within it.
        for (int i = 0; i < 10; i++) {
            table.act(0.1f);
        }

        assertEquals(3, panel.getChildren().size);
        Actor[] cards = {a, b, c};
        float[] xs = {0, 30, 54};
        for (int i = 0; i < 3; i++) {
            // getParent being the panel shows that the card was moved out of the table, which is
            // why the panel now has three children.
            assertSame(panel, cards[i].getParent());
            // After the move, x and y are relative to the panel, so x 30 means 230 on the table.
            assertEquals(xs[i], cards[i].getX(), 0.001f);
            assertEquals(-12, cards[i].getY(), 0.001f);
        }
    }
}
