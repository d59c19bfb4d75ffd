/*
 * Stand-in for AndroidX lifecycle-runtime's LifecycleOwner: the owner that a LifecycleRegistry
 * hands to its observers.
 */
package androidx.lifecycle;

public interface LifecycleOwner {
}
