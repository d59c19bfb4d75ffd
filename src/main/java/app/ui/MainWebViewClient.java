/*
 * Steers the MainActivity WebView. It shows progress while pages load, stops the swipe refresh
 * when they finish, and reports main-frame failures through setLoading(true). Internal addresses
 * and http or https pages on payment and sign-in hosts load in place. Everything else goes to
 * another app through an intent, with a toast when none can open it.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.quaranix.store.MainActivity;

public final class MainWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public MainWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
        activity.swipeRefresh.setRefreshing(false);
        // Flushing after each page finishes writes session cookies to storage, so a login survives
        // the app closing.
        CookieManager.getInstance().flush();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failures of images, scripts or inner frames are ignored; only the page itself failing
        // changes the screen state.
        if (request.isForMainFrame()) {
            activity.setLoading(true);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        if (MainActivity.isStoreUrl(url)) {
            return false;
        }
        // A null scheme or host becomes an empty string, so the checks below need no null test.
        String scheme = url.getScheme() == null ? "" : url.getScheme();
        String host = url.getHost() == null ? "" : url.getHost().toLowerCase();
        // Payment and sign-in pages stay inside the WebView
        if (("https".equals(scheme) || "http".equals(scheme))
                && (host.contains("paypal.")
                || host.contains("redsys.")
                || host.contains("stripe.")
                || host.contains("accounts.google.")
                || host.contains("sis.redsys"))) {
            return false;
        }
        try {
            Intent intent = "intent".equals(scheme)
                    ? Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME)
                    : new Intent("android.intent.action.VIEW", url);
            if ("intent".equals(scheme)) {
                // Intent URIs are marked browsable and stripped of component and selector, so the
                // system resolves them by action and data only.
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
            }
            activity.startActivity(intent);
            // Returning true stops the WebView from loading the address itself, and the failure
            // path below also returns true.
            return true;
        } catch (Exception e) {
            Toast.makeText(activity, "No hay ninguna app para abrir este enlace", Toast.LENGTH_SHORT).show();
            return true;
        }
    }
}
