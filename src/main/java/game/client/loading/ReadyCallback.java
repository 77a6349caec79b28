/*
 * Callback for the connect request started in RootLoadingScreen.enter. Every outcome sets the
 * screen's assetsReady flag, so its render loop can leave the loading state whether the request
 * succeeds, fails or just completes. Only success also registers the returned ConnectSession.
 */
package game.client.loading;

import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.connect.ConnectSession;
import game.client.a.services.connect.ResultCallback;

class ReadyCallback implements ResultCallback<ConnectSession> {
    final RootLoadingScreen screen;

    ReadyCallback(RootLoadingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(ConnectSession response) {
        // The session is registered before the flag is set, so it is already in the registry by
        // the time render sees assetsReady.
        this.screen.injector.get(BasicServiceRegistry.class).register(ConnectSession.class, response);
        this.screen.assetsReady = true;
    }

    @Override
    public void onComplete() {
        this.screen.assetsReady = true;
    }

    @Override
    public void onError(Throwable reason) {
        this.screen.assetsReady = true;
    }
}
