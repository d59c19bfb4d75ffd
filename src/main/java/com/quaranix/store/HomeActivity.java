/*
 * Builds the home screen from fixed tables in code: a two-column grid of category cards and a side
 * drawer of sectioned menu items. Cards, header buttons and menu entries get listener objects that
 * receive this activity plus an action value or table row. The public helpers open a site path in
 * MainActivity, share the app, or open an external link, and iconResId maps the icon names used by
 * both the grid and the drawer to drawables.
 */
package com.quaranix.store;

import base.BaseActivity;

import insets.DrawerInsetsListener;

import support.ViewInsets;

import app.ui.ActionClickListener;
import app.ui.BackCallbackHolder;
import app.ui.DrawerMenuClickListener;
import app.ui.MenuActionRunnable;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.drawerlayout.widget.DrawerLayout;

public class HomeActivity extends BaseActivity {
    public DrawerLayout drawerLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        drawerLayout = findViewById(R.id.drawerLayout);
        DrawerInsetsListener insetsListener = new DrawerInsetsListener(this);
        // The drawer root gets DrawerInsetsListener as its window-insets listener.
        ViewInsets.setListener(drawerLayout, insetsListener);

        // Cuadrícula 2 columnas
        String[][] categorias = {
            {"store",    "Tienda",       "Todo el catálogo",               "https://www.mercadia.example"},
            {"new",      "Novedades",    "Recién llegados",                "https://www.mercadia.example/new"},
            {"percent",  "Ofertas",      "Promociones activas",            "https://www.mercadia.example/promotions"},
            {"drop",     "Perfumes",     "Para él y para ella",            "https://www.mercadia.example/category/perfumes-cosmetica"},
            {"gift",     "Regalos Tech", "Ideas que sorprenden",           "https://www.mercadia.example/category/tecnologia"},
            {"cart",     "Carrito",      "Tu compra",                      "https://www.mercadia.example/cart"},
            {"person",   "Mi Cuenta",    "Pedidos y datos",                "https://www.mercadia.example/auth/login"},
            {"personadd","Registrarse",  "Crea tu cuenta gratis",          "https://www.mercadia.example/auth/register"},
        };

        LinearLayout grid = findViewById(R.id.gridCategorias);
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout currentRow = null;

        // Each categorias row holds an icon name, title, subtitle and URL. Cards go two to a row,
        // so eight entries give four rows, and entry 5 lands second in the third row.
        for (int i = 0; i < categorias.length; i++) {
            // A new horizontal row starts at every even index, so an odd-length table would leave
            // one card alone in its row. currentRow is never null when used, because index 0
            // always creates it.
            if (i % 2 == 0) {
                currentRow = new LinearLayout(this);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                grid.addView(currentRow);
            }
            String[] cat = categorias[i];
            // Inflating with the row as parent but attachToRoot false gives the card the row's
            // layout params without adding it; it is added explicitly once filled in.
            View card = inflater.inflate(R.layout.item_category, currentRow, false);
            ((ImageView) card.findViewById(R.id.catIcon)).setImageResource(iconResId(cat[0]));
            ((TextView) card.findViewById(R.id.catName)).setText(cat[1]);
            ((TextView) card.findViewById(R.id.catDesc)).setText(cat[2]);
            // The title doubles as the spoken label, so screen readers announce the card by name.
            card.setContentDescription(cat[1]);
            // The listener gets the whole category row, including its URL, along with the value 0.
            card.setOnClickListener(new ActionClickListener(this, cat, 0));
            currentRow.addView(card);
        }

        // Botones header
        findViewById(R.id.btnDrawerMenu).setOnClickListener(new DrawerMenuClickListener(this, 0));
        // Header buttons share one listener class and differ only by the index passed, 0 to 4 in
        // layout order.
        findViewById(R.id.btnHome).setOnClickListener(new DrawerMenuClickListener(this, 1));
        findViewById(R.id.btnCart).setOnClickListener(new DrawerMenuClickListener(this, 2));
        findViewById(R.id.btnSearch).setOnClickListener(new DrawerMenuClickListener(this, 3));
        findViewById(R.id.btnAccount).setOnClickListener(new DrawerMenuClickListener(this, 4));

        // ── Drawer menu ──
        LinearLayout drawerMenu = findViewById(R.id.drawerMenu);

        // MENÚ
        addSectionHeader(drawerMenu, "MENÚ");
        // Entries appear top to bottom in the order written here. The MenuActionRunnable index
        // does not follow that order: the first item uses 16 and the first INFORMACIÓN item uses
        // 17.
        addMenuItem(drawerMenu, "home",      "Inicio",                  new MenuActionRunnable(this, 16));
        addMenuItem(drawerMenu, "drop",      "Perfumes y cosmética",    new MenuActionRunnable(this, 7));
        addMenuItem(drawerMenu, "drop",      "Perfumes árabes",         new MenuActionRunnable(this, 8));
        addMenuItem(drawerMenu, "tag",       "Cuidado e higiene",       new MenuActionRunnable(this, 9));
        addMenuItem(drawerMenu, "tag",       "Hogar",                   new MenuActionRunnable(this, 10));
        addMenuItem(drawerMenu, "gift",      "Regalos tech",            new MenuActionRunnable(this, 11));
        addMenuItem(drawerMenu, "person",    "Acceso clientes",         new MenuActionRunnable(this, 12));
        addMenuItem(drawerMenu, "personadd", "Registrarse",             new MenuActionRunnable(this, 13));
        addMenuItem(drawerMenu, "mail",      "Contacto",                new MenuActionRunnable(this, 14));
        addMenuItem(drawerMenu, "share",     "Compartir la app",        new MenuActionRunnable(this, 15));

        // INFORMACIÓN
        addSectionHeader(drawerMenu, "INFORMACIÓN");
        // Passing null as the icon selects the smaller gray text style in addMenuItem.
        addMenuItem(drawerMenu, null, "Política de envíos",       new MenuActionRunnable(this, 17));
        addMenuItem(drawerMenu, null, "Política de devolución",   new MenuActionRunnable(this, 0));
        addMenuItem(drawerMenu, null, "Condiciones de compra",    new MenuActionRunnable(this, 1));
        addMenuItem(drawerMenu, null, "Política de privacidad",   new MenuActionRunnable(this, 2));

        // SÍGUENOS
        addSectionHeader(drawerMenu, "SÍGUENOS");
        // The social entries also have no icon and use indexes 3 to 6.
        addMenuItem(drawerMenu, null, "Instagram", new MenuActionRunnable(this, 3));
        addMenuItem(drawerMenu, null, "TikTok",    new MenuActionRunnable(this, 4));
        addMenuItem(drawerMenu, null, "Facebook",  new MenuActionRunnable(this, 5));
        addMenuItem(drawerMenu, null, "YouTube",   new MenuActionRunnable(this, 6));

        onBackPressedDispatcher.addCallback(this, new BackCallbackHolder(this, 0));
    }

    // Añade un ítem al drawer
    public final void addMenuItem(LinearLayout container, String icon, String label, Runnable action) {
        // The inflated root is cast to TextView, so item_drawer_menu must have a TextView as its
        // root.
        TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_drawer_menu, container, false);
        item.setText(label);
        if (icon != null) {
            Drawable d = getDrawable(iconResId(icon));
            if (d != null) {
                // Converts 20 dp to pixels and truncates, so density 2.75 gives 55 px. setBounds
                // is needed because setCompoundDrawablesRelative draws using the drawable's own
                // bounds.
                int size = (int) (20 * getResources().getDisplayMetrics().density);
                d.setBounds(0, 0, size, size);
                // Start placement puts the icon on the left in left-to-right layouts and on the
                // right in right-to-left ones.
                item.setCompoundDrawablesRelative(d, null, null, null);
            }
        } else {
            // Sin icono: texto gris más pequeño
            item.setTextColor(getColor(R.color.gray_text));
            // The one-argument setTextSize uses scaled pixels, so 14 still follows the user's font
            // size setting.
            item.setTextSize(14);
        }
        // The Runnable is wrapped in ActionClickListener with 1, whereas the grid cards pass the
        // category array with 0.
        item.setOnClickListener(new ActionClickListener(this, action, 1));
        container.addView(item);
    }

    // Añade un encabezado de sección al drawer
    public final void addSectionHeader(LinearLayout container, String title) {
        // Same rule as menu items: item_drawer_section must inflate to a TextView root.
        TextView header = (TextView) getLayoutInflater().inflate(R.layout.item_drawer_section, container, false);
        header.setText(title);
        container.addView(header);
    }

    // Abre una ruta relativa en MainActivity
    public final void openInAppWebView(String path, String title) {
        // The path is appended as given to the site base, so it must start with a slash; "/cart"
        // becomes the base followed by /cart.
        MainActivity.start(this, "https://www.mercadia.example".concat(path), title);
    }

    // Comparte el enlace de la app
    public final void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "App Mercadia");
        share.putExtra(Intent.EXTRA_TEXT,
            "¡Descubre la app de Mercadia! ✨ Perfumes, cosmética y regalos tech. " +
            "Descárgala gratis (Android y iPhone): https://apps.mercadia.example/iphone/");
        // createChooser shows the picker even when a default app is set. Any exception while
        // starting it ends in a short toast instead of a crash.
        try {
            startActivity(Intent.createChooser(share, "Compartir Mercadia"));
        } catch (Exception e) {
            Toast.makeText(this, "No se pudo compartir", Toast.LENGTH_SHORT).show();
        }
    }

    // Abre un enlace externo
    public final void openLink(String url) {
        try {
            // If no app can handle the Uri, startActivity throws ActivityNotFoundException, and
            // the catch turns that into a toast.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(this, "No se pudo abrir el enlace", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unknown names, "tag" among them, fall through to ic_tag. A null name would throw
     * NullPointerException in the string switch, which is why addMenuItem checks for null before
     * calling.
     */
    public static int iconResId(String icon) {
        switch (icon) {
            case "store":     return R.drawable.ic_store;
            case "cart":      return R.drawable.ic_cart;
            case "drop":      return R.drawable.ic_drop;
            case "gift":      return R.drawable.ic_gift;
            case "home":      return R.drawable.ic_home_cat;
            case "mail":      return R.drawable.ic_mail;
            case "new":       return R.drawable.ic_new;
            case "percent":   return R.drawable.ic_percent;
            case "person":    return R.drawable.ic_person;
            case "personadd": return R.drawable.ic_personadd;
            case "share":     return R.drawable.ic_share;
            default:          return R.drawable.ic_tag;
        }
    }
}
