package game.client.bet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.assets.AssetLibrary;
import game.client.assets.TaiXiuTextures;
import game.client.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Modal panel showing past round totals as a road of TÀI and XỈU columns, plus running counts;
 * call build() before show() or updateHistory().
 */
public class SessionHistoryPanel extends Group {
	private Table statsTable;
	private Table historyTable;
	private Table taiBox;
	private Table xiuBox;
	private Image backdrop;
	private Window window;
	private Image closeButton;
	private Label taiLabel;
	private Label xiuLabel;
	private LabelStyle bigStyle;
	private LabelStyle smallStyle;
	private final AssetLibrary resources;

	/**
	 * Khởi tạo dialog sử dụng ServiceLocator (truy cập AssetLibrary).
	 *
	 * @param locator trình định vị dịch vụ.
	 */
	public SessionHistoryPanel(ServiceLocator locator) {
		this.resources = locator.get(AssetLibrary.class);
	}

	/**
	 * Xây dựng các thành phần UI của dialog: nền, nút đóng, bảng thống kê và bảng lịch sử.
	 */
	public void build() {
		// Full-stage backdrop added first so it sits under the window; clicking it closes the
		// panel.
		backdrop = new Image(resources.getPopupStyle().overlay);
		backdrop.addListener(new CloseDialogListener(this));

		closeButton = new Image(resources.xoaThuIcon);
		closeButton.setSize(32, 32);
		closeButton.addListener(new CloseButtonListener(this));

		taiBox = new Table();
		taiBox.setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().scTai));

		LabelStyle taiStyle = new LabelStyle();
		taiStyle.font = resources.semiboldFont;
		taiStyle.fontColor = Color.WHITE;

		bigStyle = new LabelStyle();
		bigStyle.font = resources.font15;
		bigStyle.fontColor = Color.WHITE;

		taiLabel = new Label("TÀI: 0", taiStyle);
		taiBox.add(taiLabel);

		xiuBox = new Table();
		xiuBox.setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().scXiu));

		LabelStyle xiuStyle = new LabelStyle();
		xiuStyle.font = resources.semiboldFont;
		xiuStyle.fontColor = Color.BLACK;

		smallStyle = new LabelStyle();
		smallStyle.font = resources.font15;
		smallStyle.fontColor = Color.BLACK;

		xiuLabel = new Label("XỈU: 0", xiuStyle);
		xiuBox.add(xiuLabel);

		statsTable = new Table();
		statsTable.add(taiBox).size(100, 36);
		statsTable.add(xiuBox).size(100, 36).expand().padLeft(10);

		historyTable = new Table();
		historyTable.setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().scBoard));

		WindowStyle windowStyle = new WindowStyle();
		// Nine-patch keeps 10px left/right and 5px top/bottom borders unstretched while the window
		// is resized to 600x245.
		windowStyle.background = new NinePatchDrawable(new NinePatch(resources.bgMessage, 10, 10, 5, 5));
		windowStyle.titleFont = resources.semiboldFont;

		window = new Window("", windowStyle);
		window.defaults().top();
		window.setMovable(false);
		window.setSize(600, 245);
		window.add(statsTable);
		window.row();
		// 542x164 board holds at most 15 road columns of 22px cells.
		window.add(historyTable).size(542, 164).expand().padTop(10).padBottom(10);

		addActor(backdrop);
		addActor(window);
		addActor(closeButton);
		setTouchable(Touchable.enabled);
	}

	/**
	 * Hiển thị dialog trên stage và căn giữa vị trí
	 *
	 * @param stage stage để hiển thị dialog.
	 */
	public void show(Stage stage) {
		// Backdrop must be resized per stage so clicks anywhere outside the window close the
		// panel.
		backdrop.setSize(stage.getWidth(), stage.getHeight());
		window.setPosition((stage.getWidth() - window.getWidth()) / 2,
				(stage.getHeight() - window.getHeight()) / 2);
		// Close button is pinned 5px inside the window's top-right corner; it is a sibling, so
		// moving the window alone does not move it.
		closeButton.setPosition(
				window.getX() + window.getWidth() - closeButton.getWidth() - 5,
				window.getY() + window.getHeight() - closeButton.getHeight() - 5);
		stage.addActor(this);
	}

	/**
	 * Rebuilds the road from scratch; totals of 10 or less count as XỈU, above 10 as TÀI. A null
	 * array clears the board and shows both counts as 0.
	 */
	public void updateHistory(int[] results) {
		historyTable.clear();
		historyTable.defaults().top().left();
		Table rows = new Table();
		int xiuCount = 0, taiCount = 0;

		if (results != null) {
			List<Table> columns = new ArrayList<>();
			// Starts at 2 so the first result never matches prevKind.
			int prevKind = 2; // 2=start, 0=TAI, 1=XIU
			boolean isFirst = true;
			boolean wrapped = false;

			Table cell;
			int kind, index;

			for (index = 0; index < results.length; ++index) {
				kind = 0;
				cell = new Table();
				// Example: 10 goes to XỈU, 11 to TÀI.
				if (results[index] <= 10) {
					kind = 1;
					++xiuCount;
					cell.setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().xiuRoadIcon));
					cell.add(new Label("" + results[index], smallStyle)).padTop(-2);
				} else {
					cell.setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().taiRoadIcon));
					cell.add(new Label("" + results[index], bigStyle)).padTop(-2);
					++taiCount;
				}

				// The column's name holds its kind as "0" or "1" so the display pass can tell
				// whether two adjacent columns continue one streak.
				if (isFirst) {
					Table newCol = new Table();
					newCol.add(cell).expand().size(22, 22).top().left().padLeft(-4).padTop(2);
					isFirst = false;
					newCol.setName("" + kind);
					columns.add(newCol);
				} else if (kind == prevKind) {
					// Cùng loại kết quả
					if (columns.get(columns.size() - 1).getChildren().size > 5) {
						// Quá dài, chuyển ô xuống dưới
						wrapped = true;
						Table nextTable = new Table();
						nextTable.add(cell).expand().size(22, 22).bottom().left().padLeft(-4).padTop(2);
						nextTable.setName("" + kind);
						columns.add(nextTable);
					} else {
						// Còn dư chỗ
						if (wrapped == false) {
							// Until the streak overflows, cells stack downward in the same column.
							columns.get(columns.size() - 1).row();
							columns.get(columns.size() - 1).add(cell).expand().size(22, 22).top().left().padLeft(-4).padTop(4);
						} else {
							// After overflow, further same-kind cells are placed in the last
							// overflow column without a new row, so the streak runs sideways.
							columns.get(columns.size() - 1).add(cell).expand().size(22, 22).bottom().left().padLeft(4).padTop(4);
						}
					}
				} else {
					// Khác loại kết quả, chuyển sang cột mới
					wrapped = false;
					Table newCol = new Table();
					newCol.add(cell).expand().size(22, 22).top().left().padLeft(-2).padTop(4);
					newCol.setName("" + kind);
					columns.add(newCol);
				}
				prevKind = kind;
			}

			// Hiển thị 15 cột cuối cùng
			index = columns.size() > 15 ? columns.size() - 15 : 0;
			Table prevTable = null;
			for (; index < columns.size(); ++index) {
				Table table = columns.get(index);
				// A column following a full column (more than 5 cells) of the same kind is an
				// overflow piece and is aligned to the bottom instead of the top.
				if (prevTable == null || prevTable.getChildren().size <= 5 || !prevTable.getName().equalsIgnoreCase(table.getName())) {
					// Cột ngắn hoặc khác loại, bắt đầu từ trên
					rows.add(table).top().left().padTop(2).padLeft(7.2f);
				} else {
					// Cột dài và cùng loại, vẽ phần dưới
					rows.add(table).bottom().left().padTop(-4).padLeft(8);
				}
				prevTable = table;
			}

			historyTable.add(rows).expand().top().left();
		}

		taiLabel.setText("TÀI: " + taiCount);
		xiuLabel.setText("XỈU: " + xiuCount);
	}


	/**
	 * Đóng dialog.
	 *
	 * @return true nếu dialog đã được gỡ khỏi stage, false nếu không thành công.
	 */
	public boolean close() {
		// Returns false when the panel was not on a stage.
		return this.remove();
	}

	/**
	 * Đảm bảo nút đóng luôn luôn hiển thị trên cùng.
	 *
	 * @param delta thời gian delta
	 */
	public void act(float delta) {
		super.act(delta);
		if (closeButton != null) {
			// Runs every frame so the close button stays above the window and backdrop even if
			// other children are reordered.
			closeButton.toFront();
		}
	}

	/**
	 * Set vị trí cho dialog.
	 *
	 * @param x tọa độ x.
	 * @param y tọa độ y.
	 */
	public void setPosition(float x, float y) {
		// Moves only the window, not the backdrop or close button.
		window.setPosition(x, y);
	}

	/**
	 * Vẽ dialog lên khung hình. Gọi draw gốc của lớp cha.
	 *
	 * @param batch       Batch để vẽ.
	 * @param parentAlpha độ trong suốt.
	 */
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
