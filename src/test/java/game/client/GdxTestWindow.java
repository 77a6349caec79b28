/*
 * Gives tests a hidden libGDX window: open starts the application on glThread and waits for its
 * create, onGl hands work to that thread and waits for the result, and close exits and joins it.
 * loadAssets and tableServices must run on the GL thread, and tableServices also sets the global
 * service locator. click, collect and fields search an actor tree depth-first, the root before its
 * children.
 */
package game.client;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.ServiceRegistry;
import game.client.assets.AssetLibrary;
import game.client.chat.ChatDialog;
import game.client.common.MoneyFormatter;
import game.client.hud.ScoreGroup;
import game.client.lobby.NumberFormatter;
import game.client.net.protocol.DefaultPacketParser;
import game.client.net.protocol.PacketParser;
import game.client.net.sender.request.GameActionSender;
import game.client.net.sender.request.GameActions;
import game.client.screen.state.GdxScreenSize;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocatorImpl;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.texture.loader.AtlasLoader;
import game.client.texture.loader.PixmapTextureLoader;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import sfs2x.client.SmartFox;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.ExtensionRequest;

/**
 * Test support for screens and dialogs: a hidden lwjgl3 window on a thread of its own, the shipped
 * assets loaded as MainGame loads them, work run on the GL thread, and clicks on an actor tree.
 */
public final class GdxTestWindow {

    /**
     * Set by open and joined by close; the Lwjgl3Application constructor runs the render loop on
     * this thread until the app exits, which makes it the GL thread.
     */
    private static Thread glThread;

    private GdxTestWindow() {
    }

    public static void open() throws InterruptedException {
        CountDownLatch ready = new CountDownLatch(1);
        glThread = new Thread(() -> {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setInitialVisible(false);
            new Lwjgl3Application(new ApplicationAdapter() {
                @Override
                public void create() {
                    // Released once the GL context exists, so open returns only after create has
                    // run; the wait gives up after 30 seconds.
                    ready.countDown();
                }
            }, config);
        });
        glThread.start();
        ready.await(30, TimeUnit.SECONDS);
    }

    public static void close() throws InterruptedException {
        // exit only asks the loop to stop; the join gives it up to 10 seconds to dispose and end
        // glThread.
        Gdx.app.exit();
        glThread.join(10000);
    }

    /** Loads the assets with MainGame's loaders and AssetLibrary's own order; call on the GL thread. */
    public static AssetLibrary loadAssets() {
        return loadAssets(new AssetManager());
    }

    private static AssetLibrary loadAssets(AssetManager manager) {
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        // Loaders are set before anything is queued, so every Texture and CardAtlas load below
        // goes through them.
        manager.setLoader(Texture.class, new PixmapTextureLoader(resolver, true));
        manager.setLoader(CardAtlas.class, new AtlasLoader(resolver, true));
        AssetLibrary library = new AssetLibrary(manager);
        library.loadBaseAssets();
        library.loadGameAssets();
        // Spins on update until it returns true, so loadRegions runs only after every queued asset
        // has finished.
        while (!library.update()) {
        }
        library.loadRegions();
        return library;
    }

    /**
     * What a table screen looks up, put as MainGame puts it: the shipped assets, a stage holding the
     * screens' host group, the packet parser, a SmartFox client whose requests land in sent, the two
     * registries (the caller registers the player, settings and room in the ServiceRegistry), the
     * lobby's GameActions, and the shared dialogs, built as the login screen builds them. Call on
     * the GL thread.
     */
    public static ServiceLocatorImpl tableServices(List<ExtensionRequest> sent) {
        AssetManager manager = new AssetManager();
        AssetLibrary library = loadAssets(manager);
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        // Installed before any entry is put, so code that reads GlobalServices during construction
        // below sees this locator.
        GlobalServices.setServices(services);
        services.put(AssetManager.class, manager);
        services.put(AssetLibrary.class, library);
        services.put(ScreenSize.class, new GdxScreenSize());
        Stage stage = new Stage();
        services.put(Stage.class, stage);
        services.put(MoneyFormatter.class, new NumberFormatter());
        services.put(PacketParser.class, new DefaultPacketParser());
        // Requests never go to a server: send casts each one into sent, so a request other than an
        // ExtensionRequest throws ClassCastException in the caller.
        services.put(SmartFox.class, new SmartFox() {
            @Override
            public synchronized void send(BaseRequest request) {
                sent.add((ExtensionRequest) request);
            }
        });
        // These entries are put before the objects built from services below, so those
        // constructors find everything put so far.
        services.put(ServiceRegistry.class, new ServiceRegistry());
        services.put(BasicServiceRegistry.class, new BasicServiceRegistry());
        services.put(GameActions.class, new GameActionSender(services));
        services.put(LoadingSpinner.class, new LoadingSpinner(services));
        services.put(MessageToast.class, new MessageToast(services));
        PopupManager popups = new PopupManager(services);
        // Dialogs are built before PopupManager is registered, while the stage and assets are
        // already present.
        popups.ensureDialogs();
        services.put(PopupManager.class, popups);
        ScoreGroup host = new ScoreGroup();
        stage.addActor(host);
        services.put(ScoreGroup.class, host);
        services.put(ChatDialog.class, new ChatDialog(services));
        return services;
    }

    public static void onGl(Runnable step) throws Exception {
        onGl(() -> {
            step.run();
            return null;
        });
    }

    public static <T> T onGl(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        Gdx.app.postRunnable(future);
        // The task runs on a later frame of the GL thread; an exception from it arrives as
        // ExecutionException, and no result within 60 seconds arrives as TimeoutException. Calling
        // this on the GL thread itself blocks that frame, so the task cannot run before the
        // timeout.
        return future.get(60, TimeUnit.SECONDS);
    }

    /** Clicks the first actor under root that carries a listener of this type. */
    public static Object click(Actor root, Class<? extends ClickListener> type) {
        // Listeners on root are checked before any child; the first match is clicked with a fresh
        // InputEvent at 0,0, and the listener, not the actor, is returned.
        for (EventListener listener : root.getListeners()) {
            if (type.isInstance(listener)) {
                ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
                return listener;
            }
        }
        if (root instanceof Group) {
            for (Actor child : ((Group) root).getChildren()) {
                Object clicked = click(child, type);
                if (clicked != null) {
                    return clicked;
                }
            }
        }
        return null;
    }

    public static <T> void collect(Actor root, Class<T> type, List<T> found) {
        // Root itself counts, and results are appended to found in depth-first order, so found may
        // already hold earlier entries.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Group) {
            for (Actor child : ((Group) root).getChildren()) {
                collect(child, type, found);
            }
        }
    }

    public static List<TextField> fields(Actor root) {
        List<TextField> found = new ArrayList<>();
        collect(root, TextField.class, found);
        return found;
    }
}
