/*
 * Stand-in for AndroidX lifecycle-runtime's LifecycleRegistry, under the name the app calls: c_2 is
 * the current state, a(p_2) adds an observer, and each event the owner is moved through reaches
 * every observer with the owner.
 */
package androidx.lifecycle;

import java.util.ArrayList;

public class t_2 {
    public m_2 c_2 = m_2.INITIALIZED;

    private final r_2 owner;
    private final ArrayList<p_2> observers = new ArrayList<>();

    public t_2(r_2 owner) {
        this.owner = owner;
    }

    public void a(p_2 observer) {
        observers.add(observer);
    }

    public void handleLifecycleEvent(l_2 event) {
        c_2 = event.targetState;
        for (p_2 observer : new ArrayList<>(observers)) {
            observer.b(owner, event);
        }
    }
}
