/*
 * Stand-in for AndroidX lifecycle-runtime's LifecycleEventObserver, under the name the app calls.
 */
package androidx.lifecycle;

public interface p_2 {
    void b(r_2 owner, l_2 event);
}
