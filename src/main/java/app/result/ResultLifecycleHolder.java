/*
 * The lifecycle that a result key is tied to, with the observers added to it for that key.
 */
package app.result;

import androidx.lifecycle.p_2;
import androidx.lifecycle.t_2;

import java.util.ArrayList;

public final class ResultLifecycleHolder {
    public final t_2 lifecycle;
    public final ArrayList<p_2> observers = new ArrayList<>();

    public ResultLifecycleHolder(t_2 lifecycle) {
        this.lifecycle = lifecycle;
    }
}
