/*
 * Shows load progress on MainActivity's progress bar and handles the page's file picker requests.
 * It stores the WebView's callback on the activity until FileChooserResultHandler answers it.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quaranix.store.MainActivity;

public final class MainWebChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public MainWebChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        if (newProgress >= 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        ValueCallback valueCallback = activity.filePathCallback;
        // A previous pending request is answered with null, so it is not left unanswered when its
        // stored reference is replaced.
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
        }
        activity.filePathCallback = filePathCallback;
        try {
            activity.fileChooserLauncher.launch(params.createIntent());
            return true;
        } catch (ActivityNotFoundException e) {
            // If no app can pick files, the callback is cleared and false is returned, so the
            // request is reported as not handled.
            activity.filePathCallback = null;
            return false;
        }
    }
}
