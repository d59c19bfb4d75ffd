/*
 * Holds an enabled flag, a priority, an owner and a callback list. Both owner constructors
 * delegate to the boolean one, so the list is always created.
 */
package app.ui;

import android.view.Gravity;

import androidx.activity.B_2;
import androidx.fragment.app.o_2;

import app.support.CallbackOwner;

import com.quaranix.store.HomeActivity;
import com.quaranix.store.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackCallbackHolder {
    public boolean enabled;
    public int priority;
    public Object owner;
    public final CopyOnWriteArrayList callbacks;
    public B_2 callback;

    public BackCallbackHolder(CallbackOwner owner, int priority) {
        this(true);
        this.priority = priority;
        this.owner = owner;
    }

    public BackCallbackHolder(o_2 owner) {
        this(false);
        // An o_2 owner starts disabled with priority 2, while a CallbackOwner starts enabled with
        // the given priority.
        this.priority = 2;
        this.owner = owner;
    }

    public BackCallbackHolder(boolean enabled) {
        this.enabled = enabled;
        // Allows iterating the list while callbacks are added or removed, without
        // ConcurrentModificationException.
        this.callbacks = new CopyOnWriteArrayList();
    }

    /**
     * Runs on a back press: home closes an open drawer, the web screen walks back its history, and
     * each finishes when there is nothing to undo.
     */
    public final void handleOnBackPressed() {
        if (owner instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) owner;
            if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
                activity.drawerLayout.closeDrawers();
            } else {
                activity.finish();
            }
        } else {
            MainActivity activity = (MainActivity) owner;
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else {
                activity.finish();
            }
        }
    }
}
