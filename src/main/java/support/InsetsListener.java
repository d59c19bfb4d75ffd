/*
 * Pads the view it is set on by the insets of the given WindowInsets types (3: the status and
 * navigation bars), so a screen laid out edge to edge keeps its content clear of the bars.
 */
package support;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int types;

    public InsetsListener(int types) {
        this.types = types;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(types);
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
