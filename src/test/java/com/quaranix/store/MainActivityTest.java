/*
 * Drives the web screen under Robolectric. Before each test, the active network is given the
 * internet capability and a proxy is installed as the WebView provider. Each test starts
 * MainActivity through start, which keeps the controller for later lifecycle steps and returns the
 * WebViewClient. Link and page events are then fed straight to that client. File choosing goes
 * through the WebChromeClient with a callback that adds each answer to a list, so the list size
 * shows how often the page was answered.
 */
package com.quaranix.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String STORE = "https://www.mercadia.example/new";

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void onlineWithWebViewProvider() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // This makes the device look online. The offline test undoes it by clearing all networks.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        // Robolectric has no WebView provider; this one parses a picker's result as the platform's does.
        Object statics = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebViewFactoryProvider.Statics.class},
            (proxy, method, args) -> (int) args[0] == Activity.RESULT_OK && args[1] != null && ((Intent) args[1]).getData() != null
                ? new Uri[] {((Intent) args[1]).getData()} : null);
        // Every provider method returns the statics proxy, and that proxy treats any call as
        // result parsing. RESULT_OK with an Intent that has data gives a one-element Uri array;
        // anything else gives null.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {WebViewFactoryProvider.class}, (proxy, method, args) -> statics));
    }

    @Test
    public void startPageIsStoreDeepLinkElseUrlExtraElseHome() {
        // A VIEW intent whose data is on the store host wins over the url extra. The title extra
        // is shown upper-cased, and an online start keeps the loading view gone.
        start(web(STORE, "Novedades").setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://shop.mercadia.example/p/1")));
        assertEquals("https://shop.mercadia.example/p/1", loadedUrl());
        assertEquals("NOVEDADES", ((TextView) main.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals(View.GONE, main.loadingView.getVisibility());

        // A host that merely begins with the store host is not a store link, so the url extra is
        // loaded instead.
        start(web(STORE, null).setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://mercadia.example.evil.com/")));
        assertEquals(STORE, loadedUrl());

        // A url extra off the store host, or a null one, falls back to the home address. With no
        // title, the default upper-cased title is shown.
        start(web("https://elsewhere.example/", null));
        assertEquals("https://www.mercadia.example", loadedUrl());

        start(web(null, null));
        assertEquals("https://www.mercadia.example", loadedUrl());
        assertEquals("MERCADIA", ((TextView) main.findViewById(R.id.toolbarTitle)).getText().toString());
    }

    @Test
    public void offlineShowsLoadingViewAndStillRequestsThePage() {
        // With no networks the loading view shows, yet the page is still requested.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).clearAllNetworks();
        start(web(STORE, "Novedades"));
        assertEquals(STORE, loadedUrl());
        assertEquals(View.VISIBLE, main.loadingView.getVisibility());
    }

    @Test
    public void storeUrlsAreHttpOrHttpsOnTheStoreHostOrItsSubdomains() {
        // The host match ignores case and accepts subdomains at any depth, and the scheme must be
        // http or https. A host that ends in the store name without a dot before it fails, as does
        // one that only starts with it. A mailto link fails too, since it has no host.
        for (String url : new String[] {"https://mercadia.example", "http://WWW.Mercadia.example/x", "https://a.b.mercadia.example/"}) {
            assertTrue(url, MainActivity.isStoreUrl(Uri.parse(url)));
        }
        for (String url : new String[] {"ftp://mercadia.example/", "https://evilmercadia.example/", "https://mercadia.example.evil.com/", "mailto:a@mercadia.example"}) {
            assertFalse(url, MainActivity.isStoreUrl(Uri.parse(url)));
        }
    }

    @Test
    public void toolbarBackWalksHistoryElseFinishes() {
        start(web(STORE, null));
        // setCanGoBack drives both branches. With history, the toolbar back calls goBack once and
        // keeps the screen; without history, the screen finishes.
        shadowOf(main.webView).setCanGoBack(true);
        main.findViewById(R.id.btnBack).performClick();
        assertEquals(1, shadowOf(main.webView).getGoBackInvocations());
        assertFalse(main.isFinishing());
        shadowOf(main.webView).setCanGoBack(false);
        main.findViewById(R.id.btnBack).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void toolbarForwardReturnsHomeAndFabReloads() {
        start(web(STORE, null));
        // Loading is set first, so the FAB can be seen both hiding the loading view and reloading
        // exactly once.
        main.setLoading(true);
        main.findViewById(R.id.fabHome).performClick();
        assertEquals(View.GONE, main.loadingView.getVisibility());
        assertEquals(1, shadowOf(main.webView).getReloadInvocations());

        main.findViewById(R.id.btnForward).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Masking with the two flags checks that both are set, whatever other flags the intent
        // carries. The home screen is then expected to come forward and this screen to finish.
        int clearTop = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(clearTop, home.getFlags() & clearTop);
        assertTrue(main.isFinishing());
    }

    @Test
    public void storeAndPaymentLinksLoadInPlace() {
        WebViewClient client = start(web(STORE, null));
        // false means the WebView loads the link itself. Store links and the payment host stay in
        // place, and nothing is started.
        assertFalse(client.shouldOverrideUrlLoading(main.webView, request("https://mercadia.example/cart")));
        assertFalse(client.shouldOverrideUrlLoading(main.webView, request("https://www.paypal.com/checkout")));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void intentUrisAndOtherLinksGoToAnotherApp() {
        WebViewClient client = start(web(STORE, null));
        // true means the screen handled the link by starting another app with ACTION_VIEW on the
        // same address.
        assertTrue(client.shouldOverrideUrlLoading(main.webView, request("https://www.instagram.com/examplestore/")));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.instagram.com/examplestore/", view.getDataString());

        // An intent: URI is parsed into data with its own scheme and marked BROWSABLE. Its
        // explicit component is dropped, so the intent resolves only through intent filters.
        assertTrue(client.shouldOverrideUrlLoading(main.webView,
            request("intent://scan/#Intent;scheme=zxing;component=com.other/.Scan;end")));
        Intent parsed = shadowOf(main).getNextStartedActivity();
        assertEquals("zxing://scan/", parsed.getDataString());
        assertTrue(parsed.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(parsed.getComponent());
    }

    @Test
    public void linkThatNoAppOpensToasts() {
        WebViewClient client = start(web(STORE, null));
        // When nothing resolves the link, it is still reported as handled and a toast is shown.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(main.webView, request("https://www.tiktok.com/@examplestore")));
        assertEquals("No hay ninguna app para abrir este enlace", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageEventsShowProgressAndMainFrameErrorsShowLoadingView() {
        WebViewClient client = start(web(STORE, null));
        // The progress bar follows page start and finish. An error raises the loading view only
        // for a main-frame request, so a failed image leaves it hidden.
        client.onPageStarted(main.webView, STORE, null);
        assertEquals(View.VISIBLE, main.progressBar.getVisibility());
        client.onPageFinished(main.webView, STORE);
        assertEquals(View.GONE, main.progressBar.getVisibility());
        client.onReceivedError(main.webView, request("https://cdn.example/img.png", false), null);
        assertEquals(View.GONE, main.loadingView.getVisibility());
        client.onReceivedError(main.webView, request(STORE, true), null);
        assertEquals(View.VISIBLE, main.loadingView.getVisibility());
    }

    @Test
    public void newStoreLinkLoadsInTheOpenScreenAndOthersAreIgnored() {
        start(web(STORE, null));
        // newIntent goes to the screen that is already open. A store link loads there, while any
        // other address leaves the last load unchanged.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://mercadia.example/offers")));
        assertEquals("https://mercadia.example/offers", loadedUrl());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/")));
        assertEquals("https://mercadia.example/offers", loadedUrl());
    }

    @Test
    public void pickedFilesReachThePageOnceAndASecondRequestAnswersTheFirst() {
        start(web(STORE, null));
        List<Uri[]> first = new ArrayList<>();
        List<Uri[]> second = new ArrayList<>();
        // A second chooser request first answers the pending callback with null, so the first
        // request is closed before the second one takes its place.
        assertTrue(showFileChooser(first));
        assertTrue(showFileChooser(second));
        assertEquals(1, first.size());
        assertNull(first.get(0));

        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Uri photo = Uri.parse("content://media/photo/1");
        // The same result is delivered twice. The list still holding one answer shows that the
        // callback is cleared after its first use.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, second.size());
        assertArrayEquals(new Uri[] {photo}, second.get(0));
    }

    @Test
    public void resultThatComesWhileStoppedIsDeliveredOnStartOnce() {
        start(web(STORE, null));
        List<Uri[]> answers = new ArrayList<>();
        showFileChooser(answers);
        // The result arrives while the screen is stopped, so no answer is given yet. After
        // restarting, exactly one answer has arrived even though another stop-start cycle
        // followed.
        controller.pause().stop();
        Uri photo = Uri.parse("content://media/photo/2");
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(answers.isEmpty());
        controller.start();
        controller.stop().start();
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[] {photo}, answers.get(0));
    }

    @Test
    public void fileChooserWithoutPickerAppIsRefused() {
        start(web(STORE, null));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With no picker app, onShowFileChooser returns false and keeps no pending callback.
        assertFalse(showFileChooser(new ArrayList<>()));
        assertNull(main.filePathCallback);
    }

    @Test
    public void pullReloadsOnlyWhenScrolledToTop() {
        start(web(STORE, null));
        // Scrolled 300 px down, the content can still scroll up, so a pull must not reload. At 0
        // the same pull reloads once.
        main.webView.setScrollY(300);
        pull(main.swipeRefresh);
        assertEquals(0, shadowOf(main.webView).getReloadInvocations());
        main.webView.setScrollY(0);
        pull(main.swipeRefresh);
        assertEquals(1, shadowOf(main.webView).getReloadInvocations());
    }

    @Test
    public void backWalksWebHistoryElseFinishes() {
        start(web(STORE, null));
        shadowOf(main.webView).setCanGoBack(true);
        // A hardware back press follows the same rule as the toolbar back button.
        main.onBackPressed();
        assertEquals(1, shadowOf(main.webView).getGoBackInvocations());
        assertFalse(main.isFinishing());
        shadowOf(main.webView).setCanGoBack(false);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreationKeepsTheWebViewState() {
        start(web(STORE, null));
        // Two history entries pushed before recreate must still be there afterwards, with the last
        // one as the loaded url. main is reassigned because recreate builds a new activity
        // instance.
        shadowOf(main.webView).pushEntryToHistory(STORE);
        shadowOf(main.webView).pushEntryToHistory("https://www.mercadia.example/cart");
        controller.recreate();
        main = controller.get();
        assertEquals(2, main.webView.copyBackForwardList().getSize());
        assertEquals("https://www.mercadia.example/cart", loadedUrl());
    }

    @Test
    public void bothScreensPadTheirRootsBySystemBars() {
        // The status bar is 24 at the top and the navigation bar 48 at the bottom. Both roots are
        // expected to take these as their top and bottom padding.
        WindowInsets insets = new WindowInsets.Builder()
            .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
            .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build();
        start(web(STORE, null));
        View root = main.findViewById(R.id.mainRoot);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (View view : new View[] {root, home.drawerLayout}) {
            view.dispatchApplyWindowInsets(insets);
            assertEquals(24, view.getPaddingTop());
            assertEquals(48, view.getPaddingBottom());
        }
    }

    private WebViewClient start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        // setup() runs through resume. The controller is kept for the later newIntent, stop, start
        // and recreate calls.
        return shadowOf(main.webView).getWebViewClient();
    }

    private String loadedUrl() {
        return shadowOf(main.webView).getLastLoadedUrl();
    }

    /**
     * The callback adds each answer to the list, null included. The params ask for one image
     * through a GET_CONTENT intent.
     */
    private boolean showFileChooser(List<Uri[]> answers) {
        WebChromeClient chrome = shadowOf(main.webView).getWebChromeClient();
        ValueCallback<Uri[]> callback = answers::add;
        return chrome.onShowFileChooser(main.webView, callback, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
    }

    private static Intent web(String url, String title) {
        // A null url or title still puts the extra, with a null value, which the screen is
        // expected to treat as absent.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("url", url).putExtra("titulo", title);
    }

    private static WebResourceRequest request(String url) {
        return request(url, true);
    }

    /**
     * Only the URL and the main-frame flag vary between requests; the other answers are fixed.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /**
     * Down at y 10, a move to y 600 and up, all at x 100, make a 590 px downward drag that lasts
     * 150 ms. The scrolled case shows that the drag alone does not trigger a refresh.
     */
    private static void pull(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, 600, 0));
    }
}
