/*
 * Runs one deferred home screen menu action, chosen by an integer code fixed at construction. Most
 * codes open a site path in the in-app web view with a title, and the social codes hand a full
 * address to openLink. One code shares the app, and code 16 calls closeDrawers() on the drawer
 * layout. Any code outside 0 to 16 falls to the default branch, so an unknown code opens the
 * shipping terms page instead of failing.
 */
package app.ui;

import com.quaranix.store.HomeActivity;

public final class MenuActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 16 have their own branch, and every other value,
     * negative ones included, reaches the default.
     */
    public final int action;
    public final HomeActivity activity;

    public MenuActionRunnable(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // The first argument is a relative site path and the second is the title;
                // resolving the path is up to openInAppWebView.
                activity.openInAppWebView("/legal/terminos-condiciones-devolucion", "Devoluciones");
                break;
            }
            case 1: {
                activity.openInAppWebView("/legal/terminos-condiciones-compra", "Condiciones");
                break;
            }
            case 2: {
                activity.openInAppWebView("/legal/politica-privacidad", "Privacidad");
                break;
            }
            case 3: {
                // Codes 3 to 6 pass full addresses rather than paths. They use the same order as
                // the social list built in DrawerMenuClickListener, so both menus reach the same
                // four profiles.
                activity.openLink("https://www.instagram.com/examplestore/");
                break;
            }
            case 4: {
                activity.openLink("https://www.tiktok.com/@examplestore");
                break;
            }
            case 5: {
                activity.openLink("https://www.facebook.com/profile.php?id=100000000000000");
                break;
            }
            case 6: {
                activity.openLink("https://www.youtube.com/@examplestore");
                break;
            }
            case 7: {
                // Codes 7 to 11 open store category pages.
                activity.openInAppWebView("/category/perfumes-cosmetica", "Perfumes y cosmética");
                break;
            }
            case 8: {
                activity.openInAppWebView("/category/perfume-arabe", "Perfumes árabes");
                break;
            }
            case 9: {
                activity.openInAppWebView("/category/cuidado-higiene-personal", "Cuidado e higiene");
                break;
            }
            case 10: {
                activity.openInAppWebView("/category/hogar", "Hogar");
                break;
            }
            case 11: {
                activity.openInAppWebView("/category/tecnologia", "Regalos tech");
                break;
            }
            case 12: {
                // Codes 12 and 13 open the account login and registration pages.
                activity.openInAppWebView("/auth/login", "Mi cuenta");
                break;
            }
            case 13: {
                activity.openInAppWebView("/auth/register", "Registrarse");
                break;
            }
            case 14: {
                activity.openInAppWebView("/contact", "Contacto");
                break;
            }
            case 15: {
                activity.shareApp();
                break;
            }
            case 16: {
                // The only branch that opens no page or link; it works directly on the activity's
                // drawer layout.
                activity.drawerLayout.closeDrawers();
                break;
            }
            default: {
                // Reached for any code not listed above; for example, action 42 opens the shipping
                // terms page.
                activity.openInAppWebView("/legal/terminos-condiciones-envios", "Envíos");
                break;
            }
        }
    }
}
