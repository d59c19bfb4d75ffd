/*
 * Sets the listener that a view's window insets are handed to.
 */
package support;

import android.view.View;

public final class ViewInsets {
    public static void setListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
