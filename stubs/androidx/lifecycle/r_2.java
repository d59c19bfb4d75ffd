/*
 * Stand-in for AndroidX lifecycle-runtime's LifecycleOwner, under the name the app calls: the
 * owner that a t_2 hands to its observers.
 */
package androidx.lifecycle;

public interface r_2 {
}
