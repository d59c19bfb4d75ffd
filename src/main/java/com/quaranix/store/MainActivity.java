/*
 * Shows the store site in a WebView with a toolbar, pull-to-refresh and a back handler, and links
 * WebView file uploads to the activity-result flow. The constructor registers the chooser key
 * before the lifecycle starts, and ResultLifecycleObserver later answers whatever ValueCallback is
 * stored in filePathCallback, then clears it. The start page comes from a store deep link, the url
 * extra or a default string, and WebView state is saved and restored across recreation.
 */
package com.quaranix.store;

import base.BaseActivity;

import checks.NullChecks;

import support.InsetsListener;
import support.ViewInsets;

import app.ui.BackCallbackHolder;
import app.ui.FileChooserResultHandler;
import app.ui.MainToolbarClickListener;
import app.ui.MainWebChromeClient;
import app.ui.MainWebViewClient;

import app.result.ResultLauncher;
import app.result.ResultLifecycleHolder;
import app.result.ResultLifecycleObserver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.LinkedHashMap;

public class MainActivity extends BaseActivity {

    // ── Views ─────────────────────────────────────────────────────
    public WebView         webView;
    public ProgressBar     progressBar;
    public View            loadingView;
    public SwipeRefreshLayout swipeRefresh;

    // ── File chooser ──────────────────────────────────────────────
    public ValueCallback filePathCallback;
    /**
     * The launcher uses the same key and contract as the observer registration, so a launch and
     * its returned result meet under one key.
     */
    public final ResultLauncher fileChooserLauncher;

    // Registra el selector de archivos en el registro de resultados antes de STARTED
    public MainActivity() {
        ActivityResultContract contract = new ActivityResultContract(2);
        FileChooserResultHandler handler = new FileChooserResultHandler(this);
        ActivityResultRegistry registry = this.activityResultRegistry;
        NullChecks.checkParameter(registry, "registry");
        // Each key takes the next value of nextLocalRequestCode.getAndIncrement(), giving
        // activity_rq#0, then activity_rq#1, and so on.
        String key = "activity_rq#" + nextLocalRequestCode.getAndIncrement();
        LinkedHashMap holders = registry.keyToLifecycleContainers;
        NullChecks.checkParameter(key, "key");
        LifecycleRegistry lifecycle = this.lifecycleRegistry;
        // Registration is allowed only before STARTED, which is why it runs in the constructor; a
        // state of STARTED or later throws IllegalStateException.
        if (lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
            String message = "LifecycleOwner " + this + " is attempting to register while current state is " + lifecycle.currentState
                    + ". LifecycleOwners must call register before they are STARTED.";
            throw new IllegalStateException(message);
        }
        registry.registerKey(key);
        ResultLifecycleHolder holder = (ResultLifecycleHolder) holders.get(key);
        // An existing holder for the key is reused, so a new observer joins its list instead of
        // replacing it.
        if (holder == null) {
            holder = new ResultLifecycleHolder(lifecycle);
        }
        ResultLifecycleObserver observer = new ResultLifecycleObserver(registry, key, handler, contract);
        holder.lifecycle.addObserver(observer);
        holder.observers.add(observer);
        holders.put(key, holder);
        fileChooserLauncher = new ResultLauncher(registry, key, contract);
    }

    // ── Ciclo de vida ─────────────────────────────────────────────

    public static void start(Context context, String url, String titulo) {
        // These are the same extras, "url" and "titulo", that onCreate reads for the start page
        // and the toolbar title.
        context.startActivity(new Intent(context, MainActivity.class)
            .putExtra("url",    url)
            .putExtra("titulo", titulo));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Inicializar vistas
        webView       = findViewById(R.id.webView);
        swipeRefresh  = findViewById(R.id.swipeRefresh);
        progressBar   = findViewById(R.id.progressBar);
        loadingView   = findViewById(R.id.loadingView);

        // Título y botones de la toolbar
        String titulo = getIntent().getStringExtra("titulo");
        ((TextView) findViewById(R.id.toolbarTitle))
            .setText(titulo != null ? titulo.toUpperCase() : "MERCADIA");
        // Both toolbar buttons share MainToolbarClickListener and differ only by 0 and 1; the
        // floating home button below uses 2.
        findViewById(R.id.btnBack)   .setOnClickListener(new MainToolbarClickListener(this, 0));
        findViewById(R.id.btnForward).setOnClickListener(new MainToolbarClickListener(this, 1));

        View root = findViewById(R.id.mainRoot);
        InsetsListener insetsListener = new InsetsListener(3);
        ViewInsets.setListener(root, insetsListener);

        // Configuración WebView
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on for the site. File and content URI access are off, so
        // pages cannot load local files through those schemes.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        // Appends a token to the stock user agent instead of replacing it, so the default WebView
        // identification stays in place.
        settings.setUserAgentString(settings.getUserAgentString() + " MercadiaApp/2.1");

        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookies are set per WebView; setAcceptCookie alone does not turn them on.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(new MainWebViewClient(this));
        webView.setWebChromeClient(new MainWebChromeClient(this));

        // Pull-to-refresh
        swipeRefresh.setOnRefreshListener(new FileChooserResultHandler(this));
        // The same handler class serves as both refresh listener and child scroll-up check, with a
        // separate instance for each.
        swipeRefresh.setOnChildScrollUpCallback(new FileChooserResultHandler(this));

        // Botón flotante
        findViewById(R.id.fabHome).setOnClickListener(new MainToolbarClickListener(this, 2));

        // Botón atrás
        onBackPressedDispatcher.addCallback(this, new BackCallbackHolder(this, 1));

        // After recreation the page and back/forward list come from the Bundle written in
        // onSaveInstanceState, so no start URL is loaded.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            Uri deepLink   = getIntent() != null ? getIntent().getData() : null;
            String urlInicio = getIntent().getStringExtra("url");
            // Precedence runs deep link, then url extra, then R.string.url_home. The deep link
            // and the url extra count only if they pass isStoreUrl; otherwise they are ignored.
            if (deepLink != null && isStoreUrl(deepLink)) {
                urlInicio = deepLink.toString();
            } else if (urlInicio == null || !isStoreUrl(Uri.parse(urlInicio))) {
                urlInicio = getString(R.string.url_home);
            }
            // A missing ConnectivityManager counts as online, while no active network or no
            // internet capability counts as offline. The page is still requested either way; being
            // offline only shows loadingView.
            ConnectivityManager cm = getSystemService(ConnectivityManager.class);
            boolean offline = false;
            if (cm != null) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
                offline = caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
            webView.loadUrl(urlInicio);
            if (offline) setLoading(true);
        }
    }

    public static boolean isStoreUrl(Uri uri) {
        // A null host becomes "" and fails. The host is lowercased but the scheme is compared
        // exactly, so only lowercase http or https passes. Subdomains match through the
        // leading-dot suffix test, but a host that only ends in the same letters without that dot
        // does not.
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
        return ("https".equals(uri.getScheme()) || "http".equals(uri.getScheme())) &&
               (host.equals("mercadia.example") || host.endsWith(".mercadia.example"));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        // A new intent whose link is not a store URL is ignored, and the current page stays.
        if (uri != null && isStoreUrl(uri)) {
            webView.loadUrl(uri.toString());
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView history into outState for the restoreState branch in onCreate.
        webView.saveState(outState);
    }

    /**
     * Muestra u oculta {@code loadingView} y detiene el indicador de refresco.
     */
    public final void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        swipeRefresh.setRefreshing(false);
    }
}
