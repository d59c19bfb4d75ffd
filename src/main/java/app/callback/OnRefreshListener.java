/*
 * Called when a pull-to-refresh asks for the content to load again.
 */
package app.callback;

public interface OnRefreshListener {
    void onRefresh();
}
