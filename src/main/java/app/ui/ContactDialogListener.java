/*
 * Handles the choice made in the contact dialog. Item 0 opens a mail composer addressed to the
 * store with a preset subject, and any other item opens the in-app contact page.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quaranix.store.HomeActivity;

public final class ContactDialogListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public ContactDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:contacto@examplestore.example"));
            intent.putExtra("android.intent.extra.SUBJECT", "Consulta desde la app ExampleStore");
            // If no app takes the SENDTO intent, startActivity throws and the contact page opens
            // instead, so both choices end on a contact route.
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                activity.openInAppWebView("/contact", "Contacto");
            }
        } else {
            activity.openInAppWebView("/contact", "Contacto");
        }
    }
}
