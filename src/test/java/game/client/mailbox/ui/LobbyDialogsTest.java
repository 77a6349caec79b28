package game.client.mailbox.ui;

import static game.client.GdxTestWindow.click;
import static game.client.GdxTestWindow.collect;
import static game.client.GdxTestWindow.fields;
import static game.client.GdxTestWindow.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GdxTestWindow;
import game.client.GlobalServices;
import game.client.MailTexts;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.CardBundle;
import game.client.a.services.lobby.CardList;
import game.client.a.services.lobby.Event;
import game.client.a.services.lobby.GameState;
import game.client.a.services.lobby.RewardSummary;
import game.client.a.services.lobby.TableConfig;
import game.client.a.services.lobby.TopupCardValue;
import game.client.a.services.lobby.TopupCode;
import game.client.assets.AssetLibrary;
import game.client.chat.ui.MessageCard;
import game.client.common.MoneyFormatter;
import game.client.event.message.ValueEvent;
import game.client.lobby.GameType;
import game.client.lobby.NumberFormatter;
import game.client.net.sender.request.GameActionSender;
import game.client.net.sender.request.GameActions;
import game.client.service.ServiceLocatorImpl;
import game.client.session.PlayerState;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.ExtensionRequest;

/**
 * The lobby's dialogs under the lwjgl3 backend on Xvfb, built by their controllers as the lobby
 * opens them; their own listeners send the requests, captured at the SmartFox client.
 */
public class LobbyDialogsTest {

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
    public void changePasswordSendsTheOldAndNewPassword() throws Exception {
        onGl(() -> {
            new ChangePasswordController(services).show("ĐỔI MẬT KHẨU");
            List<TextField> fields = fields(stage.getRoot());
            fields.get(0).setText("old-secret");
            fields.get(1).setText("new-secret");
            return click(stage.getRoot(), ChangeButtonListener.class);
        });

        ExtensionRequest change = last();
        assertEquals("pp", change.getCommand());
        assertEquals("old-secret", change.getParams().getUtfString("o"));
        assertEquals("new-secret", change.getParams().getUtfString("n"));
    }

    @Test
    public void changePasswordWithTheNewFieldLeftAtItsPlaceholderSendsNothing() throws Exception {
        onGl(() -> {
            new ChangePasswordController(services).show("ĐỔI MẬT KHẨU");
            fields(stage.getRoot()).get(0).setText("old-secret");
            return click(stage.getRoot(), ChangeButtonListener.class);
        });
        assertTrue(sent.isEmpty());
        assertTrue(texts(stage.getRoot()).contains("Vui lòng nhập mật khẩu"));
    }

    @Test
    public void giftCodeIsRedeemedAndAnEmptyOneIsNot() throws Exception {
        // the free-coin tasks show once the player's settings have come
        GameState state = new GameState();
        state.setTable(new TableConfig());
        services.get(ServiceRegistry.class).register(GameState.class, state);
        onGl(() -> {
            new InfoController(services).show(stage);
            fields(stage.getRoot()).get(0).setText("");
            return click(stage.getRoot(), GiftcodeSubmitListener.class);
        });
        assertTrue(sent.isEmpty());

        onGl(() -> {
            fields(stage.getRoot()).get(0).setText("TET2017");
            return click(stage.getRoot(), GiftcodeSubmitListener.class);
        });
        ExtensionRequest redeem = last();
        assertEquals("gc", redeem.getCommand());
        assertEquals("TET2017", redeem.getParams().getUtfString(""));
    }

    /** Picking an unread mail shows its text and tells the server it was seen. */
    @Test
    public void mailboxListsTheMailsAndShowsTheSelectedOne() throws Exception {
        RewardPanelManager mailbox = new RewardPanelManager(services);
        MailListPanel list = onGl(() -> {
            mailbox.show(stage);
            mailbox.setPromoList(Arrays.asList(mail(11, "Chào mừng", "Tặng 1000 vàng", true), mail(12, "Sự kiện", "Nạp thẻ x2", null)));
            mailbox.onPageSelected(2);
            return find(stage.getRoot(), MailListPanel.class);
        });
        assertNotNull(list);
        assertEquals("Tặng 1000 vàng", list.contentLabel.getText().toString());
        assertTrue(texts(list).containsAll(Arrays.asList("Chào mừng", "Sự kiện")));

        onGl(() -> {
            List<MailItem> items = new ArrayList<>();
            collect(list, MailItem.class, items);
            for (EventListener listener : items.get(1).getListeners()) {
                if (listener instanceof ClickListener) {
                    ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
                }
            }
            return null;
        });
        assertEquals("Nạp thẻ x2", list.contentLabel.getText().toString());
        ExtensionRequest seen = last();
        assertEquals("mn", seen.getCommand());
        assertEquals(Integer.valueOf(12), seen.getParams().getInt("m"));
    }

    @Test
    public void topUpByCardSendsTheSerialPinAndCardType() throws Exception {
        GameState state = new GameState();
        CardList cards = new CardList();
        cards.setCards(Collections.singletonList(card(10000, 12000)));
        state.setProfile(cards);
        register(state);
        onGl(() -> {
            new DepositController(services).show(stage);
            List<TextField> fields = fields(stage.getRoot());
            fields.get(0).setText("5901234567");
            fields.get(1).setText("1122334455");
            tap(stage.getRoot(), MailTexts.submitButtonText());
            return null;
        });

        ExtensionRequest topUp = last();
        assertEquals("+c", topUp.getCommand());
        assertEquals("5901234567", topUp.getParams().getUtfString("c"));
        assertEquals("1122334455", topUp.getParams().getUtfString("s"));
        // the form starts on Viettel, card type 1
        assertEquals(Byte.valueOf((byte) 1), topUp.getParams().getByte("t"));
    }

    /** The carrier and value are picked from the panel's own choosers, then confirmed. */
    @Test
    public void cashOutSendsTheChosenCarrierAndValue() throws Exception {
        GameState state = new GameState();
        CardBundle cards = new CardBundle();
        cards.setValues(Collections.singletonList(card(10000, 12000)));
        state.setCards(cards);
        register(state);
        onGl(() -> {
            PopupManager popups = new PopupManager(services);
            popups.ensureDialogs();
            services.put(PopupManager.class, popups);
            new MailboxController(services).show(stage);
            tap(stage.getRoot(), MailTexts.getCarrierPlaceholder());
            tap(stage.getRoot(), MailTexts.vinaphoneName());
            tap(stage.getRoot(), MailTexts.getValuePlaceholder());
            tap(stage.getRoot(), "10.000");
            tap(stage.getRoot(), MailTexts.getConfirmLabel());
            tap(stage.getRoot(), "Đồng ý");
            return null;
        });

        ExtensionRequest cashOut = last();
        assertEquals("co", cashOut.getCommand());
        assertEquals(Integer.valueOf(10000), cashOut.getParams().getInt("v"));
        assertEquals(Byte.valueOf((byte) 3), cashOut.getParams().getByte("t"));
    }

    @Test
    public void pickingAGameSelectsIt() throws Exception {
        onGl(() -> {
            new ActionGestureListener(new LobbyScreen(services), new Image(), GameType.TLMN).touchUp(new InputEvent(), 0, 0, 0, 0);
            return null;
        });

        ExtensionRequest select = last();
        assertEquals("sg", select.getCommand());
        assertEquals(Byte.valueOf((byte) GameType.TLMN.getId()), select.getParams().getByte("g"));
    }

    /** The server's close-dialogs value closes every open dialog, side by side ones too. */
    @Test
    public void closeDialogsValueClosesEveryOpenDialog() throws Exception {
        List<Dialog> open = onGl(() -> {
            new SettingsDialogController(services).show();
            new ChangePasswordController(services).show("ĐỔI MẬT KHẨU");
            new LobbyScreen(services).processMessages(Collections.singletonList(new ValueEvent(3)));
            List<Dialog> dialogs = new ArrayList<>();
            collect(stage.getRoot(), Dialog.class, dialogs);
            return dialogs;
        });
        assertTrue(open.isEmpty());
    }

    /** The SMS tab shows a card for each code it knows, beside a code it doesn't. */
    @Test
    public void topUpBySmsShowsTheKnownCodes() throws Exception {
        RewardSummary wallet = new RewardSummary();
        wallet.setTitle("NAP");
        wallet.setEntries(Arrays.asList(code("8698", 10000), code("8598", 5000)));
        GameState state = new GameState();
        state.setWallet(wallet);
        register(state);
        List<MessageCard> cards = onGl(() -> {
            new DepositController(services).show(stage);
            tap(stage.getRoot(), MailTexts.secondTabTitle());
            List<MessageCard> found = new ArrayList<>();
            collect(stage.getRoot(), MessageCard.class, found);
            return found;
        });
        assertEquals(1, cards.size());
    }

    /** The lobby's settings, and a player with 50.000 gold. */
    private static void register(GameState state) {
        PlayerState player = new PlayerState("an");
        player.setStartTime(50000L);
        services.get(ServiceRegistry.class).register(GameState.class, state);
        services.get(ServiceRegistry.class).register(PlayerState.class, player);
    }

    private static TopupCardValue card(int amount, int gold) {
        TopupCardValue card = new TopupCardValue();
        card.setAmount(amount);
        card.setQuantity(gold);
        return card;
    }

    /** Clicks the nearest actor with click listeners around the last label showing this text. */
    private static void tap(Actor root, String text) {
        List<Label> labels = new ArrayList<>();
        collect(root, Label.class, labels);
        Actor target = null;
        for (Label label : labels) {
            if (label.getText().toString().equals(text)) {
                target = label;
            }
        }
        for (; ; target = target.getParent()) {
            boolean clicked = false;
            for (EventListener listener : target.getListeners()) {
                if (listener instanceof ClickListener) {
                    ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
                    clicked = true;
                }
            }
            if (clicked) {
                return;
            }
        }
    }

    private static TopupCode code(String code, int amount) {
        TopupCode c = new TopupCode();
        c.setCode(code);
        c.setAmount(amount);
        return c;
    }

    private static Event mail(int number, String title, String text, Boolean open) {
        Event mail = new Event();
        mail.setNumber(number);
        mail.setTitle(title);
        mail.setSubtitle(text);
        mail.setOpen(open);
        return mail;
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
