/*
 * Builds and runs an in-game chat overlay: a full-stage dimming image, a scrollable history of
 * received lines, and a bottom window holding a text input, an emoji toggle, a send button and a
 * scrolling grid of quick-message or emoji buttons. buildUi must run once before resize. resize
 * lays the three actors out against the stage, refreshes the button grid and adds the group to the
 * stage, which shows it. Every send goes through sendMessage to GameActions.sendPublicMessage and
 * is followed by handleBack, which removes the group from its parent and hides the on-screen
 * keyboard. addMessage keeps at most ten user/message rows, with the newest at the top.
 */
package game.client.chat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GlobalServices;
import game.client.service.ServiceLocator;
import game.client.util.StringUtils;
import game.client.assets.AnimationAtlasHolder;
import game.client.assets.AssetLibrary;
import game.client.assets.TaiXiuTextures;
import game.client.net.sender.request.GameActions;
import game.client.ui.dialog.TextInputField;
import game.client.screen.state.BackKeyHandler;
import game.client.screen.state.ScreenSize;
import game.client.loading.UiDecorator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;
import org.slf4j.Logger;

public class ChatDialog extends Group implements BackKeyHandler {
    private static final Logger log = LoggerFactory.getLogger("ChatDialog");

    private Window window;
    private Image icon;
    private Label.LabelStyle labelStyle;
    private Table messages;
    private ScrollPane messageScroll;
    /**
     * Package-visible together with emojiOpen so the anonymous listeners can share them; the field
     * holds either typed text or the placeholder, and the send button treats the placeholder as
     * empty.
     */
    TextField input;
    /**
     * True while the grid shows emojis; only the toggle listener flips it.
     */
    boolean emojiOpen;
    /**
     * The last list given to showMessages; null means the built-in defaults are used when the grid
     * is restored.
     */
    private List<String> quickMessages;
    private Table buttons;
    private final GameActions chatService;
    private final AssetLibrary resources;
    private final ScreenSize screen;
    private Image emojiToggle;

    public ChatDialog(ServiceLocator services) {
        this.resources = services.get(AssetLibrary.class);
        this.screen = services.get(ScreenSize.class);
        this.chatService = services.get(GameActions.class);
    }

    public void buildUi() {
        // messages doubles as the built flag, so repeated calls keep the existing actors and
        // listeners instead of stacking duplicates.
        if (this.messages != null) {
            return;
        }

        // Full-stage overlay drawn behind the dialog; a tap on it closes the dialog.
        this.icon = new Image(this.resources.getPopupStyle().overlay);
        this.icon.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                handleBack();
            }
        });

        Window.WindowStyle windowStyle = new Window.WindowStyle();
        NinePatch ninePatch = new NinePatch(TaiXiuTextures.getInstance().chatWindowPatch, 8, 8, 8, 8);
        windowStyle.background = new NinePatchDrawable(ninePatch);
        windowStyle.titleFont = resources.font18;

        this.window = new Window("", windowStyle);
        this.window.top();

        // The same literal serves as hint and placeholder, and the listeners below compare against
        // it case-insensitively, so every copy must change together.
        this.input = new TextInputField(GlobalServices.getServices(), "Nội dung chat", "Nội dung chat", this.resources.getInputFieldStyle());
        this.input.setMaxLength(40);
        this.input.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Any tap on the field wipes its contents, including text that was typed but not
                // yet sent.
                input.setText("");
            }
        });
        this.input.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                // Gaining focus clears only the placeholder. Losing focus puts the placeholder
                // back when the field is empty, and hides the on-screen keyboard in both cases.
                if (focused) {
                    if (input.getText().equalsIgnoreCase("Nội dung chat")) {
                        input.setText("");
                    }
                } else {
                    if (input.getText().equalsIgnoreCase("")) {
                        input.setText("Nội dung chat");
                        Gdx.input.setOnscreenKeyboardVisible(false);
                    } else {
                        Gdx.input.setOnscreenKeyboardVisible(false);
                    }
                }
            }
        });

        Button button = UiDecorator.createTextButton("Chat", this.resources.button2Style);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Blank input or the untouched placeholder sends nothing and leaves the dialog
                // open.
                if (StringUtils.isBlank(input.getText()) || input.getText().equalsIgnoreCase("Nội dung chat")) {
                    return;
                }
                sendMessage(input.getText());
                input.setText("");
                handleBack();
            }
        });

        this.labelStyle = new Label.LabelStyle();
        this.labelStyle.fontColor = Color.WHITE;
        this.labelStyle.font = this.resources.font15;

        this.messages = new Table();
        this.messages.bottom();
        // Rows ignore touches so taps reach the scroll pane, whose click listener closes the
        // dialog.
        this.messages.setTouchable(Touchable.disabled);
        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
        this.messageScroll = new ScrollPane(this.messages, style);
        this.messageScroll.setFadeScrollBars(false);
        this.messageScroll.setScrollingDisabled(true, false);
        this.messageScroll.setWidth(screen.getWidth());
        // This height is provisional; resize later sets it to two fifths of the stage height.
        this.messageScroll.setSize(screen.getWidth(), screen.getHeight() / 2);
        this.messageScroll.setTouchable(Touchable.enabled);
        this.messageScroll.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                handleBack();
            }
        });

        this.buttons = new Table();
        this.buttons.top();
        this.buttons.defaults().pad(4f);

        // The button grid reuses the same empty scroll style and, like the history, scrolls only
        // vertically.
        ScrollPane btnScroll = new ScrollPane(this.buttons, style);
        btnScroll.setFadeScrollBars(false);
        btnScroll.setScrollingDisabled(true, false);
        btnScroll.setSize(screen.getWidth() - 20, screen.getHeight() / 2);

        this.emojiToggle = new Image(TaiXiuTextures.getInstance().emojiOpenIcon);
        this.emojiToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each tap alternates between the emoji grid and the quick-message grid.
                if (!emojiOpen) {
                    showEmojis();
                    emojiOpen = true;
                } else {
                    restorePage();
                    emojiOpen = false;
                }
            }
        });

        // Row one has three cells; the second row spans four columns so the button grid stretches
        // across the whole window. Horizontal pads scale with the screen aspect ratio.
        this.window.add(this.input).height(46f).expandX().fillX().padLeft(5f * screen.getAspectRatio()).padRight(3f).padTop(3f);
        this.window.add(this.emojiToggle).padLeft(4f * screen.getAspectRatio()).padTop(1f);
        this.window.add(button).height(46f).width(100f).padRight(6f * screen.getAspectRatio()).padTop(1f);
        this.window.row();
        this.window.add(btnScroll).expand().fillX().center().padBottom(5f).colspan(4).padTop(5f);

        // Add order sets draw order: overlay, then history, then the window on top, so the window
        // receives its own taps before the overlay does.
        addActor(this.icon);
        addActor(this.messageScroll);
        addActor(this.window);

        // Fills the grid right away so the dialog is usable before showMessages is ever called.
        this.showDefaultMessages();
    }

    final void restorePage() {
        // Rebuilds the quick-message grid from the stored list, or from the defaults if none was
        // given; resize calls this each time.
        this.emojiToggle.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().emojiClosedIcon));
        if (quickMessages != null) {
            showMessages(quickMessages);
        } else {
            showDefaultMessages();
        }
    }

    final void showEmojis() {
        this.emojiToggle.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().emojiOpenIcon));
        // clear drops the previous buttons and their listeners before the grid is refilled.
        this.buttons.clear();
        for (int i = 0; i < 18; i++) {
            ImageButton image = new ImageButton(new TextureRegionDrawable(AnimationAtlasHolder.getInstance().emojiFrames.get(i)));
            image.setName("@emo_royal" + i);
            // New rows start at i = 0 and i = 10, giving a first row of ten emojis and a second
            // row of eight.
            if (i % 10 == 0) {
                this.buttons.row();
            }
            this.buttons.add(image).height(61f).width(64f);
            image.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The button name is sent as the chat text, e.g. "@emo_royal3" for i = 3, and
                    // frame i of emojiFrames supplies its picture.
                    sendMessage(image.getName());
                    handleBack();
                }
            });
        }
    }

    public void showDefaultMessages() {
        this.buttons.clear();
        // Builds sixteen buttons, four per row, each with its own style instance.
        for (int i = 0; i < 16; i++) {
            TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
            style.fontColor = Color.WHITE;
            style.font = this.resources.semiboldFont;
            NinePatch patch = new NinePatch(TaiXiuTextures.getInstance().quickChatButtonPatch, 4, 4, 4, 4);
            style.up = new NinePatchDrawable(patch);

            TextButton button = UiDecorator.createTextButton(getDefaultMessages()[i], style);
            // Trimming changes only the displayed caption; the name set next keeps the full
            // phrase, and that is what gets sent.
            fitButtonText(button, getDefaultMessages()[i], 160);
            button.setName(getDefaultMessages()[i]);
            // i = 0, 4, 8 and 12 start new rows.
            if (i % 4 == 0) {
                this.buttons.row();
            }
            this.buttons.add(button).width(180f).height(44f);
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    sendMessage(button.getName().toString());
                    handleBack();
                }
            });
        }
    }

    public void showMessages(List<String> messages) {
        // Stored before the null check, so restorePage later falls back to the defaults when null
        // was passed.
        this.quickMessages = messages;
        if (messages == null) {
            showDefaultMessages();
            return;
        }
        this.buttons.clear();
        // Uses the same layout as the defaults for any list length; an empty list leaves the grid
        // empty.
        for (int i = 0; i < messages.size(); i++) {
            TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
            style.fontColor = Color.WHITE;
            style.font = this.resources.semiboldFont;
            NinePatch patch = new NinePatch(TaiXiuTextures.getInstance().quickChatButtonPatch, 4, 4, 4, 4);
            style.up = new NinePatchDrawable(patch);

            TextButton button = UiDecorator.createTextButton(messages.get(i), style);
            fitButtonText(button, messages.get(i), 160);
            button.setName(messages.get(i));
            if (i % 4 == 0) {
                this.buttons.row();
            }
            this.buttons.add(button).width(180f).height(44f);
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    sendMessage(button.getName().toString());
                    handleBack();
                }
            });
        }
    }

    // Shortens the button text and appends "..." until it fits into maxWidth.
    private void fitButtonText(TextButton button, String text, int maxWidth) {
        String fit = text;
        while (button.getPrefWidth() > maxWidth) {
            // Each pass drops one more character from the original text, re-appends a single
            // ellipsis and re-measures the preferred width; text already within maxWidth is left
            // untouched.
            fit = fit.substring(0, fit.length() - 1);
            button.setText(fit + "...");
        }
    }

    public void resize(Stage stage) {
        // The overlay covers the stage. The window takes the bottom half and the history sits
        // directly above it at two fifths of the height, so the top tenth shows only the overlay.
        this.icon.setSize(stage.getWidth(), stage.getHeight());
        this.messageScroll.setSize(stage.getWidth(), stage.getHeight() * 2f / 5f);
        this.window.setSize(stage.getWidth(), stage.getHeight() * 1f / 2f);
        this.window.setPosition(0f, 0f);
        // The history is positioned from the window height just set, so this line must follow the
        // setSize calls.
        this.messageScroll.setPosition(0f, this.window.getHeight());
        // Zero scrolls to the top, where addMessage places the newest line.
        this.messageScroll.setScrollPercentY(0f);
        this.restorePage();
        // Adding the group to the stage is what shows the dialog; handleBack undoes it.
        stage.addActor(this);
    }

    @Override
    public boolean handleBack() {
        boolean shoudUpdate = false;
        // remove returns true only if the group had a parent, so this returns true only when the
        // dialog was showing and has now closed.
        if (this.remove()) {
            Gdx.input.setOnscreenKeyboardVisible(false);
            shoudUpdate = true;
        }
        return shoudUpdate;
    }

    public void addMessage(String user, String message) {
        // Collects only Label cells, in table order, which gives user, message, user, message and
        // so on; other cells are ignored.
        List<Cell> cellList = new ArrayList<Cell>();
        for (Cell<?> cell : this.messages.getCells()) {
            if (cell.getActor() instanceof Label) {
                cellList.add(cell);
            }
        }

        // Twenty label cells make ten rows. Below that a new pair is appended at the bottom. At
        // the limit no row is added, so the shift below overwrites the oldest pair.
        if (cellList.size() < 20) {
            Label value = new Label(message, this.labelStyle);
            value.setWrap(true);
            this.messages.row();
            Label label = new Label(user + ":", this.labelStyle);

            Cell<Label> c1 = messages.add(label);
            c1.right().top().padLeft(20f).padRight(5f).padTop(2f).padBottom(2f);

            Cell<Label> c2 = messages.add(value);
            c2.left().expandX().fillX().padTop(2f).padBottom(2f).padRight(10f);

            messages.row();
            Image line = new Image(this.resources.lineNgang);
            line.setColor(1f, 1f, 1f, 0.3f);

            cellList.add(c1);
            cellList.add(c2);
        }
        // An odd count would misalign users and messages, so the shift is skipped and the new text
        // is dropped.
        if (cellList.size() % 2 != 0) {
            log.debug("Label cell num must be even");
        } else {
            // shift every (user, message) pair down one row so the newest one is shown first
            for (int i = cellList.size() - 1; i > 2; i -= 2) {
                // Even indexes hold user labels and odd indexes hold message labels. With six
                // cells, i = 5 copies cells 3 and 2 into cells 5 and 4, then i = 3 copies cells 1
                // and 0 into cells 3 and 2, which frees cells 0 and 1 for the new pair.
                String u = ((Label) cellList.get(i - 2).getActor()).getText().toString();
                String m = ((Label) cellList.get(i - 3).getActor()).getText().toString();
                Label l1 = (Label) cellList.get(i).getActor();
                Label l2 = (Label) cellList.get(i - 1).getActor();
                l1.setText(u);
                l2.setText(m);
            }

            ((Label) cellList.get(0).getActor()).setText(user + ":");
            ((Label) cellList.get(1).getActor()).setText(message);
            // Keeps the newest pair in view after the texts move.
            this.messageScroll.setScrollPercentY(0f);
        }
    }

    public void clearMessages() {
        // Removes every row, so the next addMessage starts from an empty table.
        this.messages.clear();
    }

    private void sendMessage(String msg) {
        // The single outlet for typed text, emoji codes and quick phrases alike.
        chatService.sendPublicMessage(msg);
    }

    private String[] getDefaultMessages() {
        // Returns a fresh array on each call; entries are used verbatim as both caption and sent
        // text, leading spaces included.
        return new String[]{
                "Bơi hết vào đây", "Nhanh lên đi", "May thế", "Sẵn sàng đi",
                " Ăn đi nhé", "Mày hả bưởi", "Hi!", "Sorry baby",
                "Bài chán vãi", "Xin 1 con heo", "Thua đi cưng", "Láo với anh à.",
                "Mưa trên cuộc tình đi.", "Chết nè", "Đỡ nè", "Cóng chưa em",
                "Tưởng thế nào", "Mình xin", "Hoho HaHa HiHi", "Haha !!!"
        };
    }
}
