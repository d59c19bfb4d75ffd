/*
 * Stand-in for an AndroidX activity type that BackCallbackHolder names; nothing is called on it.
 */
package androidx.activity;

public class B_2 {
}
