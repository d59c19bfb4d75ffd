/*
 * Pads the home screen's drawer layout by the system bars' insets.
 */
package insets;

import support.InsetsListener;

import android.view.WindowInsets;

import com.quaranix.store.HomeActivity;

public final class DrawerInsetsListener extends InsetsListener {
    public DrawerInsetsListener(HomeActivity activity) {
        super(WindowInsets.Type.systemBars());
    }
}
