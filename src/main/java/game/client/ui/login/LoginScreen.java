package game.client.ui.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.GlobalServices;
import game.client.assets.AssetLibrary;
import game.client.assets.TaiXiuTextures;
import game.client.http2.TransferControl;
import game.client.auth.AuthResponseEvent;
import game.client.event.message.CountEvent;
import game.client.event.message.LabelEvent;
import game.client.event.message.UserInfoEvent;
import game.client.status.FlagEvent;
import game.client.status.StatusHolder;
import game.client.login.AuthMethod;
import game.client.login.LoginCommander;
import game.client.config2.ConnectionHandler;
import game.client.config2.ServerConfig;
import game.client.hud.AvatarWidget;
import game.client.hud.BadgeGroup;
import game.client.hud.CounterWidget;
import game.client.hud.DraggableBadge;
import game.client.hud.ScoreGroup;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;
import game.client.screen.state.GameState;
import game.client.screen.state.StageScreen;
import game.client.bet.SicBoPanel;
import game.client.lobby.GameType;
import game.client.platform.Platform;
import game.client.platform.PlatformService;
import game.client.registry.Message;
import game.client.service.ServiceLocator;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.connect.AuthResult;
import game.client.a.services.connect.ConnectInfo;
import game.client.a.services.connect.ConnectSession;
import game.client.a.services.lobby.Event;
import game.client.session.SessionRecord;
import game.client.net.listener.GameListener;
import game.client.loading.WidgetFactory;
import game.client.home.screen.MessageDialogLauncher;
import game.client.mailbox.ui.LobbyScreen;
import game.client.chat.ScrollingLabel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.LoggerFactory;
import org.slf4j.Logger;

public class LoginScreen extends StageScreen implements LoginDialogCallback, RegisterSubmitHandler, PasswordSubmitListener {
    static final Logger log = LoggerFactory.getLogger(LoginScreen.class);
    private int errorState = -1;
    private Table autoLoginTable;
    private Label hotlineLabel;
    boolean loginResponded;
    public AuthMethod loginType;
    public String username;
    public String password;
    public String referralCode;
    List<ConnectInfo> serverList;
    private LobbyScreen nativeSession;
    private ScrollingLabel marqueeText;
    String fbToken;
    String fbId;
    boolean autoLoginDone = false;
    private final AssetLibrary assets;
    private final Stage stage3;
    private final ScoreGroup screenManager;
    private final LoginCommander loginService;
    final ConnectionHandler serverConnector;
    private final ServiceRegistry dataStore;
    CounterWidget footerWidget;
    private final Group rootGroup;
    LoginDialogController accountLogin;
    RegisterDialogManager quickLogin;
    private PasswordPanelController facebookLogin;
    private final MessageToast toaster;
    private final Preferences prefs;

    public LoginScreen(ServiceLocator serviceLocator) {
        super(serviceLocator);
        assets = serviceLocator.get(AssetLibrary.class);
        stage3 = serviceLocator.get(Stage.class);
        screenManager = serviceLocator.get(ScoreGroup.class);
        loginService = serviceLocator.get(LoginCommander.class);
        serverConnector = serviceLocator.get(ConnectionHandler.class);
        dataStore = serviceLocator.get(ServiceRegistry.class);
        footerWidget = new CounterWidget(serviceLocator);
        rootGroup = new Group();
        accountLogin = new LoginDialogController(serviceLocator, this);
        quickLogin = new RegisterDialogManager(serviceLocator, this);
        facebookLogin = new PasswordPanelController(serviceLocator, this);
        toaster = serviceLocator.get(MessageToast.class);
        prefs = Gdx.app.getPreferences("LoginPrefs");
    }

    @Override
    public void dispose() {
        rootGroup.remove();
    }

    @Override
    public void resume() {
        context.get(PopupManager.class).showConfirm(stage3, Arrays.asList(new String[]{"Bạn có muốn thoát không ?"}), new LoginScreenHideTask(this));
    }

    @Override
    protected Group createRoot() {
        return rootGroup;
    }

    private boolean checkImei() {
        boolean imeiOk = false;
        boolean ok = true;

        if (context.get(PlatformService.class).getInfo().getPlatform() == Platform.ANDROID) {
            String imeiFull = context.get(PlatformService.class).getInfo().getDeviceId() + "|" + context.get(PlatformService.class).getInfo().getSerial();
            if (prefs != null) {
                String savedImei = prefs.getString("imei");
                String imeiShort = context.get(PlatformService.class).getInfo().getDeviceId() + context.get(PlatformService.class).getInfo().getSerial();
                if (!savedImei.equalsIgnoreCase("") && !imeiShort.equalsIgnoreCase(savedImei) && !imeiFull.equalsIgnoreCase(savedImei)) {
                    log.error("Bạn đã thay đổi Imei của thiết bị. Vui lòng tắt app.");
                }
            }

            // The device id is also kept on external storage to detect a changed IMEI
            FileHandle handle = Gdx.files.external("Android/data/com.info");
            boolean matches;
            if (handle.exists() && !handle.readString().equalsIgnoreCase(imeiFull)) {
                context.get(PopupManager.class).showInfo(stage3, Arrays.asList(new String[]{"Bạn đã thay đổi Imei của thiết bị. Vui lòng tắt app!"}), new LogoutTask(this));
                log.error("Bạn đã thay đổi Imei của thiết bị. Vui lòng tắt app.");
                matches = false;
            } else {
                matches = true;
            }

            if (context.get(PlatformService.class).isLoggedIn()) {
                context.get(PopupManager.class).showInfo(stage3, Arrays.asList(new String[]{"Vui lòng chơi trên thiết bị thật. Chúng tôi không hỗ trợ dùng máy giả lập."}), new ResetSessionTask(this));
                log.error("Vui lòng chơi trên thiết bị thật. Không dùng máy giả lập.");
            } else {
                imeiOk = matches;
            }

            ok = imeiOk;
        }

        return ok;
    }

    private void showServerNotice() {
        ConnectSession s = context.get(BasicServiceRegistry.class).find(ConnectSession.class);
        if (s != null && s.getSessionId() != null) {
            context.get(PopupManager.class).showInfo(stage3, Arrays.asList(new String[]{s.getSessionId()}), new ResetSessionAltTask(this));
        }
    }

    private boolean checkConnection() {
        boolean noConnection = false;

        if (context.get(PlatformService.class).getInfo().getPlatform() != Platform.WEB) {
            ConnectSession s = context.get(BasicServiceRegistry.class).find(ConnectSession.class);
            if (s == null) {
                context.get(PopupManager.class).showInfo(stage3, Arrays.asList(new String[]{"Không thể kết nối đến server. Vui lòng kiểm tra lại mạng và thử lại."}), new ClearSessionAltTask(this));
                noConnection = true;
            } else if (s.getConnections() == null) {
                context.get(PopupManager.class).showInfo(stage3, Arrays.asList(new String[]{"Không thể kết nối đến server. Vui lòng kiểm tra lại mạng và thử lại."}), new ClearSessionTask(this));
                noConnection = true;
            }
        }

        return !noConnection;
    }

    @Override
    protected void onEnter(GameState enterMode) {
        if (loginType == AuthMethod.RECONNECT) {
            connectToServer();
        }

        screenManager.addActor(rootGroup);
        loginResponded = false;
        autoLoginDone = false;
        toaster.ensureDialog();
        footerWidget.build();
        context.get(PopupManager.class).ensureDialogs();
        if (checkImei()) {
            saveImei();
            showServerNotice();
            if (checkConnection()) {
                boolean autoLoginFlagSet = handleLoginData();
                context.get(LoadingSpinner.class).hide();
                if (active) {
                    fillSavedCredentials();
                } else {
                    if (!autoLoginFlagSet) {
                        showAutoLoginDialog();
                    }

                    buildLoginUi();
                    fillSavedCredentials();
                }

            }
        }
    }

    private void saveImei() {
        try {
            if (prefs != null && prefs.getString("imei").equalsIgnoreCase("")) {
                String imeiFull = context.get(PlatformService.class).getInfo().getDeviceId() + "|" + context.get(PlatformService.class).getInfo().getSerial();
                prefs.putString("imei", imeiFull);
            }

            if (context.get(PlatformService.class).getInfo().getPlatform() != Platform.WEB) {
                FileHandle handle = Gdx.files.external("Android/data/com.info");
                String imeiFull;
                if (!handle.exists()) {
                    imeiFull = context.get(PlatformService.class).getInfo().getDeviceId() + "|" + context.get(PlatformService.class).getInfo().getSerial();
                    if (imeiFull != null) {
                        handle.writeString(imeiFull, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean handleLoginData() {
        Gdx.input.setCatchBackKey(false);
        ConnectSession s = context.get(BasicServiceRegistry.class).find(ConnectSession.class);
        AuthResult r;
        if (s != null && !active) {
            serverList = (List) s.getConnections();
            r = s.getAuth();
            if (r != null) {
                boolean error = r.isAuthenticated();
                if (error) {
                    context.get(PopupManager.class).showInfo(stage3, Arrays.asList(new String[]{r.getUserName()}), new ApplyItemTask(this, s));
                } else if (!error) {
                    context.get(PopupManager.class).showConfirmWithCancel(stage3, Arrays.asList(new String[]{r.getUserName()}), new ApplyItemOnlyTask(this, s), new NoopTask(this));
                }

                return true;
            }
        }

        return false;
    }

    private void buildLoginUi() {
        if (autoLoginTable != null) {
            autoLoginTable.remove();
        }

        nativeSession = context.get(LobbyScreen.class);
        Image background = WidgetFactory.createSizedImage(assets, stage3.getWidth(), stage3.getHeight());
        Image banner = WidgetFactory.createBottomImage(assets, stage3.getWidth(), stage3.getHeight());
        Button loginBtn = WidgetFactory.createButton(assets, "Đăng nhập", stage3.getWidth(), stage3.getHeight());
        loginBtn.addListener(new ForumClickListener(this));
        Button registerBtn = WidgetFactory.createSecondaryButton(assets, "Đăng ký", stage3.getWidth(), stage3.getHeight());
        registerBtn.addListener(new SupportClickListener(this));
        Button playNow = WidgetFactory.createTertiaryButton(assets, "Chơi ngay", stage3.getWidth(), stage3.getHeight());
        playNow.addListener(new PlayNowClickListener(this));
        Table doiButtonsTable = new Table();
        doiButtonsTable.defaults().space(10.0F).left();
        doiButtonsTable.setSize(stage3.getWidth(), 61.0F);
        doiButtonsTable.setPosition(0.0F, stage3.getHeight() - doiButtonsTable.getHeight());
        doiButtonsTable.add(loginBtn).size(140.0F, 46.0F).left().padLeft(10.0F);
        doiButtonsTable.add(registerBtn).size(140.0F, 46.0F).expand().left().padLeft(15.0F);
        playNow.setSize(140.0F, 46.0F);
        Table footerLayout = new Table();
        Image banner3 = WidgetFactory.createAnimatedIcon(assets);
        banner3.addListener(new LoginRequiredClickListener(this));
        footerLayout.add(banner3).size(150.0F, 70.0F).left();
        Image banner4 = new Image(assets.getDoiFrame1());
        banner4.addListener(new LoginRequiredClickListener2(this));
        LabelStyle marqueeFont = new LabelStyle();
        marqueeFont.font = assets.semiboldFont;
        marqueeFont.fontColor = Color.valueOf("#bbb4e1");
        marqueeText = new ScrollingLabel(marqueeFont);
        marqueeText.setText("Chào mừng bạn đến với game X9. Chúc bạn chơi game vui vẻ");
        marqueeText.setVisibleWidth(160.0F);
        Table marqueePanel = new Table();
        marqueePanel.setBackground(new TextureRegionDrawable(assets.bgChuChay));
        marqueePanel.add(marqueeText).expandX().fillX().padTop(20.0F);
        marqueePanel.setSize(stage3.getWidth(), 26.0F);
        footerLayout.add(banner4).size(146.0F, 70.0F).expand().right();
        footerLayout.setSize(banner.getWidth(), 82.0F);
        footerLayout.setX(0.0F);
        banner3.toFront();
        Table infoBar = new Table();
        infoBar.setSize(stage3.getWidth(), 35.0F);
        infoBar.setX(0.0F);
        String hotline;
        if (context.get(BasicServiceRegistry.class).find(ConnectSession.class) != null
                && context.get(BasicServiceRegistry.class).find(ConnectSession.class).getRegion() != null) {
            hotline = context.get(BasicServiceRegistry.class).find(ConnectSession.class).getRegion();
        } else {
            hotline = "";
        }
        hotlineLabel = new Label("Hotline: " + hotline, marqueeFont);
        Label versionLabel = new Label("Phiên bản: " + formatVersion("" + context.get(PlatformService.class).getInfo().getVersion()), marqueeFont);
        versionLabel.setAlignment(16);
        Table versionTable = new Table();
        versionTable.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().framePatch, 2, 2, 2, 2)));
        versionTable.add(versionLabel).expand().right();
        // Without a hotline the label shows the support contact instead
        if ("".equalsIgnoreCase(hotline)) {
            hotline = "Hỗ trợ: " + ServerConfig.supportContact;
            hotlineLabel.setText(hotline);
            hotlineLabel.addListener(new WebsiteClickListener(this));
        }
        Image supportImage = new Image(assets.hotroIcon);
        if (!"".equalsIgnoreCase(hotline)) {
            infoBar.add(supportImage).size(116.0F, 56.0F).expandX().fillX().left().bottom().padLeft(2.0F).padBottom(25.0F);
        }
        supportImage.addListener(new PaymentClickListener(this));
        infoBar.add(versionTable).expandX().right().padRight(10.0F);
        ScrollPane centerPane = createGamePane(banner);
        rootGroup.addActor(background);
        rootGroup.addActor(banner);
        marqueePanel.setPosition(0.0F, stage3.getHeight() - 105.0F);
        rootGroup.addActor(marqueePanel);
        footerWidget.setX(stage3.getWidth() - footerWidget.getWidth() - 5.0F);
        footerWidget.setY(stage3.getHeight() - footerWidget.getHeight() - 5.0F);
        if (context.get(PlatformService.class).getInfo().getPlatform() == Platform.WEB) {
            rootGroup.addActor(infoBar);
        } else {
            rootGroup.addActor(infoBar);
        }

        footerWidget.addListener(new ButtonPressListener(this));
        rootGroup.addActor(doiButtonsTable);
        rootGroup.addActor(footerWidget);
        Image logoImage = new Image(assets.logoTexture);
        logoImage.setTouchable(Touchable.enabled);
        logoImage.setY(banner.getHeight() + 8.0F);
        logoImage.setX(stage3.getWidth() - logoImage.getWidth() - 20.0F);
        logoImage.addListener(new ImagePressListener(this, logoImage));
        rootGroup.addActor(centerPane);

        if (context.get(PlatformService.class).getInfo().getPlatform() != Platform.WEB) {
            playNow.setPosition(doiButtonsTable.getX() + 330.0F, doiButtonsTable.getY() + 8.0F);
            rootGroup.addActor(playNow);
        }

        DraggableBadge badge = WidgetFactory.createEdgeInfoPanel(context);
        context.get(SicBoPanel.class).initUi();
        context.get(SicBoPanel.class).toFront();
        context.get(BadgeGroup.class).addActor(badge);
        badge.addListener(new ConfirmClickListener(this, badge));
        context.get(BasicServiceRegistry.class).register(DraggableBadge.class, badge);
        active = true;
    }

    private String formatVersion(String canonicalVersion) {
        return canonicalVersion.substring(0, 1) + "." + canonicalVersion.substring(2, 3) + "." + canonicalVersion.substring(4, 5);
    }

    private ScrollPane createGamePane(Image banner) {
        Table region7Frames = new Table();
        region7Frames.defaults().space(15.0F).spaceLeft(15.0F);
        Image phom = new Image(assets.getPhomIcon());
        setupGameIcon(phom, GameType.PHOM);
        Image tlmn = new Image(assets.getTlmnIcon());
        setupGameIcon(tlmn, GameType.TLMN);
        Image sam = new Image(assets.getSamIcon());
        setupGameIcon(sam, GameType.SAM);
        Image lieng = new Image(assets.getLiengIcon());
        setupGameIcon(lieng, GameType.LIENG);
        Image tldl = new Image(assets.getTldlIcon());
        setupGameIcon(tldl, GameType.TLDL);
        Image playnow = new Image(assets.getPlayNowIcon());
        setupGameIcon(playnow, null);
        Image mauBinh = new Image(assets.getMauBinhIcon());
        setupGameIcon(mauBinh, null);
        Image chinhPhuc = new Image(assets.getChinhPhucIcon());
        setupGameIcon(chinhPhuc, null);
        region7Frames.add(tldl).padTop(0.0F);
        region7Frames.add(phom).padTop(0.0F);
        region7Frames.add(mauBinh).padTop(0.0F);
        region7Frames.add(tlmn).padTop(0.0F);
        region7Frames.row();
        region7Frames.add(lieng).padTop(0.0F);
        region7Frames.add(sam).padTop(0.0F);
        region7Frames.add(playnow).padTop(0.0F);
        region7Frames.add(chinhPhuc).padTop(0.0F);
        region7Frames.setWidth(region7Frames.getPrefWidth());
        region7Frames.setHeight(stage3.getHeight() - banner.getHeight() * 2.0F);
        ScrollPane centerPane = new ScrollPane(region7Frames);
        centerPane.setHeight(stage3.getHeight() - banner.getHeight() * 2.0F);
        centerPane.setWidth(stage3.getWidth());
        centerPane.setY(banner.getHeight() - 20.0F);
        centerPane.setX(0.0F);
        return centerPane;
    }

    private void autoLoginFromPrefs() {
        if (context.get(PlatformService.class).getInfo().getPlatform() != Platform.WEB) {
            if (prefs.getString("aType") != null && !prefs.getString("aType").equalsIgnoreCase("")) {
                int type = Integer.parseInt(prefs.getString("aType"));
                loginType = AuthMethod.fromCode(type);
                if (type == AuthMethod.PLAYNOW.getCode()) {
                    loginService.loginPlayNow();
                } else if (type == AuthMethod.PASSWORD.getCode()) {
                    log.debug("Auto login >>>>>", prefs.getString("aUser"));
                    loginService.loginPassword(prefs.getString("aUser"), prefs.getString("aPass"));
                } else if (type == AuthMethod.FACEBOOK.getCode()) {
                    loginService.loginFacebook(prefs.getString("afbToken"), Long.parseLong(prefs.getString("aFbId")));
                } else if (type == AuthMethod.REGISTER_PASSWORD.getCode()) {
                    log.debug("Auto login >>>>>", prefs.getString("aUser"));
                    loginService.loginPassword(prefs.getString("aUser"), prefs.getString("aPass"));
                }
            }

            if (autoLoginTable != null) {
                autoLoginTable.remove();
            }

        }
    }

    private boolean showAutoLoginDialog() {
        if (context.get(PlatformService.class).getInfo().getPlatform() != Platform.WEB) {
            if (prefs.getString("aType") == null || prefs.getString("aType").equalsIgnoreCase("")) {
                return false;
            }

            toaster.showFor("Tự động đăng nhập", 1.0F);
            autoLoginTable = new Table();
            autoLoginTable.setBackground(new NinePatchDrawable(new NinePatch(assets.bgMessage, 10, 10, 5, 5)));
            autoLoginTable.top();
            AvatarWidget avatar = WidgetFactory.createScrollingText(assets);
            autoLoginTable.add(avatar);
            Label accountLabel = WidgetFactory.createLabel(assets, "");
            autoLoginTable.add(accountLabel).expandX().left().padLeft(10.0F);
            autoLoginTable.row();
            Label txtMess = WidgetFactory.createCenteredLabel(assets, "Tự động đăng nhập...");
            autoLoginTable.add(txtMess).colspan(2);
            autoLoginTable.setSize(autoLoginTable.getPrefWidth() + 50.0F, autoLoginTable.getPrefHeight() + 30.0F);
            autoLoginTable.setPosition((stage3.getWidth() - autoLoginTable.getWidth()) / 2.0F, (stage3.getHeight() - autoLoginTable.getHeight()) / 2.0F);
            if (prefs.getString("aType") != null && !prefs.getString("aType").equalsIgnoreCase("")) {
                loginType = AuthMethod.AUTO;
                connectToServer();
                context.get(LoadingSpinner.class).show(5);
                avatar.loadAvatar(prefs.getString("aAvatar"), prefs.getString("aAccount"));
                accountLabel.setText(prefs.getString("aAccount"));
                log.debug("check auto login>>>>" + prefs.getString("aAccount"));
                stage3.addActor(autoLoginTable);
                return true;
            }
        }

        return false;

    }

    private void setupGameIcon(Actor icon, GameType type) {
        icon.setOrigin(1);
        icon.addListener(new ActorPressListener(this, icon));
    }

    @Override
    public String getName() {
        return "Login";
    }

    @Override
    public List<Message> processMessages(List<Message> messages) {
        List<Message> result;
        for (Message message : messages) {
            if (message instanceof FlagEvent) {
                context.get(LoadingSpinner.class).hide();
                if (((FlagEvent) message).getFlag()) {
                    context.get(LoadingSpinner.class).hide();
                    switch (loginType) {
                        case PLAYNOW:
                            context.get(LoadingSpinner.class).show(5);
                            loginService.loginPlayNow();
                            continue;
                        case FACEBOOK:
                            log.debug("FB LOGING....");
                            context.get(LoadingSpinner.class).show(5);
                            loginService.loginFacebook(fbToken, Long.parseLong(fbId));
                            continue;
                        case PASSWORD:
                            context.get(LoadingSpinner.class).show(5);
                            loginService.loginPassword(username, password);
                            continue;
                        case REGISTER_PASSWORD:
                            context.get(LoadingSpinner.class).show(5);
                            loginService.registerPassword(username, password, referralCode);
                            continue;
                        case RECONNECT:
                            reLogin();
                            continue;
                        case AUTO:
                            break;
                        default:
                            continue;
                    }
                    autoLoginFromPrefs();
                    continue;
                }
                toaster.showFor("Kết nối đến nhà mạng chậm. Vui lòng chờ và thử lại.", 3.0F);
            }

            if (message instanceof UserInfoEvent) {
                errorState = 1;
                context.get(LoadingSpinner.class).hide();
                toaster.showFor(((UserInfoEvent) message).getName(), 3.0F);
            }

            if (message instanceof LabelEvent) {
                context.get(LoadingSpinner.class).hide();
                context.get(PopupManager.class).showInfo(stage3, Arrays.asList(new String[]{((LabelEvent) message).getLabel()}));
            }

            if (message instanceof CountEvent) {
                GlobalServices.getServices().get(PlatformService.class).init("deeplink");
            }

            if (message instanceof StatusHolder) {
                context.get(LoadingSpinner.class).hide();
                if (errorState == -1) {
                    toaster.showFor("Kết nối đến nhà mạng chậm. Vui lòng chờ và thử lại.", 3.0F);
                }
            }

            if (message instanceof AuthResponseEvent) {
                loginResponded = true;
                context.get(LoadingSpinner.class).hide();
                switch (loginType) {
                    case PLAYNOW:
                        if (prefs != null) {
                            prefs.putString("aType", "" + loginType.getCode());
                            prefs.flush();
                        }
                        break;
                    case FACEBOOK:
                        accountLogin.close();
                        if (prefs != null && fbToken != null && !"".equalsIgnoreCase(fbToken)) {
                            prefs.putString("aType", "" + loginType.getCode());
                            prefs.putString("aFbId", fbId);
                            prefs.putString("afbToken", fbToken);
                            prefs.putString("aAccount", fbId);
                            prefs.flush();
                        }

                        break;
                    case PASSWORD:
                        accountLogin.close();
                        if (prefs != null) {
                            prefs.putString("aType", "" + loginType.getCode());
                            prefs.putString("aUser", username);
                            prefs.putString("aPass", password);
                            prefs.putString("aAccount", username);
                            prefs.flush();
                        }
                        break;
                    case REGISTER_PASSWORD:
                        quickLogin.hide();
                        if (prefs != null) {
                            prefs.putString("aType", "" + loginType.getCode());
                            prefs.putString("aUser", username);
                            prefs.putString("aPass", password);
                            prefs.putString("aAccount", username);
                            prefs.flush();
                        }
                        break;
                    default:
                        break;
                }
                // every login's session record, which the like and share tasks read
                SessionRecord record = new SessionRecord();
                record.setDeviceId(prefs.getString("aFbId"));
                record.setUserId(prefs.getString("afbToken"));
                dataStore.register(SessionRecord.class, record);

                AuthResponseEvent response = (AuthResponseEvent) message;
                context.get(LoadingSpinner.class).hide();
                dataStore.register(AuthResponseEvent.class, response);
                machine.changeState(nativeSession);
                if (response.getAvatar() != null) {
                    prefs.putString("aAvatar", response.getAvatar());
                }

                // Remaining messages, from the login response on, go to the next screen
                result = messages.subList(messages.indexOf(message), messages.size());
                return result;
            }
        }

        result = Collections.emptyList();
        return result;
    }

    private void reLogin() {
        if (prefs != null) {
            log.debug("ReLogin ....");
            Integer authId = Integer.parseInt(prefs.getString("aType"));
            String user;
            String pass;

            if (authId.intValue() == AuthMethod.PASSWORD.getCode()) {
                user = prefs.getString("aUser");
                pass = prefs.getString("aPass");
                log.debug("Login with account: {}", user);
                loginType = AuthMethod.PASSWORD;
                loginService.loginPassword(user, pass);
            } else if (authId.intValue() == AuthMethod.FACEBOOK.getCode()) {
                user = prefs.getString("aFbId");
                pass = prefs.getString("afbToken");
                log.debug("Login with account fb: {}", user);
                loginType = AuthMethod.FACEBOOK;
                loginService.loginFacebook(pass, Long.parseLong(user));
            } else if (authId.intValue() == AuthMethod.REGISTER_PASSWORD.getCode()) {
                user = prefs.getString("aUser");
                pass = prefs.getString("aPass");
                loginType = AuthMethod.REGISTER_PASSWORD;
                log.debug("Login with account register: {}", user);
                loginService.loginPassword(user, pass);
            } else if (authId.intValue() == AuthMethod.PLAYNOW.getCode()) {
                log.debug("Login with account playnow");
                loginType = AuthMethod.PLAYNOW;
                loginService.loginPlayNow();
            }

        }
    }

    private void fillSavedCredentials() {
        if (prefs != null) {
            String rememberedUser = prefs.getString("aUser");
            String rememberedPass = prefs.getString("aPass");
            if (context.get(PlatformService.class).getInfo().getPlatform() != Platform.WEB && !"".equalsIgnoreCase(rememberedUser) && !"".equals(rememberedPass)) {
                username = rememberedUser;
                password = rememberedPass;
                accountLogin.setCredentials(rememberedUser, rememberedPass);
            }

        }
    }

    final void connectToServer() {
        ConnectSession session = context.get(BasicServiceRegistry.class).find(ConnectSession.class);
        if (context.get(PlatformService.class).getInfo().getPlatform() == Platform.WEB) {
            serverConnector.connect(ServerConfig.webHost, ServerConfig.webPort);
        } else if (session != null && session.getConnections() != null && session.getConnections().size() > 0) {
            String host = ((ConnectInfo) session.getConnections().toArray()[0]).getHost();
            int port = ((ConnectInfo) session.getConnections().toArray()[0]).getPort();
            if (context.get(PlatformService.class).getInfo().getPlatform() == Platform.IOS) {
                host = Base64Coder.decodeString(ServerConfig.iosHostEncoded);
            }

            serverConnector.connect(host, port);
            context.get(LoadingSpinner.class).show(5);
            log.debug("Connecting to {} {}", host, Integer.valueOf(port));
        }

    }

    @Override
    public void onLogin(String user, String pass) {
        loginType = AuthMethod.PASSWORD;
        username = user;
        password = pass;
        connectToServer();
    }

    @Override
    public void onRegister() {
        accountLogin.close();
        quickLogin.show();
    }

    @Override
    public void onForgotPassword() {
        accountLogin.close();
        facebookLogin.show();
    }

    @Override
    public void onLoginCooldown() {
        if (context.get(PlatformService.class).getInfo().getPlatform() == Platform.WEB) {
            Gdx.net.openURI("https://www.facebook.com/dialog/oauth?client_id=" + ServerConfig.facebookAppId
                    + "&response_type=token&scope=email,public_profile,user_friends&redirect_uri="
                    + Base64Coder.decodeString(ServerConfig.facebookRedirectEncoded));
        }

        context.get(LoadingSpinner.class).show(5);
        context.get(GameListener.class).bindChat(new FacebookLoginHandler(this));
    }

    // Typed into the user name field, these switch the target server
    private void handleDebugCommand(String input) {
        if (input != null && !input.equalsIgnoreCase("Tên tài khoản")) {
            if (input.equalsIgnoreCase("/sw/test")) {
                ServerConfig.useTest();
                context.get(LoadingSpinner.class).show(5);
                context.get(PlatformService.class).logout();
                toaster.show("Chuyển server test done!");
                quickLogin.hide();
            } else if (input.equalsIgnoreCase("/sw/server")) {
                ServerConfig.useProduction();
                context.get(LoadingSpinner.class).show(5);
                context.get(PlatformService.class).logout();
                toaster.show("Chuyển server production done!");
                quickLogin.hide();
            } else if (input.equalsIgnoreCase("/sw/local")) {
                ServerConfig.useLocal();
                context.get(LoadingSpinner.class).show(5);
                context.get(PlatformService.class).logout();
                toaster.show("Chuyển server local done!");
                quickLogin.hide();
            }
        }
    }

    @Override
    public void submit(String username, String password, String introducer) {
        handleDebugCommand(username);
        this.username = username;
        this.password = password;
        this.referralCode = introducer;
        this.loginType = AuthMethod.REGISTER_PASSWORD;
        connectToServer();
        context.get(LoadingSpinner.class).show(5);
    }

    @Override
    public void onSubmit(String account) {
        username = account;
        if (context.get(PlatformService.class).getInfo().getPlatform() == Platform.WEB) {
            MessageDialogLauncher dialog = new MessageDialogLauncher(context);
            Event event = new Event();
            event.setTitle("SOẠN TIN NHẮN");
            event.setSubtitle("CÚ PHÁP: MK " + account + " GỬI 8098");
            dialog.show();
            dialog.onChanged(event);
        } else {
            TransferControl transfer = context.get(TransferControl.class);
            ConnectSession s = context.get(BasicServiceRegistry.class).find(ConnectSession.class);
            if (s != null && s.getCredentials() != null) {
                String content = s.getCredentials().getSmsSyntax() + " " + account;
                if (transfer != null) {
                    if (transfer.isReady()) {
                        transfer.report(content, s.getCredentials().getSmsNumber());
                    } else {
                        context.get(MessageToast.class).showFor("Máy bạn không có chức năng SMS ", 2.0F);
                    }
                }
            }
        }
    }
}
