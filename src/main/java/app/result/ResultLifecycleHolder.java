/*
 * The lifecycle that a result key is tied to, with the observers added to it for that key.
 */
package app.result;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;

public final class ResultLifecycleHolder {
    public final LifecycleRegistry lifecycle;
    public final ArrayList<LifecycleEventObserver> observers = new ArrayList<>();

    public ResultLifecycleHolder(LifecycleRegistry lifecycle) {
        this.lifecycle = lifecycle;
    }
}
