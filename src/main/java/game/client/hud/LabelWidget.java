/*
 * Fixed 115x32 widget: a TaiXiuTextures background with a white font15 label over it. build must
 * run before setValue, which recentres the label for each new text.
 */
package game.client.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.assets.AssetLibrary;
import game.client.assets.TaiXiuTextures;
import game.client.service.ServiceLocator;
import game.client.a.services.Service;

public class LabelWidget extends Group implements Service {
    private ServiceLocator context;

    private Label labelView;
    private String value;

    public LabelWidget(ServiceLocator context) {
        super();
        this.context = context;
    }

    public void build() {
        Image background = new Image();
        background.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().potIngame));
        background.setSize(115,32);
        addActor(background);

        Label.LabelStyle style = new Label.LabelStyle();
        style.fontColor = Color.WHITE;
        style.font = context.get(AssetLibrary.class).font15;
        // The style is built here rather than from a skin, so font15 must already be loaded in
        // AssetLibrary.
        labelView = new Label("",style);
        addActor(labelView);

        this.setSize(115,32);
        // The initial x centres the empty label with a 1-pixel shift. setValue uses a 12-pixel
        // shift instead; for example, a 40-wide text gives (115-40)/2+12 = 49.5.
        labelView.setPosition((this.getWidth()-labelView.getPrefWidth())/2+1,18);

    }

    public void setValue(String value) {
        this.value = value;
        labelView.setText(value);
        labelView.setPosition((this.getWidth()-labelView.getPrefWidth())/2+12,18);
    }
}
