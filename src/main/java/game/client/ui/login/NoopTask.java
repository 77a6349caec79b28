package game.client.ui.login;

/**
 * A Runnable whose run does nothing; it only holds a reference to the login screen.
 */
class NoopTask implements Runnable {
    final LoginScreen owner;
    NoopTask(LoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {}
}
