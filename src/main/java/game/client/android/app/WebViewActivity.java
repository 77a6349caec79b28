/*
 * Builds its whole layout in code. A vertical column holds a title bar on top, with the title
 * taking all spare width beside an X button. Below the bar sits a WebView whose size comes from
 * the width and height extras, converted from dp to pixels. JavaScript is enabled, and links open
 * inside the view because it has its own WebViewClient.
 */
package game.client.android.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a page in a web view of the given size (the extras url, title, width and height, the size
 * in dp), under a bar with the title and a close button. Back goes back in the page history first.
 */
public class WebViewActivity extends Activity {
    /**
     * Kept as a field so onBackPressed can step back through the page history.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        int width = getIntent().getIntExtra("width", 0);
        // A missing width or height extra gives 0, which dp turns into 0 px, so the web view then
        // gets no room on that axis.
        int height = getIntent().getIntExtra("height", 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        // Width 0 with weight 1 lets the title fill whatever space the button leaves.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(this);
        close.setText("X");
        close.setOnClickListener(new WebViewCloseListener(this));
        bar.addView(close);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        root.addView(webView, new LinearLayout.LayoutParams(dp(width), dp(height)));
        setContentView(root);
        webView.loadUrl(url);
    }

    private int dp(int value) {
        // Converts dp to pixels using the screen density and rounds the result. At density 2.0, a
        // width of 300 becomes 600 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
