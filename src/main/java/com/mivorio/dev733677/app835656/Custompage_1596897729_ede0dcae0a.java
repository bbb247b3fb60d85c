/*
 * Shows one page in a WebView and routes the page's navigation to the WebView or to other apps.
 * onCreate sets up the WebView and loads the first page from an intent extra, from saved state or
 * from a string resource. PageWebViewClient decides where each URL goes, keeps currentUrl and
 * lastUrl up to date, and replaces a failed main page with about:blank and an offline dialog.
 * PageChromeClient answers geolocation prompts by storing a callback and origin, which
 * onRequestPermissionsResult later uses for request code 1. pageLoading and refreshItem keep the
 * refresh indicator right whether the menu or the page load comes first.
 */
package com.mivorio.dev733677.app835656;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage_1596897729_ede0dcae0a extends MivorioActivity {
    /**
     * Both permissions are requested together under request code 1, and the result handler only
     * accepts when every entry is granted.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Static, so every instance of this activity shares one checker.
     */
    private static ActionChecker actionChecker = new ActionChecker();
    WebView webView;
    MenuItem refreshItem;
    /**
     * The last URL that started loading, other than about:blank; refresh and the offline dialog
     * use it as their target, and error handling uses it to tell main-page failures apart.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; the offline dialog is only shown while it is true.
     */
    private boolean resumed;
    int themeResId = -1;
    private int pendingIndex = -1;
    private boolean handleExternalUrls = true;
    /**
     * Set when a page starts and cleared when it finishes, so a menu created during a load can
     * still start the refresh indicator.
     */
    private boolean pageLoading = false;
    /**
     * Read in onCreate and in the geolocation prompt handler; while false, every prompt is denied
     * at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives built-in zoom, zoom support, overview mode and wide viewport together.
     */
    private boolean zoomEnabled = true;
    /**
     * geoCallback and geoOrigin hold the pending geolocation request from the prompt handler until
     * a permission result or dialog answer uses them.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    @Override
    protected final boolean shouldShowAds() {
        // Whether ads show is left to the shared ActionChecker with the key "none".
        return actionChecker.check(this, "none");
    }

    @Override
    protected final String getActivityType() {
        return "Custom Page";
    }

    @Override
    public final String[] getActivityClasses() {
        // Read from a string-array resource on every call.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Custompage_1596897729_ede0dcae0a_activity_title);
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is only looked up while still -1, so a value set before onCreate is kept.
        if (this.themeResId == -1) {
            this.themeResId = AppConfig.getThemeResId(this);
        }
        setActivityTitle(R.string.Custompage_1596897729_ede0dcae0a_activity_title);
        // createInstance must run before the CookieSyncManager.getInstance() calls in onPause,
        // onResume and onPageFinished.
        CookieSyncManager.createInstance(this);
        this.webView = findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new PageChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        // The client is installed before any loadUrl below, so the first navigation already passes
        // through its handlers.
        this.webView.setWebViewClient(new PageWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Databases go under the app's own data directory, built from the package name.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // From API 21, compatibility mode lets HTTPS pages load some HTTP subresources, and this
        // WebView accepts third-party cookies.
        if (Build.VERSION.SDK_INT >= 21) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        // With built-in zoom on, pinch zoom still works but the on-screen zoom buttons stay
        // hidden.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // A download opens an activity that views the URL with the server's MIME type; if no
        // activity matches, the URL goes to DeviceCapabilities.openExternal without a type.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Custompage_1596897729_ede0dcae0a.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    DeviceCapabilities.openExternal(Custompage_1596897729_ede0dcae0a.this.webView.getContext(), url);
                }
            }
        });
        String url = "";
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("com.mivorio.dev733677.app835656.NAVIGATION_PAGE");
        }
        if (url != null && !url.equals("")) {
            this.webView.loadUrl("file:///android_asset/Custompage_1596897729_ede0dcae0a" + url);
        } else if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl(getString(R.string.Custompage_1596897729_ede0dcae0a_webview_content));
        }
        // The banner is loaded after the WebView is set up; refreshAds repeats this step.
        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdBannerLoader.loadBanner(this, contentAdLayout, AdHelper.AdPlacement.DEFAULT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Skipped once the WebView has been destroyed after a renderer loss.
        if (this.webView != null) {
            this.webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean accept = true;
        // Other request codes, or a result with no pending callback, go to super. Example:
        // grantResults {GRANTED, DENIED} gives accept false. retain is false, so the WebView asks
        // again next time. The fields are cleared afterwards so that a later result cannot answer
        // a callback that was already used.
        if (requestCode == 1 && this.geoCallback != null && this.geoOrigin != null) {
            // An empty result (an interrupted request) counts as denial, as does any entry other
            // than PERMISSION_GRANTED.
            if (grantResults.length > 0) {
                for (int permission : grantResults) {
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        accept = false;
                    }
                }
            } else {
                accept = false;
            }
            this.geoCallback.invoke(this.geoOrigin, accept, false);
            this.geoCallback = null;
            this.geoOrigin = null;
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected final void startRefreshing() {
        // refreshItem is null until the menu exists; onCreateOptionsMenu calls this again if a
        // load is already under way.
        if (this.refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history before leaving the activity. webView is null after
        // onRenderProcessGone has destroyed it.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        this.refreshItem = menu.findItem(R.id.refresh);
        // The page may have started loading before the options menu was created.
        if (this.pageLoading) {
            startRefreshing();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (this.webView != null) {
                    // currentUrl is reloaded in preference to the WebView's own entry; after a
                    // load error the WebView shows about:blank, which currentUrl never holds, so
                    // refresh goes back to the page that failed.
                    if (this.currentUrl != null) {
                        this.webView.loadUrl(this.currentUrl);
                    } else {
                        this.webView.reload();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed with the activity through the reflective helper, which
        // does nothing once the WebView has been destroyed.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // Cleared so that load errors while paused blank the page without showing a dialog.
        this.resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void refreshAds() {
        super.refreshAds();
        // Each ad refresh loads a new banner into the same layout.
        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdBannerLoader.loadBanner(this, contentAdLayout, AdHelper.AdPlacement.DEFAULT);
    }

    // Invokes a no-argument WebView method by name through reflection.
    private void callWebViewMethod(String name) {
        // Null after onRenderProcessGone; reflection failures are swallowed so lifecycle callbacks
        // always finish.
        if (this.webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(this.webView);
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e2) {
            } catch (NoSuchMethodException e3) {
            }
        }
    }

    /**
     * Chrome-side callbacks: raises storage quota and answers geolocation prompts through the
     * runtime permission flow.
     */
    final class PageChromeClient extends WebChromeClient {
        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, for example an estimate of 5 MB becomes a quota of
            // 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (Custompage_1596897729_ede0dcae0a.this.geolocationEnabled) {
                // Allows at once only when both fine and coarse location are already granted.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1596897729_ede0dcae0a.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1596897729_ede0dcae0a.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }
                // Stored before asking so the permission result or the dialog listeners can answer
                // the prompt later.
                Custompage_1596897729_ede0dcae0a.this.geoCallback = callback;
                Custompage_1596897729_ede0dcae0a.this.geoOrigin = origin;
                // If no rationale is needed for either permission, the system request is made
                // directly; otherwise a dialog explains first.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1596897729_ede0dcae0a.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1596897729_ede0dcae0a.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(Custompage_1596897729_ede0dcae0a.this, Custompage_1596897729_ede0dcae0a.locationPermissions, 1);
                    return;
                }
                String message = Custompage_1596897729_ede0dcae0a.this.getString(R.string.location_permission_request);
                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Negative denies the origin; positive goes on to the system permission
                        // request.
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                Custompage_1596897729_ede0dcae0a.this.geoCallback.invoke(Custompage_1596897729_ede0dcae0a.this.geoOrigin, false, false);
                                return;
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Custompage_1596897729_ede0dcae0a.this, Custompage_1596897729_ede0dcae0a.locationPermissions, 1);
                                return;
                            default:
                                return;
                        }
                    }
                };
                // Dismissing the dialog with Back or an outside tap denies, the same as the
                // negative button.
                DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public final void onCancel(DialogInterface dialog) {
                        Custompage_1596897729_ede0dcae0a.this.geoCallback.invoke(Custompage_1596897729_ede0dcae0a.this.geoOrigin, false, false);
                    }
                };
                android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(Custompage_1596897729_ede0dcae0a.this).setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener);
                dialog.setOnCancelListener(onCancelListener);
                dialog.create().show();
                return;
            }
            // With geolocation turned off, every origin is denied and the answer is not kept.
            callback.invoke(origin, false, false);
        }
    }

    /**
     * Navigation and load callbacks; lastUrl records the last URL this client handled, so an
     * about:blank navigation can replay it.
     */
    final class PageWebViewClient extends WebViewClient {
        String lastUrl;

        private PageWebViewClient() {
            this.lastUrl = "";
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returning true tells the system the app has dealt with the renderer loss. The dead
            // WebView is destroyed and set to null, and the activity's other uses of webView check
            // for null.
            if (Custompage_1596897729_ede0dcae0a.this.webView != null) {
                Custompage_1596897729_ede0dcae0a.this.webView.destroy();
                Custompage_1596897729_ede0dcae0a.this.webView = null;
            }
            return true;
        }

        @Override
        public final void onLoadResource(WebView webView, String url) {
        }

        private void showOfflineDialog(final WebView view, String failingUrl) {
            // Only a failure of currentUrl counts, so failed subresources do not blank the page.
            // The page is swapped for about:blank, and the dialog appears only while resumed and
            // not finishing, so it is never shown on a paused or closing screen.
            if (Custompage_1596897729_ede0dcae0a.this.currentUrl != null && Custompage_1596897729_ede0dcae0a.this.currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
                if (Custompage_1596897729_ede0dcae0a.this.resumed && !Custompage_1596897729_ede0dcae0a.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1596897729_ede0dcae0a.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (Custompage_1596897729_ede0dcae0a.this.currentUrl != null) {
                                // Retry reloads currentUrl, which still names the failed page
                                // because about:blank never replaces it.
                                view.loadUrl(Custompage_1596897729_ede0dcae0a.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error overloads pass the failing URL as a string to showOfflineDialog, which
            // compares it with currentUrl.
            showOfflineDialog(view, failingUrl);
        }

        @TargetApi(24)
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            showOfflineDialog(view, request.getUrl().toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is cancelled and recorded as lastUrl.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
        }

        @TargetApi(24)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A Uri from the request goes straight to handleUrl.
            return handleUrl(view, request.getUrl());
        }

        /**
         * Returns true when an activity started. lastUrl is updated even on failure. A toast
         * appears only for a non-zero message id.
         */
        private boolean launchIntent(String action, Uri uri, int errorMessageId) {
            // lastUrl is set before the attempt, so it changes even when no activity can be
            // started.
            this.lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                Custompage_1596897729_ede0dcae0a.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorMessageId != 0) {
                    Context appContext = Custompage_1596897729_ede0dcae0a.this.getApplicationContext();
                    Toast.makeText(appContext, errorMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Builds the intent with DeviceCapabilities.createIntent; any failure shows the generic
         * no-app toast.
         */
        private boolean openWithChooser(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = DeviceCapabilities.createIntent(uri, scheme);
                Custompage_1596897729_ede0dcae0a.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                Context appContext = Custompage_1596897729_ede0dcae0a.this.getApplicationContext();
                Toast.makeText(appContext, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the WebView must not load the URI, because it was sent elsewhere or
         * cancelled, and false when the WebView should load it. Checks run in order: app URIs,
         * tel, sms/smsto only while external handling is off, mailto, geo, market, vnd.youtube,
         * then the handleExternalUrls branch.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String urlString = uri.toString();
            boolean isSpecialUrl = UrlUtils.isAppUri(uri);
            if (isSpecialUrl) {
                // App URIs never load in the WebView; a toast appears only when
                // DeviceCapabilities.canHandle returns false.
                if (!DeviceCapabilities.canHandle(Custompage_1596897729_ede0dcae0a.this, uri)) {
                    Toast.makeText(Custompage_1596897729_ede0dcae0a.this.getApplicationContext(), Custompage_1596897729_ede0dcae0a.this.getString(R.string.failed_to_open_url, UrlUtils.displayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // tel opens the dialer with ACTION_DIAL, not a direct call, after
                // UrlUtils.toDialUri and UriUtils.rewrite.
                launchIntent(Intent.ACTION_DIAL, UriUtils.rewrite(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            if (!Custompage_1596897729_ede0dcae0a.this.handleExternalUrls && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openWithChooser(UriUtils.rewrite(uri, 5432), scheme);
                return true;
            }
            // This and the next scheme branches return true whatever launchIntent returns, so a
            // failed launch leaves the current page in place with only a toast.
            if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriUtils.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriUtils.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriUtils.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriUtils.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // Web URIs load in the WebView; any other URI is converted by UriUtils.toExternalUri
            // and opened outside, with a toast if no app matches. On any other exception, the
            // toast text shows the formatted web URL, the converted URI if conversion succeeded,
            // or else the original URI.
            if (Custompage_1596897729_ede0dcae0a.this.handleExternalUrls) {
                Uri externalUri = null;
                String externalUrlString = null;
                try {
                    if (UrlUtils.isWebUri(uri)) {
                        this.lastUrl = urlString;
                        return false;
                    }
                    externalUri = UriUtils.toExternalUri(uri);
                    externalUrlString = externalUri.toString();
                    try {
                        DeviceCapabilities.openExternal(view.getContext(), externalUrlString);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Custompage_1596897729_ede0dcae0a.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastUrl = externalUrlString;
                    return true;
                } catch (Exception e2) {
                    if (UrlUtils.isWebUri(uri)) {
                        Toast.makeText(Custompage_1596897729_ede0dcae0a.this.getApplicationContext(), Custompage_1596897729_ede0dcae0a.this.getString(R.string.failed_to_open_url, UrlUtils.formatDisplayUrl(UrlUtils.displayUrl(uri))), Toast.LENGTH_SHORT).show();
                        this.lastUrl = urlString;
                        return true;
                    } else if (externalUri != null) {
                        Toast.makeText(Custompage_1596897729_ede0dcae0a.this.getApplicationContext(), Custompage_1596897729_ede0dcae0a.this.getString(R.string.failed_to_open_url, UrlUtils.displayUrl(externalUri)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = externalUrlString;
                        return true;
                    } else {
                        Toast.makeText(Custompage_1596897729_ede0dcae0a.this.getApplicationContext(), Custompage_1596897729_ede0dcae0a.this.getString(R.string.failed_to_open_url, UrlUtils.displayUrl(uri)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = urlString;
                        return true;
                    }
                }
            } else if ("file:///android_asset/webkit/".equals(urlString)) {
                return false;
            } else {
                // A jump to about:blank replays lastUrl. If its scheme is one handled above, for
                // example a mailto link, it goes through handleUrl again; otherwise the WebView
                // loads lastUrl. Either way the blank load is cancelled.
                if ("about:blank".equalsIgnoreCase(urlString)) {
                    Uri uriLast = Uri.parse(this.lastUrl);
                    boolean open = uriLast != null && ("mivorio".equals(uriLast.getScheme()) || "tel".equals(uriLast.getScheme()) || "mailto".equals(uriLast.getScheme()) || "geo".equals(uriLast.getScheme()) || "market".equals(uriLast.getScheme()) || "vnd.youtube".equals(uriLast.getScheme()) || "sms".equals(uriLast.getScheme()) || "smsto".equals(uriLast.getScheme()));
                    if (open) {
                        handleUrl(view, uriLast);
                    } else {
                        view.loadUrl(this.lastUrl);
                    }
                    return true;
                }
                // Any other URL loads in the WebView and becomes lastUrl.
                this.lastUrl = urlString;
                return false;
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank never becomes currentUrl, so the offline placeholder is never a refresh
            // or retry target; the loading flag and indicator are still set for it.
            if (!url.equals("about:blank")) {
                Custompage_1596897729_ede0dcae0a.this.currentUrl = url;
            }
            Custompage_1596897729_ede0dcae0a.this.pageLoading = true;
            Custompage_1596897729_ede0dcae0a.this.startRefreshing();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            Custompage_1596897729_ede0dcae0a.this.pageLoading = false;
            if (Custompage_1596897729_ede0dcae0a.this.refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(Custompage_1596897729_ede0dcae0a.this.refreshItem);
            }
            // Flushes cookies to storage once each page finishes.
            CookieSyncManager.getInstance().sync();
            // Clearing history once about:blank is shown means Back cannot return to the failed
            // page and, with canGoBack false, leaves the activity.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }
    }

    @Override
    protected final boolean isToolbarHidden() {
        // The toolbar is always shown on this screen.
        return false;
    }
}
