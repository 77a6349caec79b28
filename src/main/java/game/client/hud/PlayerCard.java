/*
 * Builds a 312x312 pop-up card that shows a name, a score string and a numeric value over a
 * spinning ring and a blinking frame. The constructor only stores the service locator and the
 * factory. build must run before setInfo or show, because those use the widgets that build
 * creates; setPosition can be called earlier because it checks for null. show adds the card to a
 * stage and schedules DialogHideTask after three seconds. hide cancels the card's pending actions
 * and detaches it.
 */
package game.client.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.service.ServiceLocator;
import game.client.a.services.Service;
import game.client.assets.AssetLibrary;
import game.client.assets.LobbyTextures;
import game.client.digits.ScoreActor;
import game.client.digits.ValueActorFactory;
import game.client.loading.WidgetFactory;

public class PlayerCard extends Group implements Service {

    private ServiceLocator owner;
    private ValueActorFactory registry;

    Image frame, spinRing;
    private ScoreActor progress;
    private Label nameLabel, scoreLabel;
    private AvatarWidget avatar;

    private AssetLibrary assets;

    public PlayerCard(ServiceLocator context, ValueActorFactory registry) {
        this.owner = context;
        this.registry = registry;
    }

    public void build() {
        frame = new Image(LobbyTextures.getInstance().potIcon1);
        // The cast throws ClassCastException if the factory returns an actor that is not a
        // ScoreActor.
        progress = (ScoreActor) registry.create(1000L);
        spinRing = new Image(LobbyTextures.getInstance().potLight);

        spinRing.setTouchable(Touchable.disabled);
        // The origin is set to the centre so transforms pivot around the middle; it uses the
        // image's natural size, read before the resize to 312x312 below.
        spinRing.setOrigin(spinRing.getWidth() / 2, spinRing.getHeight() / 2);

        assets = owner.get(AssetLibrary.class);
        avatar = WidgetFactory.createScrollingText(assets);

        LabelStyle style1 = new LabelStyle();
        style1.font = assets.font15;
        style1.fontColor = Color.WHITE;

        LabelStyle style2 = new LabelStyle();
        style2.font = assets.font15;
        style2.fontColor = Color.YELLOW;

        // Placeholder text shown until setInfo replaces it.
        nameLabel = new Label("player01", style1);
        scoreLabel = new Label("10.000", style2);

        Table layout = new Table();
        Table layout2 = new Table();
        layout2.add(nameLabel);
        layout2.row();

        layout2.add(scoreLabel);

        layout.add(avatar);
        layout.add(layout2).padLeft(15);

        frame.setSize(303, 227);

        spinRing.setSize(312, 312);

        layout.setPosition(155, 100);

        // Runs every frame; RingSpinTask keeps its own elapsed time.
        spinRing.addAction(Actions.forever(Actions.run(new RingSpinTask(this))));

        // alternate the frame texture every 0.3 seconds
        frame.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f, Actions.run(new BlinkOnTask(this))),
                Actions.delay(0.3f, Actions.run(new BlinkOffTask(this))))));

        // Centres the 303x227 frame inside the 312x312 ring, with offsets (312-303)/2 = 4.5 and
        // (312-227)/2 = 42.5.
        frame.setPosition((spinRing.getWidth() - frame.getWidth()) / 2, (spinRing.getHeight() - frame.getHeight()) / 2);
        // The order of addActor sets the draw order: ring at the bottom, then frame, then text
        // layout, with the value actor on top.
        addActor(spinRing);
        addActor(frame);
        addActor(layout);
        addActor(progress);
        setSize(312, 312);

    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // progress is null until build runs, so this guard lets the card be positioned before it
        // is built.
        if (progress != null)
            progress.setPosition(100 + x, 157 + y);
    }

    public void show(Stage stage) {
        stage.addActor(this);
        // The card dismisses itself after three seconds unless hide runs first and clears this
        // pending action.
        addAction(Actions.delay(3, Actions.run(new DialogHideTask(this))));
    }

    public void setInfo(String name, String score, long value) {
        nameLabel.setText(name);
        scoreLabel.setText(score);
        progress.setValue(value);
    }

    public void hide() {
        // Cancels the card's own pending hide action before detaching it from its parent.
        clearActions();
        remove();
    }
}
