/*
 * Drives LoginScreen's register, forgot-password and play-now flows through real scene2d widgets
 * on the GL thread. LoginCommander, ConnectionHandler, PlatformService and TransferControl are
 * dynamic proxies that append every call to one shared list. startGl opens the window and builds
 * the service locator once for the class. freshScreen then clears the log and puts in a new
 * session, registries, Stage, spinner, toast and LoginScreen before each test, in that order, so
 * the screen is built against them. Each test clicks listeners inside onGl, then compares the
 * recorded calls and, where input is refused, the label texts on the stage.
 */
package game.client.ui.login;

import static game.client.GdxTestWindow.click;
import static game.client.GdxTestWindow.collect;
import static game.client.GdxTestWindow.fields;
import static game.client.GdxTestWindow.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import game.client.GdxTestWindow;
import game.client.GlobalServices;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.connect.ConnectInfo;
import game.client.a.services.connect.ConnectSession;
import game.client.a.services.connect.Credentials;
import game.client.assets.AssetLibrary;
import game.client.config2.ConnectionHandler;
import game.client.http2.TransferControl;
import game.client.login.LoginCommander;
import game.client.platform.Platform;
import game.client.platform.PlatformInfo;
import game.client.platform.PlatformService;
import game.client.service.ServiceLocatorImpl;
import game.client.status.FlagEvent;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The login screen's register, forgot-password and play-now paths under the lwjgl3 backend on
 * Xvfb: its own listeners and dialogs, up to the login commander, the server connection and the
 * phone's SMS, each recorded as "method[args]".
 */
public class LoginScreenTest {

    /**
     * Static because the proxies are made once in startGl and shared by every test. freshScreen
     * clears it so that each test sees only its own calls.
     */
    private static final List<String> calls = new ArrayList<>();

    /**
     * Returned for every getInfo call on any fake. Its platform is set to ANDROID in startGl
     * before the fakes are built.
     */
    private static final PlatformInfo info = new PlatformInfo();

    /**
     * Built once on the GL thread and kept for the whole class. freshScreen puts the per-test
     * entries into it again before each test.
     */
    private static ServiceLocatorImpl services;

    private Stage stage;

    private LoginScreen screen;

    /**
     * The locator is filled inside onGl because the asset library and later the Stage make libGDX
     * GL resources, which need the context that GdxTestWindow.open created.
     */
    @BeforeClass
    public static void startGl() throws Exception {
        GdxTestWindow.open();
        info.setPlatform(Platform.ANDROID);
        onGl(() -> {
            services = new ServiceLocatorImpl();
            services.put(AssetLibrary.class, GdxTestWindow.loadAssets());
            services.put(LoginCommander.class, fake(LoginCommander.class));
            services.put(ConnectionHandler.class, fake(ConnectionHandler.class));
            services.put(PlatformService.class, fake(PlatformService.class));
            services.put(TransferControl.class, fake(TransferControl.class));
            // Makes the same locator visible to code that looks services up globally instead of
            // taking them through a constructor.
            GlobalServices.setServices(services);
            return null;
        });
    }

    @AfterClass
    public static void stopGl() throws Exception {
        GdxTestWindow.close();
    }

    @Before
    public void freshScreen() throws Exception {
        calls.clear();
        // the server list named one game server and the forgot-password SMS
        ConnectSession session = new ConnectSession();
        session.setConnections(Collections.singletonList(new ConnectInfo(1, "s1", "127.0.0.1", 9933)));
        Credentials sms = new Credentials();
        sms.setUsername("MK");
        sms.setPassword("8098");
        // These credentials appear in the forgot-password report. With account "an" it becomes
        // report[MK an, 8098].
        session.setCredentials(sms);
        BasicServiceRegistry basic = new BasicServiceRegistry();
        basic.register(ConnectSession.class, session);
        services.put(BasicServiceRegistry.class, basic);
        services.put(ServiceRegistry.class, new ServiceRegistry());
        // Stage, spinner, toast and screen are made on the GL thread, because a new Stage creates
        // a SpriteBatch, and later code finds the Stage through the locator.
        screen = onGl(() -> {
            stage = new Stage();
            services.put(Stage.class, stage);
            services.put(LoadingSpinner.class, new LoadingSpinner(services));
            MessageToast toast = new MessageToast(services);
            toast.ensureDialog();
            services.put(MessageToast.class, toast);
            return new LoginScreen(services);
        });
    }

    @Test
    public void registerConnectsThenSendsTheTypedAccount() throws Exception {
        onGl(() -> {
            // Calling clicked directly opens the register form. Its three TextFields, in stage
            // order, take the account, the password and the phone, matching the argument order of
            // registerPassword.
            new SupportClickListener(screen).clicked(null, 0, 0);
            List<TextField> fields = fields(stage.getRoot());
            fields.get(0).setText("an");
            fields.get(1).setText("secret1");
            fields.get(2).setText("0912345678");
            return click(stage.getRoot(), RegisterButtonListener.class);
        });
        // Comparing the whole list shows that connect is the only call so far. Registration waits
        // for the FlagEvent below.
        assertEquals(Arrays.asList("connect[127.0.0.1, 9933]"), calls);

        // Only after processMessages hands the screen a FlagEvent(true) is registerPassword sent,
        // with the typed account, password and phone.
        onGl(() -> screen.processMessages(Arrays.asList(new FlagEvent(true))));
        assertEquals("registerPassword[an, secret1, 0912345678]", calls.get(1));
    }

    @Test
    public void registerRefusesAShortPasswordOrABadPhone() throws Exception {
        onGl(() -> {
            new SupportClickListener(screen).clicked(null, 0, 0);
            List<TextField> fields = fields(stage.getRoot());
            fields.get(0).setText("an");
            // "12345" has five characters and is refused, while "secret1", with seven, passes in
            // the other tests.
            fields.get(1).setText("12345");
            fields.get(2).setText("0912345678");
            return click(stage.getRoot(), RegisterButtonListener.class);
        });
        // The calls list stays empty, which shows that validation runs before any connection is
        // attempted.
        assertTrue(calls.isEmpty());
        assertTrue(texts().contains("Mật khẩu phải lớn hơn 6 kí tự"));

        // The form is still open, so the same fields are edited without reopening it.
        onGl(() -> {
            List<TextField> fields = fields(stage.getRoot());
            fields.get(1).setText("secret1");
            // The letter in "09123a5678" makes the phone number invalid. The all-digit
            // "0912345678" is accepted.
            fields.get(2).setText("09123a5678");
            return click(stage.getRoot(), RegisterButtonListener.class);
        });
        assertTrue(calls.isEmpty());
        assertTrue(texts().contains("Số điện thoại không đúng định dạng"));
    }

    @Test
    public void forgotPasswordTextsTheServersSyntaxWithTheAccount() throws Exception {
        onGl(() -> {
            // ForumClickListener's dialog leads to the forgot-password form. Its single field
            // takes the account, and UsernameLoginClickListener sends it.
            new ForumClickListener(screen).clicked(null, 0, 0);
            click(stage.getRoot(), ForgotPasswordClickListener.class);
            fields(stage.getRoot()).get(0).setText("an");
            return click(stage.getRoot(), UsernameLoginClickListener.class);
        });

        // isReady is answered TRUE by the fake because it returns boolean. report then gets the
        // session's username and the account joined by a space, followed by the session's
        // password.
        assertEquals(Arrays.asList("isReady[]", "report[MK an, 8098]"), calls);
    }

    @Test
    public void playNowConnectsThenLogsInAsAGuest() throws Exception {
        onGl(() -> {
            // Both steps run in one onGl call. connect is recorded on the click, and loginPlayNow
            // only once the FlagEvent(true) is processed.
            new PlayNowClickListener(screen).clicked(null, 0, 0);
            return screen.processMessages(Arrays.asList(new FlagEvent(true)));
        });

        assertEquals(Arrays.asList("connect[127.0.0.1, 9933]", "loginPlayNow[]"), calls);
    }

    /** Records each call but the platform lookup; answers the platform and "ready". */
    private static <T> T fake(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("getInfo")) {
                return info;
            }
            calls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
            // Every boolean method answers TRUE, so a check such as isReady lets the flow go on.
            // Any other return type gets null.
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        }));
    }

    private List<String> texts() {
        // Gathers every Label under the root, dialog labels included, so a refusal message is
        // found wherever the screen shows it.
        List<Label> labels = new ArrayList<>();
        collect(stage.getRoot(), Label.class, labels);
        List<String> texts = new ArrayList<>();
        for (Label label : labels) {
            texts.add(label.getText().toString());
        }
        return texts;
    }
}
