/*
 * Stand-in for AndroidX activity's ActivityResultRegistry. keyToRc maps a key to its request code,
 * keyToLifecycleContainers a key to its lifecycle holder, launchedKeys lists the launched keys,
 * keyToCallback maps a key to its callback, parsedPendingResults and pendingResults hold results
 * that wait for a callback. Launches go through the activity's startActivityForResult, and the
 * activity hands every result back to dispatchResult.
 */
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;

import app.result.ActivityResult;
import app.result.RegisteredCallback;
import app.result.ResultLifecycleHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityResultRegistry {
    public final LinkedHashMap<String, Integer> keyToRc = new LinkedHashMap<>();
    public final LinkedHashMap<String, ResultLifecycleHolder> keyToLifecycleContainers = new LinkedHashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final LinkedHashMap<String, RegisteredCallback> keyToCallback = new LinkedHashMap<>();
    public final LinkedHashMap<String, Object> parsedPendingResults = new LinkedHashMap<>();
    public final Bundle pendingResults = new Bundle();

    private final Activity activity;
    private int nextRequestCode = 1;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public final void registerKey(String key) {
        if (keyToRc.get(key) == null) {
            keyToRc.put(key, nextRequestCode++);
        }
    }

    public void onLaunch(int requestCode, ActivityResultContract contract, Object input) {
        activity.startActivityForResult(contract.createIntent(input), requestCode);
    }

    public final void unregister(String key) {
        keyToRc.remove(key);
        keyToCallback.remove(key);
        parsedPendingResults.remove(key);
        pendingResults.remove(key);
        keyToLifecycleContainers.remove(key);
    }

    /** Returns false when the request code belongs to no key of this registry. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, Integer> entry : keyToRc.entrySet()) {
            if (entry.getValue() != requestCode) {
                continue;
            }
            String key = entry.getKey();
            RegisteredCallback callback = keyToCallback.get(key);
            if (callback != null && launchedKeys.remove(key)) {
                callback.handler.onFileChooserResult(callback.contract.parseResult(resultCode, data));
            } else {
                pendingResults.putParcelable(key, new ActivityResult(data, resultCode));
            }
            return true;
        }
        return false;
    }
}
