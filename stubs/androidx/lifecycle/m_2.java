/*
 * Stand-in for AndroidX lifecycle-runtime's Lifecycle.State, under the name the app calls: the
 * states in order, so that compareTo tells whether one is at least another.
 */
package androidx.lifecycle;

public enum m_2 {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED
}
