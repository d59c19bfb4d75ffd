/*
 * Stand-in for AndroidX lifecycle-runtime's Lifecycle.Event, under the name the app calls: the
 * events that BaseActivity sends, each with the state it leads to.
 */
package androidx.lifecycle;

public enum l_2 {
    ON_CREATE(m_2.CREATED),
    ON_START(m_2.STARTED),
    ON_STOP(m_2.CREATED),
    ON_DESTROY(m_2.DESTROYED);

    public final m_2 targetState;

    l_2(m_2 targetState) {
        this.targetState = targetState;
    }
}
