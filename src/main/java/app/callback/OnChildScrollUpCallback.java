/*
 * Tells whether the content can still scroll up, in which case a pull does not refresh.
 */
package app.callback;

public interface OnChildScrollUpCallback {
    boolean canChildScrollUp();
}
