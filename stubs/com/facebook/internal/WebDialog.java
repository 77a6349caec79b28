// Stand-in for the Facebook SDK's web dialog (outside code, not the real SDK). No page is shown and
// nothing is sent: show() completes at once as a posted feed dialog would, with a "post_id" the
// stand-in makes.
package com.facebook.internal;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;

import java.util.UUID;

public class WebDialog {
    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    private final OnCompleteListener listener;

    WebDialog(OnCompleteListener listener) {
        this.listener = listener;
    }

    public void show() {
        Bundle values = new Bundle();
        values.putString("post_id", UUID.randomUUID().toString());
        if (listener != null) {
            listener.onComplete(values, null);
        }
    }

    public static class Builder {
        private OnCompleteListener listener;

        /**
         * The context, action and parameters are ignored here. The SDK's builder uses them to load
         * the dialog's page.
         */
        public Builder(Context context, String action, Bundle parameters) {
        }

        public Builder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(listener);
        }
    }
}
