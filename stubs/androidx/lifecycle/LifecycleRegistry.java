/*
 * Stand-in for AndroidX lifecycle-runtime's LifecycleRegistry: currentState is the current state,
 * addObserver adds an observer, and each event the owner is moved through reaches every observer
 * with the owner.
 */
package androidx.lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry {
    public Lifecycle.State currentState = Lifecycle.State.INITIALIZED;

    private final LifecycleOwner owner;
    private final ArrayList<LifecycleEventObserver> observers = new ArrayList<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void addObserver(LifecycleEventObserver observer) {
        observers.add(observer);
    }

    public void handleLifecycleEvent(Lifecycle.Event event) {
        currentState = event.targetState;
        for (LifecycleEventObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(owner, event);
        }
    }
}
