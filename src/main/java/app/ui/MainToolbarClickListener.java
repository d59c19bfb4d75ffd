/*
 * Handles toolbar clicks on the web page screen, dispatching on a code fixed at construction. Code
 * 0 steps back in web history or finishes the screen, and code 1 returns to HomeActivity. Any
 * other code calls setLoading(false) and reloads the page.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.quaranix.store.HomeActivity;
import com.quaranix.store.MainActivity;

public final class MainToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainToolbarClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Finishing only when the WebView has no history lets the button walk back through
                // visited pages first.
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                    return;
                } else {
                    activity.finish();
                    return;
                }
            case 1: {
                activity.startActivity(new Intent(activity, HomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                // Finishing after the start removes this screen from the back stack.
                activity.finish();
                return;
            }
            default: {
                activity.setLoading(false);
                activity.webView.reload();
                return;
            }
        }
    }
}
