/*
 * Stand-in for AndroidX lifecycle-runtime's Lifecycle, for its nested types: the states in order,
 * so that compareTo tells whether one is at least another, and the events that BaseActivity sends,
 * each with the state it leads to.
 */
package androidx.lifecycle;

public abstract class Lifecycle {
    public enum State {
        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED
    }

    public enum Event {
        ON_CREATE(State.CREATED),
        ON_START(State.STARTED),
        ON_STOP(State.CREATED),
        ON_DESTROY(State.DESTROYED);

        public final State targetState;

        Event(State targetState) {
            this.targetState = targetState;
        }
    }
}
