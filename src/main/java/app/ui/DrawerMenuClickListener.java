/*
 * Handles drawer and header button clicks, dispatching on a code fixed at construction. Code 0
 * looks up the drawer view with findDrawerWithGravity() and passes it to openDrawer(), and code 1
 * starts MainActivity on the cart page. Codes 2 and 3 build and show list dialogs whose item taps
 * go to ContactDialogListener and SocialLinkDialogListener. Every other code shares the app.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.support.DialogBuilder;
import app.support.DialogParams;

import com.quaranix.store.HomeActivity;
import com.quaranix.store.MainActivity;

public final class DrawerMenuClickListener implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;

    public DrawerMenuClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                DrawerLayout drawerLayout = activity.drawerLayout;
                View drawerView = drawerLayout.findDrawerWithGravity(Gravity.START);
                // A missing drawer view is thrown as IllegalArgumentException rather than ignored.
                if (drawerView != null) {
                    drawerLayout.openDrawer(drawerView);
                    break;
                } else {
                    throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START));
                }
            }
            case 1: {
                MainActivity.start(activity, "https://www.mercadia.example/cart", "Carrito");
                break;
            }
            case 2: {
                DialogBuilder builder = new DialogBuilder(activity);
                DialogParams params = builder.params;
                params.title = "Contacto";
                String[] items = {"Escribir un correo", "Formulario de contacto"};
                ContactDialogListener clickListener = new ContactDialogListener(activity);
                // Item positions decide ContactDialogListener's branch: position 0 is the mail
                // option and position 1 the contact form.
                params.items = items;
                params.itemClickListener = clickListener;
                builder.create().show();
                break;
            }
            case 3: {
                String[] labels = {"Instagram", "TikTok", "Facebook", "YouTube"};
                // Must stay aligned with labels, because SocialLinkDialogListener opens
                // urls[which]; tapping label index 2 opens the third address.
                String[] urls = {
                        "https://www.instagram.com/examplestore/",
                        "https://www.tiktok.com/@examplestore",
                        "https://www.facebook.com/profile.php?id=100000000000000",
                        "https://www.youtube.com/@examplestore"
                };
                DialogBuilder builder2 = new DialogBuilder(activity);
                DialogParams params2 = builder2.params;
                params2.title = "Síguenos";
                SocialLinkDialogListener clickListener2 = new SocialLinkDialogListener(activity, urls);
                params2.items = labels;
                params2.itemClickListener = clickListener2;
                builder2.create().show();
                break;
            }
            default: {
                // Any code other than 0 to 3 ends here and shares the app.
                activity.shareApp();
                break;
            }
        }
    }
}
