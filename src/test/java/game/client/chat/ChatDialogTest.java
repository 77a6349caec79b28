/*
 * Drives ChatDialog on a real GL context. Typing into its first text field and firing its button's
 * ClickListener must send one pm request to the room. Messages added with addMessage must appear
 * newest first. The window and table services are opened once. Before each test, sent is cleared
 * and a new Stage, service registry, action sender, spinner and toast are installed on the GL
 * thread, so no actor or room info carries over.
 */
package game.client.chat;

import static game.client.GdxTestWindow.collect;
import static game.client.GdxTestWindow.fields;
import static game.client.GdxTestWindow.onGl;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GdxTestWindow;
import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.net.sender.request.GameActionSender;
import game.client.net.sender.request.GameActions;
import game.client.service.ServiceLocatorImpl;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import sfs2x.client.requests.ExtensionRequest;

/**
 * The chat dialog under the lwjgl3 backend on Xvfb: its Chat button sends the text to the room,
 * and a message from the room shows at the top of the history.
 */
public class ChatDialogTest {

    /**
     * Handed to tableServices to receive the requests; cleared in freshStage so last() sees only
     * the current test's requests.
     */
    private static final List<ExtensionRequest> sent = new ArrayList<>();

    private static ServiceLocatorImpl services;

    private Stage stage;

    @BeforeClass
    public static void startGl() throws Exception {
        GdxTestWindow.open();
        services = onGl(() -> GdxTestWindow.tableServices(sent));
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
            services.put(ServiceRegistry.class, new ServiceRegistry());
            services.put(GameActions.class, new GameActionSender(services));
            services.put(LoadingSpinner.class, new LoadingSpinner(services));
            MessageToast toast = new MessageToast(services);
            // The toast's dialog is prepared on the GL thread before the toast is registered.
            toast.ensureDialog();
            services.put(MessageToast.class, toast);
            return s;
        });
    }

    @Test
    public void chatSendsTheTextToTheRoomAndShowsTheRoomsMessage() throws Exception {
        // Room id 42 is the value the sent request must carry.
        services.get(ServiceRegistry.class).register(RoomInfo.class, new RoomInfo(42, 2, 1, 7));
        ChatDialog chat = new ChatDialog(services);
        onGl(() -> {
            chat.buildUi();
            stage.addActor(chat);
            fields(chat).get(0).setText("chào cả bàn");
            TextButton send = find(chat, TextButton.class);
            // Every ClickListener on the button is called with a blank InputEvent, which runs its
            // clicked without any real input.
            for (EventListener listener : send.getListeners()) {
                if (listener instanceof ClickListener) {
                    ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
                }
            }
            return null;
        });

        ExtensionRequest message = last();
        assertEquals("pm", message.getCommand());
        assertEquals("chào cả bàn", message.getParams().getUtfString("m"));
        assertEquals(42, message.getRoom().getId());

        onGl(() -> {
            chat.addMessage("bob", "xin chào");
            chat.addMessage("ann", "chơi tiếp");
            return null;
        });
        List<String> texts = texts(chat);
        // addMessage puts each new message at the top, so the message added last comes first. Each
        // message shows as a name label ending in a colon, followed by a text label. The slice
        // starts at the first name found, so other labels in the dialog do not affect the check.
        assertEquals(Arrays.asList("ann:", "chơi tiếp", "bob:", "xin chào"), texts.subList(texts.indexOf("ann:"), texts.indexOf("ann:") + 4));
    }


    /**
     * Throws IndexOutOfBoundsException when nothing was sent.
     */
    private static ExtensionRequest last() {
        return sent.get(sent.size() - 1);
    }



    /**
     * Returns the first actor of the given type that collect finds under root, or null when there
     * is none.
     */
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
