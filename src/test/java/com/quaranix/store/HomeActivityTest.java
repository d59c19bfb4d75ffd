/*
 * Drives the home screen under Robolectric; before each test it is started from a launcher MAIN
 * intent. Tests click header buttons, category cards, drawer entries and dialog items. They then
 * read the result through the next started activity, the latest AlertDialog or the latest toast. A
 * web page is expected to open MainActivity with "url" and "titulo" extras, which assertWebScreen
 * checks. Failure paths are reached with checkActivities(true), which makes any start that nothing
 * resolves throw.
 */
package com.quaranix.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    @Before
    public void startHome() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // setup() runs create, start and resume, so the views and the drawer exist before each
        // test touches them.
        home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    @Test
    public void showsTwoColumnGridOfEightCardsAndDrawerSections() {
        LinearLayout grid = home.findViewById(R.id.gridCategorias);
        // Eight cards in two columns give four rows. Row 2, child 1 is card 2 × 2 + 1 = 5, which
        // is the sixth card.
        assertEquals(4, grid.getChildCount());
        View card = ((ViewGroup) grid.getChildAt(2)).getChildAt(1);
        assertEquals("Carrito", ((TextView) card.findViewById(R.id.catName)).getText().toString());
        assertEquals("Tu compra", ((TextView) card.findViewById(R.id.catDesc)).getText().toString());
        List<String> drawer = texts(home.findViewById(R.id.drawerMenu));
        // The drawer menu is a flat list of text rows, 21 in all, with section headings at
        // positions 0, 11 and 16.
        assertEquals(21, drawer.size());
        assertEquals(List.of("MENÚ", "INFORMACIÓN", "SÍGUENOS"), List.of(drawer.get(0), drawer.get(11), drawer.get(16)));
        assertFalse(drawerOpen());
    }

    @Test
    public void cardOpensWebScreenOnItsAddressWithItsName() {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.gridCategorias)).getChildAt(0)).getChildAt(1).performClick();
        assertWebScreen("https://www.mercadia.example/new", "Novedades");
    }

    @Test
    public void headerButtonsOpenDrawerCartContactFollowAndShare() {
        // Each header button is checked by what it opens, not by its id. btnHome leads to the cart
        // page, btnCart to the contact dialog, btnSearch to the follow dialog with four items, and
        // btnAccount to a share chooser.
        home.findViewById(R.id.btnDrawerMenu).performClick();
        assertTrue(drawerOpen());
        home.findViewById(R.id.btnHome).performClick();
        assertWebScreen("https://www.mercadia.example/cart", "Carrito");
        home.findViewById(R.id.btnCart).performClick();
        assertEquals("Contacto", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        home.findViewById(R.id.btnSearch).performClick();
        assertEquals(4, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        home.findViewById(R.id.btnAccount).performClick();
        // The share intent arrives wrapped in an ACTION_CHOOSER, and its EXTRA_INTENT holds the
        // text to share.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("¡Descubre la app de Mercadia!"));
    }

    @Test
    public void drawerEntriesCloseTheDrawerThenRunTheirAction() {
        // Each drawer entry closes the drawer before it acts. A page entry opens the web screen,
        // and a network entry starts a view intent on its address.
        openDrawer();
        drawerEntry("Perfumes árabes").performClick();
        assertFalse(drawerOpen());
        assertWebScreen("https://www.mercadia.example/category/perfume-arabe", "Perfumes árabes");
        // Entries are found by their label, so they can be clicked even after the drawer has
        // closed. The title passed on can differ from the label, as it does for the shipping
        // policy entry.
        drawerEntry("Política de envíos").performClick();
        assertWebScreen("https://www.mercadia.example/legal/terminos-condiciones-envios", "Envíos");
        drawerEntry("TikTok").performClick();
        assertEquals("https://www.tiktok.com/@examplestore", shadowOf(home).getNextStartedActivity().getDataString());
        openDrawer();
        drawerEntry("Inicio").performClick();
        assertFalse(drawerOpen());
        // A null next activity shows that the home entry only closed the drawer and started
        // nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void contactDialogOpensMailComposerElseTheContactPage() {
        home.findViewById(R.id.btnCart).performClick();
        // Item 0 composes mail with ACTION_SENDTO on a mailto address, and item 1 opens the
        // contact page.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contacto@examplestore.example", mail.getDataString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertWebScreen("https://www.mercadia.example/contact", "Contacto");

        // Once nothing can resolve the mail intent, item 0 falls back to the contact page instead
        // of failing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertWebScreen("https://www.mercadia.example/contact", "Contacto");
    }

    @Test
    public void followDialogOpensTheTappedNetworkElseToasts() {
        home.findViewById(R.id.btnSearch).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Facebook", shadowOf(dialog).getItems()[2].toString());
        // Item 2 opens that network's profile page with ACTION_VIEW.
        shadowOf(dialog).clickOnItem(2);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.facebook.com/profile.php?id=100000000000000", view.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // When the view intent cannot be resolved, a toast is shown and no exception reaches the
        // test.
        shadowOf(dialog).clickOnItem(3);
        assertEquals("No se pudo abrir el enlace", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareFailureToasts() {
        // A share chooser that cannot start also ends in a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.btnAccount).performClick();
        assertEquals("No se pudo compartir", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesAnOpenDrawerElseFinishes() {
        // The first back press closes the open drawer and keeps the screen; only the second back
        // press finishes it.
        openDrawer();
        home.onBackPressed();
        assertFalse(drawerOpen());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuButtonWithoutDrawerNamesTheGravity() {
        // With the start drawer removed, the menu button's open call throws
        // IllegalArgumentException, and the expected message names gravity LEFT.
        home.drawerLayout.removeView(home.drawerLayout.findDrawerWithGravity(Gravity.START));
        try {
            home.findViewById(R.id.btnDrawerMenu).performClick();
            // Reaching this line means no exception was thrown, which fails the test.
            throw new AssertionError("no exception");
        } catch (IllegalArgumentException e) {
            assertEquals("No drawer view found with gravity LEFT", e.getMessage());
        }
    }

    private void openDrawer() {
        home.findViewById(R.id.btnDrawerMenu).performClick();
    }

    private boolean drawerOpen() {
        // A VISIBLE start drawer counts as open; any other visibility counts as closed.
        return home.drawerLayout.findDrawerWithGravity(Gravity.START).getVisibility() == View.VISIBLE;
    }

    private View drawerEntry(String label) {
        LinearLayout menu = home.findViewById(R.id.drawerMenu);
        for (int index = 0; index < menu.getChildCount(); index++) {
            // Every menu child is cast to TextView, so the menu must hold only text rows. An
            // unknown label ends in an AssertionError.
            if (label.equals(((TextView) menu.getChildAt(index)).getText().toString())) {
                return menu.getChildAt(index);
            }
        }
        throw new AssertionError("no drawer entry " + label);
    }

    private void assertWebScreen(String url, String title) {
        // Each call consumes the next started activity, so successive calls check launches in the
        // order they happened.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));
        assertEquals(title, started.getStringExtra("titulo"));
    }

    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int index = 0; index < group.getChildCount(); index++) {
            texts.add(((TextView) group.getChildAt(index)).getText().toString());
        }
        return texts;
    }
}
