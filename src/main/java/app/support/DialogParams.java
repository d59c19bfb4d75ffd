/*
 * What a list dialog shows: its title, its items, and the listener that gets the tapped position.
 */
package app.support;

import android.content.DialogInterface;

public final class DialogParams {
    public CharSequence title;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemClickListener;
}
