package game.client.mailbox.ui;

import static game.client.GdxTestWindow.click;
import static game.client.GdxTestWindow.collect;
import static game.client.GdxTestWindow.fields;
import static game.client.GdxTestWindow.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import game.client.GdxTestWindow;
import game.client.GlobalServices;
import game.client.a.services.ServiceRegistry;
import game.client.config.GameConfig;
import game.client.assets.AssetLibrary;
import game.client.common.MoneyFormatter;
import game.client.lobby.NumberFormatter;
import game.client.net.sender.request.GameActionSender;
import game.client.net.sender.request.GameActions;
import game.client.service.ServiceLocatorImpl;
import game.client.session.PlayerState;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;

import java.util.ArrayList;
import java.util.List;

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

    private Stage stage;

    @BeforeClass
    public static void startGl() throws Exception {
        GdxTestWindow.open();
        onGl(() -> {
            AssetLibrary library = GdxTestWindow.loadAssets();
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
        GdxTestWindow.close();
    }

    @Before
    public void freshStage() throws Exception {
        sent.clear();
        stage = onGl(() -> {
            Stage s = new Stage();
            services.put(Stage.class, s);
            ServiceRegistry store = new ServiceRegistry();
            // the server's settings, with the transfer fee
            GameConfig settings = new GameConfig();
            settings.setTransferFeePercent(2);
            store.register(GameConfig.class, settings);
            services.put(ServiceRegistry.class, store);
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

    @Test
    public void theDialogShowsThePlayersGold() throws Exception {
        List<String> shown = onGl(() -> {
            services.get(ServiceRegistry.class).register(PlayerState.class, new PlayerState(null, "an", 250000L, 0L, "an", null));
            new TransferPopup(services).show(stage, "CHUYỂN KHOẢN");
            stage.act(0.1f);
            return texts(stage.getRoot());
        });
        assertTrue(shown.contains("250.000"));
    }

    private static ExtensionRequest last() {
        return sent.get(sent.size() - 1);
    }



    private static <T> T find(Actor root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found.isEmpty() ? null : found.get(0);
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
