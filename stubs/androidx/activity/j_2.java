/*
 * Stand-in for AndroidX activity's ActivityResultRegistry, under the name the app calls. b maps a
 * key to its request code, c_2 a key to its lifecycle holder, d lists the launched keys, e maps a
 * key to its callback, f and g hold results that wait for a callback. Launches go through the
 * activity's startActivityForResult, and the activity hands every result back to dispatchResult.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.m_2;

import app.result.ActivityResult;
import app.result.RegisteredCallback;
import app.result.ResultLifecycleHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class j_2 {
    public final LinkedHashMap<String, Integer> b = new LinkedHashMap<>();
    public final LinkedHashMap<String, ResultLifecycleHolder> c_2 = new LinkedHashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final LinkedHashMap<String, RegisteredCallback> e = new LinkedHashMap<>();
    public final LinkedHashMap<String, Object> f = new LinkedHashMap<>();
    public final Bundle g = new Bundle();

    private final Activity activity;
    private int nextRequestCode = 1;

    public j_2(Activity activity) {
        this.activity = activity;
    }

    public final void d(String key) {
        if (b.get(key) == null) {
            b.put(key, nextRequestCode++);
        }
    }

    public void b(int requestCode, m_2 contract, Object input) {
        activity.startActivityForResult(contract.createIntent(input), requestCode);
    }

    public final void e(String key) {
        b.remove(key);
        e.remove(key);
        f.remove(key);
        g.remove(key);
        c_2.remove(key);
    }

    /** Returns false when the request code belongs to no key of this registry. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, Integer> entry : b.entrySet()) {
            if (entry.getValue() != requestCode) {
                continue;
            }
            String key = entry.getKey();
            RegisteredCallback callback = e.get(key);
            if (callback != null && d.remove(key)) {
                callback.handler.onFileChooserResult(callback.contract.parseResult(resultCode, data));
            } else {
                g.putParcelable(key, new ActivityResult(data, resultCode));
            }
            return true;
        }
        return false;
    }
}
