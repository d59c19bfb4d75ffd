/*
 * Builds the platform AlertDialog of the title, items and item listener set on params.
 */
package app.support;

import android.app.AlertDialog;
import android.content.Context;

public final class DialogBuilder {
    public final DialogParams params = new DialogParams();
    private final Context context;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(context)
            .setTitle(params.title)
            .setItems(params.items, params.itemClickListener)
            .create();
    }
}
