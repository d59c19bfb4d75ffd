/*
 * Stand-in for an AndroidX fragment type that BackCallbackHolder names; nothing is called on it.
 */
package androidx.fragment.app;

public class o_2 {
}
