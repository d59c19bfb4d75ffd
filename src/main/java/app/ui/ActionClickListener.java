/*
 * Handles clicks using a code and an untyped payload given together. Code 0 expects a string array
 * and starts MainActivity with its fourth and second elements. Any other code expects a Runnable,
 * calls closeDrawers() on the drawer layout and then runs it.
 */
package app.ui;

import android.view.View;

import com.quaranix.store.HomeActivity;
import com.quaranix.store.MainActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;
    public final Object payload;

    public ActionClickListener(HomeActivity activity, Object actionPayload, int action) {
        this.action = action;
        this.activity = activity;
        this.payload = actionPayload;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // The payload must be a String[] of at least four elements, or this throws.
                String[] category = (String[]) payload;
                MainActivity.start(activity, category[3], category[1]);
                break;
            }
            default:
                Runnable menuAction = (Runnable) payload;
                activity.drawerLayout.closeDrawers();
                // The runnable runs only after closeDrawers() has been called on the drawer layout.
                menuAction.run();
                break;
        }
    }
}
