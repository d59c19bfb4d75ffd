/*
 * Stand-in for AndroidX activity's OnBackPressedDispatcher: a back press goes to the newest enabled
 * callback, else to the activity's default back.
 */
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

import app.ui.BackCallbackHolder;

import java.util.ArrayList;

public class OnBackPressedDispatcher {
    private final Runnable defaultBack;
    private final ArrayList<BackCallbackHolder> callbacks = new ArrayList<>();

    public OnBackPressedDispatcher(Runnable defaultBack) {
        this.defaultBack = defaultBack;
    }

    public void addCallback(LifecycleOwner owner, BackCallbackHolder callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        for (int index = callbacks.size() - 1; index >= 0; index--) {
            BackCallbackHolder callback = callbacks.get(index);
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return;
            }
        }
        defaultBack.run();
    }
}
