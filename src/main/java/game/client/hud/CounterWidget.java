/*
 * Fixed 220x66 counter made of a background, shadow, icon and value label, all taken from
 * AssetLibrary through the service locator. build must run once before setValue, because setValue
 * uses the label and the group width that build sets up.
 */
package game.client.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import game.client.assets.AssetLibrary;
import game.client.service.ServiceLocator;
import game.client.a.services.Service;
import game.client.loading.WidgetFactory;

public class CounterWidget extends Group implements Service {
    private ServiceLocator context;

    private Label valueLabel;
    private String value;

    public CounterWidget(ServiceLocator context) {
        super();
        this.context = context;
    }

    public void build() {
        Image background = new Image(context.get(AssetLibrary.class).counterBackground);
        Image counterIcon = new Image(context.get(AssetLibrary.class).counterIcon);
        Image counterShadow = new Image(context.get(AssetLibrary.class).counterShadow);

        // The placeholder text gives the label an initial size; setValue replaces it.
        valueLabel = WidgetFactory.createCenteredHeading(context.get(AssetLibrary.class),"100.000.000");

        addActor(background);
        counterShadow.setPosition(5, 2);
        addActor(counterShadow);
        counterIcon.setPosition(17,7);
        valueLabel.setPosition(80,11);
        valueLabel.setAlignment(Align.center);
        addActor(counterIcon);
        addActor(valueLabel);

        // This width is what setValue centres against.
        this.setSize(220,66);
    }

    public void setValue(String value) {
        this.value = value;
        valueLabel.setText(value);
        // Centres by text width and then shifts right by 20. Example: a 100-wide label gives
        // (220-100)/2+20 = 80, the same x that build set.
        valueLabel.setPosition((this.getWidth()-valueLabel.getPrefWidth())/2+20,11);
    }
}
