/*
 * Delivers the result of the file picker launched by MainWebChromeClient to the WebView callback
 * stored on MainActivity.
 * It also serves the pull-to-refresh: a pull reloads the page, unless the page is scrolled down.
 */
package app.ui;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import app.callback.OnRefreshListener;
import app.callback.OnChildScrollUpCallback;
import app.result.ActivityResultListener;
import app.result.ActivityResult;

import com.quaranix.store.MainActivity;

public final class FileChooserResultHandler implements OnRefreshListener, OnChildScrollUpCallback, ActivityResultListener {
    public final MainActivity activity;

    public FileChooserResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFileChooserResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        ValueCallback valueCallback = activity.filePathCallback;
        // A null callback means no request is waiting, so the result is dropped.
        if (valueCallback == null) {
            return;
        }
        valueCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(activityResult.resultCode, activityResult.data));
        // Clearing the field ensures the callback is answered once, and MainWebChromeClient reads
        // it to detect a pending request.
        activity.filePathCallback = null;
    }

    @Override
    public final void onRefresh() {
        // The spinner stops in MainWebViewClient.onPageFinished.
        activity.webView.reload();
    }

    @Override
    public final boolean canChildScrollUp() {
        return activity.webView.getScrollY() > 0;
    }
}
