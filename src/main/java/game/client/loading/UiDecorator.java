package game.client.loading;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Helpers that make buttons and images touchable with press feedback.
 */
public class UiDecorator {

    /**
     * Creates and configures a text button with a click effect.
     */
    public static TextButton createTextButton(String label, TextButton.TextButtonStyle style) {
        TextButton button = new TextButton(label, style);
        // The label is made untouchable so press events target the button itself and it is the
        // button that gets dimmed.
        button.getLabel().setTouchable(Touchable.disabled);
        button.addListener(createClickListener());
        return button;
    }

    /**
     * Creates a click listener that dims the pressed actor.
     */
    private static ClickListener createClickListener() {
        // A new listener is made each time because ClickListener holds per-actor press state.
        return new PressEffectListener();
    }

    /**
     * Makes a button clickable with press feedback.
     */
    public static void makeClickable(Button button) {
        // Configure all children to be non-touchable to prevent interference
        button.getChildren().forEach(child -> child.setTouchable(Touchable.disabled));
        // Children are disabled first so the event target is the button, which PressEffectListener
        // tints.
        button.setTouchable(Touchable.enabled);
        button.addListener(createClickListener());
    }

    /**
     * Makes an image clickable with press feedback.
     */
    public static void makeClickable(Image image) {
        // Configure image to be touchable and add click listener
        image.setTouchable(Touchable.enabled);
        image.addListener(createClickListener());
    }
}
