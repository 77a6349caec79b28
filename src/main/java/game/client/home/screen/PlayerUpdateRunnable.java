/*
 * Captures a table handle and state registry so that a later run refreshes the owner presenter's
 * panel through updatePlayers, on whichever thread or queue executes it.
 */
package game.client.home.screen;

import game.client.a.services.table.TableHandle;
import game.client.a.services.table.TableStateRegistry;

class PlayerUpdateRunnable implements Runnable {
    final LobbyPresenter owner;
    final TableHandle request;
    final TableStateRegistry data;

    PlayerUpdateRunnable(LobbyPresenter owner, TableHandle request, TableStateRegistry data) {
        this.owner = owner;
        this.request = request;
        this.data = data;
    }

    public void run() {
        owner.panel.updatePlayers(request, data);
    }
}
