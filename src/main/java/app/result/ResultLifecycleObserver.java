/*
 * Ties the file-chooser result key to a lifecycle. On start it registers the handler under the key
 * and delivers any result already waiting, on stop it removes only the callback entry, and on
 * destroy it passes the key to registry.unregister. Waiting results come from two places, the
 * registry.parsedPendingResults map and the registry.pendingResults Bundle, and the Bundle path
 * writes straight into the activity's WebView file callback.
 */
package app.result;

import app.ui.FileChooserResultHandler;

import util.BundleUtil;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quaranix.store.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResultLifecycleObserver implements LifecycleEventObserver {

    public final ActivityResultRegistry registry;

    public final String key;

    public final FileChooserResultHandler handler;

    public final ActivityResultContract contract;

    public ResultLifecycleObserver(ActivityResultRegistry registry, String key, FileChooserResultHandler handler, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.handler = handler;
        this.contract = contract;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Events other than start, stop and destroy fall through and do nothing.
        boolean started = Lifecycle.Event.ON_START == event;
        Map callbacks = registry.keyToCallback;
        if (!started) {
            if (Lifecycle.Event.ON_STOP == event) {
                // Only the callback entry is dropped here; the key itself is handled in the
                // destroy branch.
                callbacks.remove(key);
                return;
            } else {
                if (Lifecycle.Event.ON_DESTROY == event) {
                    registry.unregister(key);
                    return;
                }
                return;
            }
        }
        callbacks.put(key, new RegisteredCallback(handler, contract));
        LinkedHashMap parsedPendingResults = registry.parsedPendingResults;
        if (parsedPendingResults.containsKey(key)) {
            Object result = parsedPendingResults.get(key);
            // The entry is removed before the handler runs, so a later start never delivers the
            // same pending value a second time.
            parsedPendingResults.remove(key);
            handler.onFileChooserResult(result);
        }
        Bundle bundle = registry.pendingResults;
        ActivityResult activityResult = (ActivityResult) BundleUtil.getParcelable(key, bundle);
        if (activityResult != null) {
            // Removing the parcelled result from the Bundle keeps a later start from delivering it
            // again.
            bundle.remove(key);
            int resultCode = activityResult.resultCode;
            Intent intent = activityResult.data;
            MainActivity mainActivity = handler.activity;
            ValueCallback valueCallback = mainActivity.filePathCallback;
            if (valueCallback != null) {
                // parseResult turns the code and Intent into the Uri array the WebView expects, or
                // null. The callback is then cleared so this result is not sent to it twice.
                valueCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                mainActivity.filePathCallback = null;
            }
        }
    }
}
