/*
 * First loading state. On enter it loads base assets, builds a background, a centred logo and a
 * progress overlay into a group on the ScoreGroup layer, starts the connect request on non-web
 * platforms and queues game assets. Each render then clears the screen and polls
 * AssetLibrary.update. Once that returns true and assetsReady has been set by ReadyCallback or the
 * web branch, it fills the bar, loads regions and switches to the LoginScreen fetched in enter.
 * Until then the bar follows asset progress and the Stage is acted and drawn.
 */
package game.client.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.GlobalServices;
import game.client.platform.Platform;
import game.client.platform.PlatformService;
import game.client.registry.Message;
import game.client.service.ServiceLocator;
import game.client.a.services.connect.ConnectHandler;
import game.client.ui.login.LoginScreen;
import game.client.assets.AssetLibrary;
import game.client.event.message.CountEvent;
import game.client.hud.LoadingOverlay;
import game.client.hud.ScoreGroup;
import game.client.screen.state.AbstractGameState;
import game.client.screen.state.GameState;
import game.client.screen.state.ScreenSize;

import java.util.Collections;
import java.util.List;

public class RootLoadingScreen extends AbstractGameState {
    private final AssetLibrary assets;
    private final Stage stage;
    private final ScoreGroup sceneLayer;
    private final Group rootGroup;
    private LoadingOverlay progressBar;
    private Image logo;
    boolean finished;
    /**
     * Written by ReadyCallback and read in render; volatile makes a write from another thread
     * visible to the render loop.
     */
    volatile boolean assetsReady;
    final ServiceLocator injector;
    /**
     * Next state, fetched in enter; render switches to it, so enter must run before loading can
     * finish.
     */
    private LoginScreen request;

    public RootLoadingScreen(ServiceLocator injector) {
        this.injector = injector;
        this.assets = injector.get(AssetLibrary.class);
        SpriteBatch batch = injector.get(SpriteBatch.class);
        ScreenSize dimension = injector.get(ScreenSize.class);
        this.stage = injector.get(Stage.class);
        this.sceneLayer = injector.get(ScoreGroup.class);
        this.rootGroup = new Group();
    }

    @Override
    public void show() {
        // addActor detaches an actor from any previous parent first, so adding the group here and
        // again in enter leaves a single copy.
        this.sceneLayer.addActor(this.rootGroup);
    }

    @Override
    public void enter(GameState oldState) {
        this.request = this.injector.get(LoginScreen.class);

        this.assets.loadBaseAssets();
        this.logo = new Image(this.assets.logoTexture);

        Image backgroundImage = WidgetFactory.createSizedImage(this.assets, this.stage.getWidth(), this.stage.getHeight());
        this.progressBar = new LoadingOverlay(this.injector);

        // Centres the logo horizontally: on a 1280-wide stage, a 400-wide logo gets x = 440.
        this.logo.setX((this.stage.getWidth() - this.logo.getWidth()) / 2.0f);
        this.logo.setY(250.0f);

        this.progressBar.show(100);

        this.rootGroup.addActor(backgroundImage);
        this.rootGroup.addActor(this.logo);
        this.rootGroup.addActor(this.progressBar);

        this.sceneLayer.addActor(this.rootGroup);
        // Web builds skip the connect request
        if (this.injector.get(PlatformService.class).getInfo().getPlatform() != Platform.WEB) {
            this.injector.get(ConnectHandler.class).handle(new ReadyCallback(this));
        }else
            assetsReady = true;
        // finished is set last, so isActive turns true only after enter has queued game assets and
        // started the connect request.
        this.assets.loadGameAssets();
        this.finished = true;
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Only detaches the group from its layer; the actors and loaded assets are left as they
        // are.
        this.rootGroup.remove();
    }

    @Override
    public boolean isActive() {
        return this.finished;
    }

    @Override
    public List<Message> processMessages(List<Message> messages) {
        // Each CountEvent in the batch triggers its own init call, and no message is passed on.
        if (messages != null && messages.size() > 0) {
            for (Message msg : messages) {
                if (msg instanceof CountEvent) {
                    GlobalServices.getServices().find(PlatformService.class).init("deeplink");
                }
            }
        }
        return Collections.emptyList();
    }

    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);

        // update() is evaluated first, so asset loading keeps advancing every frame even while the
        // connect result is still pending.
        if (this.assets.update() && assetsReady) {
            this.progressBar.setProgress(100.0f);
            this.assets.loadRegions();
            this.machine.changeState(this.request);
        } else {
            // Progress comes straight from the asset library, so the bar keeps moving until both
            // conditions hold.
            this.progressBar.setProgress(this.assets.getProgress());
            this.stage.act();
            this.stage.draw();
        }
    }

    @Override
    public String getName() {
        return "RootLoading";
    }
}
