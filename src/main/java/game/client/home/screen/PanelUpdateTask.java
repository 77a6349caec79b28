/*
 * Runnable posted by LobbyPresenter.onChanged that pushes the captured table handle and registry
 * into the presenter's panel on the render thread.
 */
package game.client.home.screen;

import game.client.a.services.table.TableHandle;
import game.client.a.services.table.TableStateRegistry;

class PanelUpdateTask implements Runnable {
    final LobbyPresenter owner;
    final TableHandle event;
    final TableStateRegistry data;

    PanelUpdateTask(LobbyPresenter owner, TableHandle event, TableStateRegistry data) {
        this.owner = owner;
        this.event = event;
        this.data = data;
    }

    @Override
    public void run() {
        // Reads owner.panel when the task runs, not when it was queued.
        owner.panel.updatePlayers(event, data);
    }
}
