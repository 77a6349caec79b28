/*
 * Builds a dialog that shows the rules of whichever card game the current table is playing, plus a
 * lookup that maps the same game to a web guide address. The constructor lays out the widgets
 * once: a wrapping label sits inside a background table, which sits inside a vertical-only scroll
 * pane in the content table. At that point the label text is empty. refreshText later asks the
 * owner's game service for the TableHandle, reads its game type, and puts one of eight fixed rule
 * strings into that label. getGuideUrl makes the same lookup and returns an address instead, so
 * both depend on the owner's game service being ready. The label field is the only state these
 * methods share.
 */
package game.client.home.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import game.client.hud.AvatarDialog;
import game.client.loading.WidgetFactory;
import game.client.lobby.GameType;
import game.client.a.services.table.TableHandle;

/**
 * Package-private, so only code in this package can create it. It keeps no game type of its own
 * and asks the owner's service for it on every call to refreshText or getGuideUrl, so the result
 * always follows the table as it is at that moment.
 */
class RulesDialog extends AvatarDialog {
    /**
     * Gives access to the shared config (fonts) and to the game service that
     * reports the current table's game type. Both the constructor and the two public lookups read
     * through it, so it must be set before anything else in the constructor uses it.
     */
    final GameRulesScreen owner;

    /**
     * Kept from the constructor argument. The constructor reads its background insets, body font
     * and secondary background from it to size the padding and draw the scroll area.
     */
    private final PanelStyle dialogStyle;
    /**
     * The one widget whose content changes after construction. The constructor always assigns it,
     * so it is never null by the time refreshText runs. refreshText overwrites its text, and it
     * starts out with an empty string.
     */
    private Label textLabel;

    /**
     * Wraps the rule text to a fixed width inside a fixed-size scroll viewport, so a long rule set
     * scrolls instead of growing the dialog.
     */
    public RulesDialog(GameRulesScreen owner, float width, float height, PanelStyle dialogStyle) {
        // The superclass call has to come first in a Java constructor, so the title is fixed here
        // and does not change with the game type.
        super("LUẬT CHƠI", dialogStyle);

        // Must be assigned before the label is created below, because the widget factory call
        // reads owner.config for its font settings.
        this.owner = owner;
        this.dialogStyle = dialogStyle;

        // Each side of padding starts from the background drawable's border size for that edge.
        // The top gets 82 extra units and the left and right sides 20 each. For example, a top
        // border of 40 gives a top padding of 122, which leaves a band above the content table.
        padBottom(dialogStyle.background.getBottomHeight() - 0);
        padTop(dialogStyle.background.getTopHeight() + 82);
        padRight(dialogStyle.background.getRightWidth() + 20);
        padLeft(dialogStyle.background.getLeftWidth() + 20);

        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = dialogStyle.bodyFont;
        labelStyle.fontColor = Color.WHITE;

        // Anchoring the inner table to the top keeps short rule texts at the top of the viewport
        // instead of centring them vertically.
        Table rulesScrollTab = new Table();
        rulesScrollTab.top();
        // The secondary background belongs to the scrolled table rather than the dialog, so it
        // moves with the text when the pane scrolls.
        rulesScrollTab.setBackground(dialogStyle.background5);
        // The label is created with empty text because the game type is not read until
        // refreshText. Its left alignment and wrapping are set right after creation.
        textLabel = WidgetFactory.createCenteredTitle(owner.config, "");
        // Wrapping only works because the cell below gives the label a fixed width. Without wrap,
        // a long rule line would make the label as wide as the line and push it past the viewport.
        textLabel.setWrap(true);
        textLabel.setAlignment(Align.left);
        // The label cell is 610 wide with 5 on each side, so the inner table is 620 wide. That
        // fits inside the 680-wide scroll pane, leaving room for the scroll bar, so no horizontal
        // scrolling is ever needed. Expand and fill let the label take the whole cell height as
        // the text grows.
        rulesScrollTab.add(textLabel).expand().fill().padLeft(5).width(610).padRight(5);
        ScrollPane scrollPane = new ScrollPane(rulesScrollTab);
        // The first flag turns off scrolling on the x axis and the second leaves the y axis
        // scrollable, so the pane only moves up and down.
        scrollPane.setScrollingDisabled(true, false);
        // The scroll bars stay visible at all times instead of fading out, so the reader can see
        // that a long rule set continues below.
        scrollPane.setFadeScrollBars(false);

        // content
        getContentTable().top();
        // The viewport is fixed at 680 by 330. Any wrapped text taller than 330 scrolls inside it,
        // and the dialog size stays the same whichever game is shown.
        getContentTable().add(scrollPane).width(680).height(330);
    }

    /**
     * Compares the current game type with == against eight constants in a fixed order, and the
     * first match decides the address. Any type outside the eight falls through to the final
     * branch, which gives the site's base address. getTable is called again in every comparison,
     * so each test reads the service's current value.
     */
    final String getGuideUrl() {

        // Assumes the service always holds a TableHandle; getTable is called on it with no null
        // check.
        TableHandle localService = owner.gameService.find(TableHandle.class);
        // Worked case: for a SAM table the PHOM and TLMN tests fail and the third test matches, so
        // the sam page address is returned. For a type not in the list, all eight tests fail and
        // the last value is used. The OE constant maps to the xocdia page, the same pairing
        // refreshText uses for its text.
        return localService.getTable() == GameType.PHOM ? "http://wap.cardgames.example/phom.html"
                : localService.getTable() == GameType.TLMN ? "http://wap.cardgames.example/tlmn.html"
                        : localService.getTable() == GameType.SAM ? "http://wap.cardgames.example/sam.html"
                                : localService.getTable() == GameType.TLDL ? "http://wap.cardgames.example/tldl.html"
                                        : localService.getTable() == GameType.BACAY ? "http://wap.cardgames.example/bacay.html"
                                                : localService.getTable() == GameType.MAU_BINH ? "http://wap.cardgames.example/mb.html"
                                                        : localService.getTable() == GameType.LIENG ? "http://wap.cardgames.example/lieng.html"
                                                                : localService.getTable() == GameType.OE
                                                                        ? "http://wap.cardgames.example/xocdia.html"
                                                                        : "http://wap.cardgames.example";
    }

    /**
     * Sets the label to the rule text for the current table's game type, checking the types in the
     * same order as getGuideUrl so the text and the guide address describe the same game. If the
     * type matches none of the eight constants, no branch runs and the label keeps whatever text
     * it had before. On the first call that is the empty string from the constructor.
     */
    final void refreshText() {
        TableHandle localService = owner.gameService.find(TableHandle.class);
        // Each branch calls setText with a new string, which replaces the whole label text rather
        // than adding to it. Calling refreshText repeatedly is therefore harmless, and the label
        // shows only the most recent game's rules.
        if (localService.getTable() == GameType.PHOM) {
            textLabel.setText(getPhomRules());

        } else if (localService.getTable() == GameType.TLMN) {
            textLabel.setText(getTlmnRules());
        } else if (localService.getTable() == GameType.SAM) {
            textLabel.setText(getSamRules());
        } else if (localService.getTable() == GameType.TLDL) {
            textLabel.setText(getTienLenDemLaRules());
        } else if (localService.getTable() == GameType.BACAY) {
            textLabel.setText(getBaCayRules());
        } else if (localService.getTable() == GameType.MAU_BINH) {
            textLabel.setText(getMauBinhRules());
        } else if (localService.getTable() == GameType.LIENG) {
            textLabel.setText(getLiengRules());
        } else if (localService.getTable() == GameType.OE) {
            textLabel.setText(getXocDiaRules());
        }
    }

    /**
     * Returns a fixed string made by joining literals, with \n as hard line breaks that the
     * wrapping label keeps as separate lines. refreshText uses it for the OE game type. The stake
     * multiples and player counts in the text are display only, and nothing in this class checks
     * or enforces them.
     */
    private String getXocDiaRules() {

        return "Luật chơi xóc đĩa: \n"
                + "Xóc đĩa được chơi bằng 4 nút có 2 mặt có 2 màu đỏ và trắng. Người chơi cược vào kết quả của 4 "
                + "nút sau khi xóc. Kết quả thắng thua dựa vào màu sắc của 4 nút này.\n"
                + "- Bàn chơi xóc đĩa có tối đa 9 người chơi, người chơi có thể vào chơi đặt cược và các của đại và "
                + "cửa tiểu với tỉ lệ ăn khác nhau.\n"
                + "- Để có thể làm cái người chơi cần có tối thiểu 500 lần tiền cược để làm cái. Người chơi cái có "
                + "thể Bán cửa, cân cửa tùy ý.\n"
                + "- Sau khi nhà cái mở bát nếu kết quả về trùng với cửa đã đặt thì người chơi được ăn cược tương "
                + "ứng với mỗi ô cược đó, nếu không sẽ bị mất tiền ở các ô cược đó.";
    }

    /**
     * Returns the TLMN rule text as one joined literal. Blank lines come from a lone "\n" piece,
     * which splits the text into titled sections. The text has no placeholders, so it reads the
     * same whatever the table's stake. Changing the rules here only changes what is shown, not how
     * any game is scored.
     */
    private String getTlmnRules() {

        return "LUẬT CHƠI GAME TLMN\n"
                + "* Bộ bài:\n"
                + "- Gồm 52 lá\n"
                + "- Độ lớn các lá bài được sắp xếp theo thứ tự: 3, 4, 5, 6, 7, 8, 9, 10, J, Q, K, A, 2. Trong đó "
                + "nhỏ nhất là 3, lớn nhất là 2\n"
                + "- Độ lớn các chất được sắp xếp theo thứ tự: Bích ♠ < Chuồn ♣ < Cơ ♥ < Rô ♦\n"
                + "- Số người chơi tối thiểu là 2, tối đa là 4 người. Người chơi cần tối thiểu 6 lần tiền cược để "
                + "vào chơi\n"
                + "- Mỗi người được chia 13 lá, lượt đánh tính ngược chiều kim đồng hồ\n"
                + "- Lượt dánh đầu tiên được server chọn ngẫu nhiên, ván tiếp theo người nào thắng được đánh trước\n"
                + "\n"
                + "* Thuật ngữ:\n"
                + "- Đôi: Bộ 2 lá bài cùng số\n"
                + "- Sám cô: Bộ 3 lá bài cùng số\n"
                + "- Sảnh: bộ gồm 3 lá bài liên tiếp không phân biệt chất. Độ dài tối thiểu 1 sảnh là 3, tối đa là 13"
                + " (sảnh rồng). Không có sảnh: KA2, A23, 234\n"
                + "- Rác:Là các lá bài đơn lẻ trong nằm trong bộ nào\n"
                + "- Tứ quý: Bộ gồm 4 lá cùng số\n"
                + "- Đôi thông: 3 đôi trở lên có thứ tự liên tiếp\n"
                + "- Đút mù: Người chơi đánh 3♠ cuối cùng\n"
                + "- Thối cóng: Người chơi đến cuối ván vẫn không đánh ra được lá bài nào\n"
                + "\n"
                + "* Quy định chặt:\n"
                + "- 3 đôi thông: chặt được 2, 3 đôi thông nhỏ hơn\n"
                + "- Tứ quý: chặt được 1 hoặc đôi 2, 3 đôi thông, tứ quý nhỏ hơn\n"
                + "- 4 đôi thông: chặt 1 hoặc đôi 2, tứ quý, 3 đôi thông, 4 đôi thông nhỏ hơn\n"
                + "- 5 đôi thông: chặt 4 đôi thông, 6 đôi bất kỳ, 5 đôi thông nhỏ hơn\n"
                + "- Tứ quý 2: chặt 5 đôi thông\n"
                + "\n"
                + "* Thắng trắng:\n"
                + "-Là trường hợp người chơi thắng ngày sau khi chia bài nếu có: sảnh rồng, 5 đôi thông, tứ quý 2, "
                + "6 đôi bất kỳ\n"
                + "- Thứ tự ưu tiên: sảnh rồng > tứ quý 2 > 5 đôi thông > 6 đôi bất kỳ\n"
                + "\n"
                + "* Tính điểm thắng thua\n"
                + "- TH có 2 người chơi:\n"
                + "> Về nhất: Ăn tất cả tiền cược\n"
                + "> Về bét mất 3 x tiền cược + lá bài thối\n"
                + "- TH có 3 người chơi: \n"
                + "> Về nhất: Ăn tất cả tiền cược\n"
                + "> Về nhì mất 2 x tiền cược\n"
                + "> Về bét mất 3 x tiền cược + lá bài thối\n"
                + "- TH có 4 người chơi:\n"
                + "> Về nhất: Ăn tất cả tiền cược\n"
                + "> Về nhì mất 1 x tiền cược\n"
                + "> Về ba mất 2 x tiền cược\n"
                + "> Về bét mất 3 x tiền cược + lá bài thối\n"
                + "- Chặt 2 đen: 1 x tiền cược\n"
                + "- Chặt 2 đỏ: 2 x tiền cược\n"
                + "- Chặt đôi 2: 3 x tiền cược\n"
                + "- Chặt tứ quý: 2 x tiền cược \n"
                + "- Đút mù: 2 x tiền cược\n"
                + "- Trường hợp chặt đè chồng liên tiếp: Người mất tiền là người chặt áp chót và số tiền bị mất = 2"
                + " x tiền cược, người chặt cuối cùng sẽ được thưởng bằng số tiền người ápchót mất\n"
                + "- Thối 2 đen mất 1 x tiền cược\n"
                + "- Thối 2 đỏ mất 2 x tiền cược\n"
                + "- Thối 3 đôi thông mất 2 x tiền cược\n"
                + "- Thối 4 đôi thông mất 2 x tiền cược \n"
                + "- Thắng trắng: 8 x tiền cược\n"
                + "- Thua trắng mất 8 x tiền cược\n"
                + "- Thua cóng mất 4 x tiền cược\n";
    }

    /**
     * Returns the text used for the TLDL game type. Like the other rule methods it takes no
     * arguments and builds nothing from live data, so the label shows exactly these lines. Long
     * lines are split across several literals in the source only for layout, and the label wraps
     * them at the 610-unit cell width.
     */
    private String getTienLenDemLaRules() {
        return "LUẬT CHƠI GAME TIẾN LÊN ĐẾM LÁ\n"
                + "Bộ bài\n"
                + "Game Tiến lên miền Nam đếm lá sử dụng cả bộ bài tú lơ khơ gồm 52 lá.\n"
                + "- Độ lớn các là bài được sắp xếp theo thứ tự 3, 4, 5, 6, 7, 8, 9, 10, J, Q, K, A, 2. Trong đó"
                + " nhỏ nhất là 3 và lớn nhất là 2.\n"
                + "- Độ lớn được sắp xếp như sau: Bích ♠ < Chuồn ♣ < Rô ♦ < Cơ ♥.\n"
                + "- Số lượng người chơi: 2- 4 người\n"
                + "\n"
                + "Cách game Tiến Lên Đếm Lá:\n"
                + "- Cần số vàng tối thiểu gấp 20 lần tiền cược để vào bàn\n"
                + "- Người có 3 ♠ sẽ được ưu tiên đánh trước.\n"
                + "- Lượt bài theo thứ tự ngược chiều kim đồng hồ.\n"
                + "\n"
                + "Luật thưởng/phạt trong game\n"
                + "- Thối 2 đỏ: Phạt 4 lần cược\n"
                + "- Thối 2 đen: Phạt 2 lần tiền cược\n"
                + "- Thối 3 đôi thông: Phạt 2 lần tiền cược\n"
                + "- Thối 4 đôi thông: Phạt 2 lần tiền cược\n"
                + "- Thối tứ quý: Phạt 4 lần tiền cược\n"
                + "- Cóng: Phạt 26 lá x tiền cược + phạt lá bài thối (nếu có)\n"
                + "- Chặt 2 đen hoặc đôi 2 đen: Thưởng 2 lần tiền cược\n"
                + "- Chặt 2 đỏ hoặc đôi 2 đỏ: Thưởng 4 lần tiền cược\n"
                + "- 4 đôi thông chặt tứ quý: Thưởng 4 lần tiền cược\n"
                + "\n"
                + "Các trường hợp thắng trắng\n"
                + "Độ mạnh của độ bài thắng tráng: Sảnh rồng > Tứ quý > 5 đôi thông > 6 đôi bất kỳ\n"
                + "- Sảnh rồng: 26 lá x tiền cược x (số người chơi -1) + tiền phạt lá bài thối (nếu có)\n"
                + "- Tứ quý 2: 26 lá x tiền cược x (số người chơi -1) + tiền phạt lá bài thối (nếu có)\n"
                + "- 5 đôi thông: 26 lá x tiền cược x (số người chơi -1) + tiền phạt lá bài thối (nếu có)\n"
                + "- 6 đôi bất kỳ: 26 lá x tiền cược x (số người chơi -1) + tiền phạt lá bài thối (nếu có)\n"
                + "\n"
                + "Các thuật ngữ trong game:\n"
                + "- Đôi: Bộ gồm 2 lá có cùng 1 số\n"
                + "- Sám cô: Bộ gồm 3 lá có cùng 1 số\n"
                + "- Sảnh: Bộ gồm 3 quân bài liên tiếp trở lên không phân biệt chất\n"
                + "- Tứ quý: Bộ gồm 4 lá bài có cùng số, có thể chặn được 2\n"
                + "- 3 Đôi thông: 3 đôi có thứ tự liên tiếp nhau\n"
                + "- 4 Đôi thông: 4 đôi có thứ tự liên tiếp nhau\n"
                + "- 5 Đôi thông: 5 đôi có thứ tự liên tiếp nhau\n"
                + "- Sảnh rồng: Bộ 12 lá liên tục từ 3 đến Át không tính nước (chất) bài\n"
                + "- Đút mù: Người chơi đánh 3♠ cuối cùng\n"
                + "- Thối: khi người thắng cuộc kết thúc ván, người khác còn lại lá 2, tứ quý hoặc đôi thông trên tay.\n"
                + "- Cóng:Người chơi đến cuối ván vẫn không đánh ra được lá bài này.\n"
                + "- Tới trắng: Là trường hợp khi người chơi có một trong những bộ bài đặc biệt : Sảnh rồng, Tứ"
                + " quý 2, 5 đôi thông, 6 đôi bất kỳ.";
    }

    /**
     * Returns the PHOM rule text. Its pieces put the + at the end of each source line instead of
     * the start, which makes no difference to the joined result. Each "\n" still marks where a new
     * displayed line begins.
     */
    private String getPhomRules() {
        return "Luật chơi Phỏm:\n" +
                " Phỏm hay còn gọi là Tá lả là trò chơi sử dụng bộ bài 52 lá. Số người chơi 1 bàn là từ 2-> 4 người chơi. Người chơi cần có tối thiểu 5 lần tiền bàn để vào bàn chơiPhỏm.\n"
                + "- Mỗi người chơi được chia 9 lá bài, người đánh đầu tiên được chia 10 lá. Người đánh đầu là người nhất ở ván trước đó, nếu không có thì sẽ chọn ngẫu nhiên.\n"
                + "- Ván bài kết thúc khi có 1 người chơi ù, hoặc nếu không ai ù thì sẽ kết thúc sau 4 vòng đánh. Khi kết thúc ván người chơi sẽ phải hạ toàn bộ phỏm trên tay, ngườinào còn tổng số điểm những lá bài rác trên tay nhỏ nhất sẽ là người chiến thắng.\n" +
                "Các thuật ngữ trong game:\n" +
                "- Phỏm: là bộ 3 quân bài trở lên có cùng chất và số liên tiếp ( phỏm dọc) hoặc bộ 3 quân bài khác chất nhưng cùng số ( phỏm ngang). Phỏm cũng chia thành phỏm ăn  (do ăn được mà có), phỏm tươi (lên bài có luôn), phỏm bốc (bốc lên tạo thành phỏm). Phỏm tươi và phỏm bốc gọi chung là phỏm tự nhiên.\n" +
                "- Móm: kết thúc ván người chơi không hạ được phỏm nào gọi là móm\n" +
                "- Ù: khi tất cả 9 lá bài đều có phỏm, không còn bài rác.\n" +
                "- Ăn chốt: ăn bài người chơi trước ở lượt đánh cuối.\n" +
                "- Đền: Trong lượt đánh cuối nếu người chơi Ăn chốt của người ngồi trước thì bất kì người chơi nào sau lượt đánh của người đó ù thì người chơi vừa ăn chốt sẽ bị đền.Người ăn chốt sau sẽ phải đền thay người ăn chốt trước. Lưu ý: Người chơi cũng bị tính là đền nếu bị ăn 3 lá bài. Người bị đền sẽ đền tiền thay cho tất cả người chơikhác.\n" +
                "- Tái: sau khi hạ bài, nếu trong bàn có người ăn, sẽ được tới lượt.\n" +
                "- Gửi: ở lượt cuối, nếu bài rác có thể kết nạp vào phỏm của người chơi khác đã hạ thì bạn có thể gửi bài rác đó đi.\n" +
                "- Ù khan: Là bộ bài sau khi chia không có cạ nào, tính như ù thường.\n" +
                "- Quy định tính tiền, phạt tiền: \n" +
                "+ Ăn 1 lá phạt 1 lần tiền bàn\n" +
                "+ Về nhì: phạt 1 lần tiền bàn\n" +
                "+ Về ba: phạt 2 lần tiền bàn\n" +
                "+ Về bét: phạt 3 lần tiền bàn\n" +
                "+ Móm: phạt 4 lần tiền bàn\n" +
                "+ Ù: 5 lần tiền bàn\n" +
                "+ Ù đền: phat 5 x tiền bàn x (số người -1)";
    }

    private String getSamRules() {
        return "Luật chơi game Sâm lốc:\n" +
                "- Mỗi bàn có từ 2 - 4 người chơi, người chơi cần tối thiểu 20 lần tiền bàn để vào chơi Sâm.\n" +
                "- Mỗi người chơi được chia 10 lá bài, ván đầu tiên người đánh trước sẽ được server chọn ngẫu nhiên, từ ván tiếp theo trở đi người thắng sẽ là người được quyền đánhtrước.\n" +
                "- Thứ hạng các quân bài: 2 > A > K > Q > J > 10 > 9 > 8 > 7 > 6 > 5 > 4\n" +
                "- Rác: là những lá bài riêng lẻ không kết hợp với lá bài khác \n" +
                "- Bộ đôi: là bộ 2 quân bài có cùng số, VD: 3 3, 4 4\n" +
                "- Bộ ba: là bộ 3 quân bài cùng số, VD: 3 3 3\n" +
                "- Bộ tứ quý: là bộ 4 quân bài cùng số, VD: 6 6 6 6\n" +
                "- Bộ sảnh: là 1 bộ 3 hoặc nhiều hơn 3 quân bài có số liên tiếp.\n" +
                "-- Người về nhất là người thắng cuộc, các người chơi còn lại bị xử thua. Số tiền người thắng bằng tổng số bài trên tay những người chơi còn lại nhân với số tiền cược.\n"
                + "- Các trường hợp phạt tiền: \n" +
                "+ Cóng: 20 lần tiền cược\n" +
                "+ Phạt sâm: 20 lần tiền cược\n" +
                "+ Chặt tứ quý: 10 lần tiền cược\n" +
                "+ Thối 2: Nếu để 2 cuối và về nh\u00e2\u0301t: \u0111\u00ea\u0300n cho mỗi người chơi 10 lần tiền cược\n" +
                "           Nếu để 2 cu\u00f4\u0301i và có người về nhất: đền 10 lần tiền cược cho người về nhất.\n" +
                "+ Tứ quý chặt 2: phạt 10 lần tiền cược\n" +
                "+ Ăn sâm: 20 lần tiền cược mỗi người chơi trong bàn\n" +
                "- Khi 1 nhà báo (chỉ  còn 1 cây) thì người bên trái sẽ  phải có  trách nhiệm giữ  chân (đánh quân to nhất). Nhà báo về mà người bên trái không đánh quân to nhất sẽ bịđền toàn bộ số tiền những còn lại phải mất cho người về nhất.\n" +
                "- Báo sâm: Trong trường hợp một người chơi thấy bài có thể ăn cóng cả làng thì  có thể báo sâm để đánh trước. Nếu thành công người chơi sẽ thắng số tiền của tất cảngười chơi trong bàn, mỗi người chơi thua số tiền là 2 x 10 x cược (kể cả người chơi không có cái vẫn xin làng được.)\n"
                + "Tuy nhiên trong trường hợp người chơi đã xin làng, đánh bài mà bị bất kỳ 1 người chơi nào trong bàn chặt dù chỉ 1 lượt, ván chơi sẽ dừng ngay lập tức và người xin làngsẽ phải trả số tiền bằng  “20 x cược x Số người chơi” cho người chặn.\n" +
                "- Tới trắng: là trường hợp đặc biệt người chơi thắng ngay sau ấn nút báo sâm, tới trắng được ăn 20 lần tiền cược mỗi nhà.\n" +
                " Các bộ bài tới trắng \n" +
                " + Sảnh rồng: 10 lá liên tiếp \n" +
                " + Tứ quý 2\n" +
                " + 5 Đôi \n" +
                " + 10 lá đồng màu \n" +
                "Thứ tự ưu tiên: Sảnh rồng > Tứ Quý 2 > Đồng hoa > 5 Đôi. ";
    }

    /**
     * Returns the BACAY rule text as a single constant string. Some + signs sit on their own
     * source lines between pieces, which has no effect on the result. The numbers in the text,
     * such as minimum balances, are shown to players only, and this class does not apply them.
     */
    private String getBaCayRules() {
        return "Luật game 3 cây:\n" +
                "- Bộ bài chơi game này là bài tây, có 36 cây bao gồm bộ tứ Át, và các bộ tứ từ 2 đến 9.\n" +
                "- Số lượng người chơi giới hạn từ 2 người đến 5 người chơi. Người chơi cần có tối thiểu 5 lần tiền bàn để vào chơi. Nếu làm chương sẽ cần tối thiểu 20 lần tiền bàn.\n"
                +
                "- Khi bắt đầu chơi ở một bàn mới thì tiến hành bốc bài thi chương. Nếu đang chơi người cầm chương thoát khỏi bàn thì những người còn lại cũng tiến hành thi chương.Nếu trong bàn không có ai đủ điều kiện làm chương thì sẽ phải đợi người chơi đủ điều kiện làm chương vào bàn.\n" +
                "- Khi bắt đầu chơi người chơi trong bàn có thể chọn góp gà hoặc không\n" +
                "+ Số tiền góp gà gấp 5 lần số tiền bàn\n" +
                "+ Nếu bàn có 2 người chơi mà chỉ có 1 người góp gà thì sẽ không được tính\n" +
                "+ Nếu trong bàn có nhiều người góp gà thi ai thắng sẽ ăn gà\n" +
                "- Mỗi người được chia 3 quân bài sau đó cộng điểm với nhau. Nếu tổng điểm lớn hơn 10, sẽ chỉ tính hàng đơn vị (20 điểm tính là 10).\n"
                +
                "- Bài có điểm lớn hơn sẽ là bài lớn hơn.\n" +
                " + Trường hợp bằng điểm nhau, xác định chất lớn nhất có trong bài theo thứ tự Rô, Cơ, Tép, Bích\n" +
                " + Trường hợp hai bài có cùng chất, so sánh hai lá bài có chất đó, bài có lá lớn hơn sẽ lớn hơn (Lá Át là lá lớn nhất)\n"
                +
                "- Người chơi chỉ so bài với người làm chương, nếu lớn hơn Chương sẽ thắng bằng tiền cược, nhỏ hơn sẽ thua bằng tiền cược.\n"
                +
                "- Đổi Chương (cướp chương): Hết ván, người được 10 điểm và đủ điều kiện làm chương sẽ trở thành Chương (Nếu nhiều người được 10, chọn người có bài lớn nhất)\n"
                +
                " + Người chơi không làm Chương được quyền đặt tiền cược, tiền cược giới hạn từ 1 đến 20 lần tiền cược của bàn.";
    }

    /**
     * Returns the LIENG rule text. It is selected in refreshText only when the table's type is the
     * LIENG constant, and its guide address comes from the matching branch in getGuideUrl. It is
     * the longest single block here, so it depends most on the vertical scroll pane to be read in
     * full.
     */
    private String getLiengRules() {
        return "Luật chơi Liêng:\n" +
                "- Bộ bài trong Liêng đủ 52 lá, mỗi người chơi được chia 3 lá. Có thể chơi từ 2 đến 5 người. Người chơi cần tối thiểu 10 lần tiền bàn để vào chơi liêng.\n"
                + "- Người chơi theo chiều kim đồng hồ. Người chơi đầu tiên là chủ bàn hoặc người thắng trước đó\n" +
                "- Các thuật ngữ trong Liêng:\n" +
                " + Sáp: Ba còn bài có số giống nhau. Nếu 2 người cùng được sáp sẽ so sánh giá trị quân theo thứ tự 2 < 3 < … < K < A (Bộ sáp Át là bộ to nhất)\n"
                +
                " + Liêng: 3 quân liên tiếp nhau không cần cùng chất (Chấp nhận cả bộ A, 2, 3 và Q, K, A). Nếu cùng là liêng cũng so sánh giá trị quân bài lớn nhất như sáp. (Lưu ý bộA, 2, 3 là bộ nhỏ nhất. Bộ Q, K, A là bộ lớn nhất). Hai bộ liêng cùng giá trị coi như bằng nhau (Không so sánh chất).\n"
                +
                " + Ảnh: Nếu bộ bài không phải là Sáp hoặc Liêng, nhưng tất cả 3 quân đều là đầu người (J, Q, K) thì gọi là Ảnh. Hai bộ Ảnh có giá trị bằng nhau.\n"
                +
                " + Tính điểm: Không phải các bộ đặc biệt trên, người chơi sẽ cộng giá trị các quân trong bài để tính điểm. (A: 1 điểm; 10, J, Q, K tính là 0 điểm). Điểm của bài chỉtính hàng đơn vị trong trường hợp điểm lớn hơn 9.\n" +
                "- Bài sẽ so sánh như sau: Sáp > Liêng > Ảnh > 9 > 8 > … > 0\n" +
                "- Cách chơi Liêng:\n" +
                " + Mỗi bàn sẽ có một số tiền cược,mỗi người được chia 3 lá. Người đánh đầu tiên là chủ bàn hoặc người thắng trước đó\n" +
                " + Mỗi người chơi sẽ có thời gian để tố, theo hoặc bỏ bài. Hết thời gian cho phép mà không làm gì, hệ thống sẽ tự động bỏ bài.\n"
                +
                "- Các lựa chọn của người chơi :\n" +
                "+ Úp bài: bỏ ván chơi hiện tại (trong trường hợp bài yếu). Người úp bỏ chỉ mất tiền đã cược trong những lượt trước\n"
                +
                "+ Theo: tiếp tục chơi, nếu như có người tố trước thì phải bỏ thêm tiền cược vào bằng với tiền người trước đã tố.\n"
                +
                " + Tố: Bao gồm “Theo” và bỏ thêm tiền cược vào (số tiền bỏ thêm giới hạn từ 1 đến 20 lần tiền cược của bàn).\n"
                +
                " + Tố tất: Bỏ hết tiền của mình vào tẩy (nếu cảm thấy bài của mình mạnh và cơ hội thắng rất cao).\n"
                +
                "- Kết thúc ván bài:\n" +
                "+ Ván bài kết thúc khi chỉ còn một người không úp bỏ, hoặc không ai trên bàn tố thêm tiền nữa. Nếu không có ai tố thêm thì tất cả người chơi đó sẽ hạ bài ra để sođiểm.\n" +
                "+ Nếu chỉ còn một người theo bài, người này sẽ là người thắng cuối cùng\n" +
                "+ Nếu có hơn một người vẫn còn chơi, sẽ tiến hành so bài những người này để tìm người thắng cuộc\n" +
                "+ Trường hợp đặc biệt nếu trong quá trình chơi người chơi tố hết tiền hoặc không đủ tiền nên “không theo đủ số tiền người trước tố” được, thì người chơi này vẫn đượcso bài. Nếu người này nhất sẽ chỉ được lấy tiền tính đến vòng mà người đó theo (chính xác là nếu thắng thì thắng bằng với số tiền mình đã vào tẩy), số tiền còn lạisẽ tiếp tục so bài những người còn lại";
    }

    /**
     * Returns the MAU_BINH rule text. It starts with two line breaks after the title, so one blank
     * line separates the title from the first section. Like every rule method here it is private
     * and only reached through refreshText, so the only way to change what is shown is to edit
     * this string or the branch that picks it.
     */
    private String getMauBinhRules() {
        return "LUẬT CHƠI GAME MẬU BINH\n\n"
                + "Bộ bài\n"
                + "Game Mậu Binh đếm lá sử dụng cả bộ bài tú lơ khơ gồm 52 lá.\n"
                + "- Độ lớn các là bài được sắp xếp theo thứ tự 3, 4, 5, 6, 7, 8, 9, 10, J, Q, K, A, 2. Trong đó nhỏ nhất là 2 và lớn nhất là A\n"
                + "- Số lượng người chơi: 2- 4 người\n"
                + "\n"
                + "Cách chơi game Mậu Binh\n"
                + "- Cần số vàng tối thiểu gấp 20 lần tiền cược để vào bàn.\n"
                + "- Người chơi sẽ chia 13 lá bài thành 3 phần theo thứ tự mạnh dần về cuối chi đầu< chi giữa < chi cuối .Nếu không sắp xếp bài theo thứ tự này thì bài sẽ được là “binhlủng”. \n"
                + "\n"
                + "Các tính thưởng/phạt các trường hợp đặc biệt:\n"
                + "- Thùng phá sảnh chi 1: Ăn 5 chi/1 chi/ 1 nhà\n"
                + "- Thùng phá sảnh chi 2: Ăn 10 chi/1 chi/ 1 nhà\n"
                + "- Tứ quý chi 1: Ăn 4 chi/1 chi/ 1 nhà\n"
                + "- Tứ quý chi 2: Ăn 8 chi/1 chi/ 1 nhà\n"
                + "- Cù lũ chi 2 Ăn: 2 chi/1 chi/1 nhà\n"
                + "- Xám chi chi 3: Ăn 3 chi/1 chi/1 nhà\n"
                + "- Binh lủng : phạt 6 lần tiền cược.\n"
                + "- Sập cả 3 chi: phạt 3 chi / 1 chi / 1 nhà\n"
                + "\n"
                + "Cách tính thưởng trường hợp trắng trắng:\n"
                + "Rồng cuốn: Ăn 26 chi / 1 chi / 1 nhà\n"
                + "Sảnh rồng: Ăn 13 chi / 1 chi / 1 nhà\n"
                + "Đồng hoa: Ăn 13 chi / 1 chi / 1 nhà\n"
                + "12 cây đồng màu: Ăn 8 chi / 1 chi / 1 nhà\n"
                + "5 đôi và 1 Xám: Ăn 6 chi / 1 chi / 1 nhà\n"
                + "Lục phé bôn: Ăn 3 chi / 1 chi / 1 nhà\n"
                + "3 cái sảnh: Ăn 3 chi / 1 chi / 1 nhà\n"
                + "3 cái thùng: Ăn 3 chi / 1 chi / 1 nhà\n"
                + "\n"
                + "Các thuật ngữ trong game:\n"
                + "+ Chi 3: gồm 3 lá bài. Có 3 loại và theo thứ tự giảm dần như sau:\n"
                + "- Xám chi : 3 lá bài cùng giá trị.\n"
                + "- Dách (đôi) : 2 trong 3 lá bài có cùng giá trị.\n"
                + "- Mậu thầu : cả 3 lá bài đều khác nhau.\n"
                + "\n"
                + "+ Chi 1 và chi 2: gồm 5 lá. Có 9 loại và theo thứ tự giảm dần sau:\n"
                + "- Thùng phá sảnh: 5 lá bài tạo thành 1 dãy liên tiếp và cùng nước bài\n"
                + "- Tứ quí: 4 lá bài cùng giá trị và 1 lá giá trị khác.\n"
                + "- Cù lũ: 3 trong 5 lá bài cùng giá trị và 2 lá bài còn lại cũng cùng giá trị với nhau.\n"
                + "- Thùng: 5 lá bài cùng 1 nước bài(cơ,rô,chuồn,bích).\n"
                + "- Sảnh: 5 lá bài hình thành 1 dãy liên tiếp,không cùng nước bài.\n"
                + "- Xám chi: 3 trong 5 lá bài cùng giá trị và 2 lá bài còn lại khác nhau.\n"
                + "-Thú: có 2 đôi khác nhau và 1 lá không cùng giá trị với 2 đôi.\n"
                + "- Dách: có 1 đôi và 3 lá bài còn lại khác nhau.\n"
                + "- Mậu thầu (rác): cả 5 lá bài có giá trị khác nhau.\n"
                + "\n"
                + "+ Bộ bài thắng trắng:\n"
                + "- Rồng cuốn: 13 lá đồng chất tạo thành 1 sảnh liên tục\n"
                + "- Sảnh rồng: 13 lá bài không đồng chất tạo thành 1 sảnh liên tục\n"
                + "- Đồng hoa: 13 đen hoặc 13 đỏ\n"
                + "- 12 cây đồng màu: 12 đen và 1 đỏ (hoặc 12 đỏ va` 1 đen)\n"
                + "- Lục phế bôn: 6 đôi và 1 lá bài thêm\n"
                + "- 3 cái sảnh: cả 3 chi đều là sảnh\n"
                + "- 3 cái thùng: cả 3 chi đều là thùng";
    }
}
