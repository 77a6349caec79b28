/*
 * A small 46x46 badge that can be dragged around the screen, showing an icon above a hidden
 * countdown label. The constructor puts the icon and label in a table and attaches
 * SnapGestureListener. That listener moves the table while it is dragged, snaps it to an edge when
 * released, and sets the expanded flag that isExpanded returns. updateIcon picks one of three
 * textures and schedules ResetIconTask to put the default icon back after five seconds.
 */
package game.client.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.service.ServiceLocator;
import game.client.a.services.Service;
import game.client.assets.AssetLibrary;
import game.client.screen.state.ScreenSize;
import game.client.chat.CountdownLabel;

public class DraggableBadge extends Group implements Service {

    private Table container;
    private CountdownLabel countLabel;
    Image icon;
    /**
     * Set true by a tap and false by any pan in SnapGestureListener; it starts false.
     */
    boolean expanded;

    public void updateIcon(ServiceLocator context, int i) {
        // Any value other than 1 or 2 shows the default icon. Each call queues its own reset, and
        // earlier pending resets stay queued, so an older one can revert a newer icon before that
        // icon's five seconds are up.
        if (i == 1) {
            icon.setDrawable(new TextureRegionDrawable(context.get(AssetLibrary.class).veTai));

        } else if (i == 2) {
            icon.setDrawable(new TextureRegionDrawable(context.get(AssetLibrary.class).veXiu));

        } else {
            icon.setDrawable(new TextureRegionDrawable(context.get(AssetLibrary.class).taiXiu));
        }
        // fall back to the default icon after five seconds
        icon.addAction(Actions.delay(5.0f, Actions.run(new ResetIconTask(this, context))));
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setCount(int i) {
        countLabel.start(i);
    }

    public DraggableBadge(ServiceLocator context) {
        ScreenSize info = context.get(ScreenSize.class);
        container = new Table();
        countLabel = new CountdownLabel(context.get(AssetLibrary.class).bgMessage, context.get(AssetLibrary.class).font15);
        container.setBackground(new TextureRegionDrawable(context.get(AssetLibrary.class).bgIconTx));
        icon = new Image(context.get(AssetLibrary.class).taiXiu);
        container.add(icon).size(35, 41).padTop(10);
        container.row();
        container.add(countLabel).padBottom(-15);
        countLabel.setVisible(false);
        // With touch disabled on the icon, the container is the event target, so the listener's
        // event.getTarget() moves the whole table.
        icon.setTouchable(Touchable.disabled);
        // tap on container
        container.setTouchable(Touchable.enabled);
        container.setSize(46, 46);
        container.addListener(new SnapGestureListener(this, info));
        addActor(container);
    }

    @Override
    public void setPosition(float x, float y) {
        // Moves only the inner table and not the group itself, matching how the gesture listener
        // moves the table directly.
        container.setPosition(x, y);
    }
}
