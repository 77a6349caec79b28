/*
 * Runs no logic of its own: onCreate calls finish right after super.onCreate, so the activity
 * never sets a layout or shows a screen.
 */
package game.client.android.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by the session controller to end the game: the game activity finishes itself, and this
 * one, opened on top with CLEAR_TOP, finishes at once, so nothing of the app stays open.
 */
public class FinActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
