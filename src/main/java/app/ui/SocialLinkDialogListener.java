/*
 * Opens the address at the tapped position of a list dialog, so the array must match the dialog's
 * items position for position.
 */
package app.ui;

import android.content.DialogInterface;

import com.quaranix.store.HomeActivity;

public final class SocialLinkDialogListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;
    public final String[] urls;

    public SocialLinkDialogListener(HomeActivity activity, String[] urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes urls directly, so an array shorter than the item list throws
        // ArrayIndexOutOfBoundsException.
        activity.openLink(urls[which]);
    }
}
