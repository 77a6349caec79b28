package game.client.mailbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.a.services.ServiceRegistry;
import game.client.assets.AssetLibrary;
import game.client.common.MoneyFormatter;
import game.client.lobby.NumberFormatter;
import game.client.net.sender.request.GameActionSender;
import game.client.net.sender.request.GameActions;
import game.client.service.ServiceLocatorImpl;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.texture.loader.AtlasLoader;
import game.client.texture.loader.PixmapTextureLoader;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.ExtensionRequest;

/**
 * The transfer dialog under the lwjgl3 backend on Xvfb, opened by TransferPopup as the lobby's
 * transfer icon opens it; its confirm listener sends the request, captured at the SmartFox client.
 */
public class TransferDialogTest {

    private static final List<ExtensionRequest> sent = new ArrayList<>();

    private static ServiceLocatorImpl services;

    private static Thread glThread;

    private Stage stage;

    @BeforeClass
    public static void startGl() throws Exception {
        CountDownLatch ready = new CountDownLatch(1);
        glThread = new Thread(() -> {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setInitialVisible(false);
            new Lwjgl3Application(new ApplicationAdapter() {
                @Override
                public void create() {
                    ready.countDown();
                }
            }, config);
        });
        glThread.start();
        ready.await(30, TimeUnit.SECONDS);
        onGl(() -> {
            AssetManager manager = new AssetManager();
            InternalFileHandleResolver resolver = new InternalFileHandleResolver();
            manager.setLoader(Texture.class, new PixmapTextureLoader(resolver, true));
            manager.setLoader(CardAtlas.class, new AtlasLoader(resolver, true));
            AssetLibrary library = new AssetLibrary(manager);
            library.loadBaseAssets();
            library.loadGameAssets();
            while (!library.update()) {
            }
            library.loadRegions();
            services = new ServiceLocatorImpl();
            services.put(AssetLibrary.class, library);
            services.put(MoneyFormatter.class, new NumberFormatter());
            services.put(SmartFox.class, new SmartFox() {
                @Override
                public synchronized void send(BaseRequest request) {
                    sent.add((ExtensionRequest) request);
                }
            });
            GlobalServices.setServices(services);
            return null;
        });
    }

    @AfterClass
    public static void stopGl() throws Exception {
        Gdx.app.exit();
        glThread.join(10000);
    }

    @Before
    public void freshStage() throws Exception {
        sent.clear();
        stage = onGl(() -> {
            Stage s = new Stage();
            services.put(Stage.class, s);
            services.put(ServiceRegistry.class, new ServiceRegistry());
            services.put(GameActions.class, new GameActionSender(services));
            services.put(LoadingSpinner.class, new LoadingSpinner(services));
            MessageToast toast = new MessageToast(services);
            toast.ensureDialog();
            services.put(MessageToast.class, toast);
            return s;
        });
    }

    @Test
    public void transferSendsTheGoldToTheConfirmedReceiver() throws Exception {
        onGl(() -> {
            new TransferPopup(services).show(stage, "CHUYỂN KHOẢN");
            List<TextField> fields = fields(stage.getRoot());
            fields.get(0).setText("alice");
            fields.get(1).setText("alice");
            fields.get(2).setText("5000");
            fields.get(3).setText("quà");
            return click(stage.getRoot(), TransferConfirmListener.class);
        });

        ExtensionRequest transfer = last();
        assertEquals("tg", transfer.getCommand());
        assertEquals("alice", transfer.getParams().getUtfString("n"));
        assertEquals(Integer.valueOf(5000), transfer.getParams().getInt("$"));
        assertEquals("quà", transfer.getParams().getUtfString("m"));
    }

    /** The receiver typed twice must match exactly, and the amount must be a number. */
    @Test
    public void transferRefusesAMismatchedReceiverOrABadAmount() throws Exception {
        onGl(() -> {
            new TransferPopup(services).show(stage, "CHUYỂN KHOẢN");
            List<TextField> fields = fields(stage.getRoot());
            fields.get(0).setText("alice");
            fields.get(1).setText("Alice");
            fields.get(2).setText("5000");
            fields.get(3).setText("quà");
            return click(stage.getRoot(), TransferConfirmListener.class);
        });
        assertTrue(sent.isEmpty());
        assertTrue(texts(stage.getRoot()).contains("Nhập tài khoản và nhập lại tài khoản không trùng nhau"));

        onGl(() -> {
            List<TextField> fields = fields(stage.getRoot());
            fields.get(1).setText("alice");
            fields.get(2).setText("năm nghìn");
            return click(stage.getRoot(), TransferConfirmListener.class);
        });
        assertTrue(sent.isEmpty());
        assertTrue(texts(stage.getRoot()).contains("Số vàng nhập không đúng định dạng"));
    }

    private static <T> T onGl(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        Gdx.app.postRunnable(future);
        return future.get(60, TimeUnit.SECONDS);
    }

    private static ExtensionRequest last() {
        return sent.get(sent.size() - 1);
    }

    /** Clicks the first actor under root that carries a listener of this type. */
    private static Object click(Actor root, Class<? extends ClickListener> type) {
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

    private static <T> void collect(Actor root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Group) {
            for (Actor child : ((Group) root).getChildren()) {
                collect(child, type, found);
            }
        }
    }

    private static <T> T find(Actor root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The text fields in the order they were laid out. */
    private static List<TextField> fields(Actor root) {
        List<TextField> found = new ArrayList<>();
        collect(root, TextField.class, found);
        return found;
    }

    private static List<String> texts(Actor root) {
        List<Label> labels = new ArrayList<>();
        collect(root, Label.class, labels);
        List<String> texts = new ArrayList<>();
        for (Label label : labels) {
            texts.add(label.getText().toString());
        }
        return texts;
    }
}
