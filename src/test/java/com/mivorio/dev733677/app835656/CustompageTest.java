/*
 * Robolectric tests for the custom page screen, a WebView showing a bundled HTML asset. Each test
 * opens it from the home screen, then calls the WebViewClient and download listener that the
 * screen installed. Each checks the started intent, the last loaded URL, or the toast or dialog
 * shown. The cases are app links, tel, mailto and unhandled schemes, web links, load errors, the
 * refresh item, back navigation, renderer loss and downloads.
 */
package com.mivorio.dev733677.app835656;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CustompageTest {
    private static final String PAGE = "file:///android_asset/Custompage_1596897729_ede0dcae0a/index.html";

    private Custompage_1596897729_ede0dcae0a page;
    private WebView webView;
    private ShadowWebView shadowWebView;
    private WebViewClient client;

    @Before
    public void openFromHome() {
        page = (Custompage_1596897729_ede0dcae0a) Screens.fromHome(Screens.CUSTOM_PAGE);
        webView = (WebView) page.findViewById(R.id.webView1);
        shadowWebView = shadowOf(webView);
        // The client comes from the shadow, so the calls below run the screen's own handling
        // without real navigation.
        client = shadowWebView.getWebViewClient();
    }

    private Intent nextStarted() {
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void opensOnTheBundledPage() {
        assertEquals(PAGE, shadowWebView.getLastLoadedUrl());
        assertEquals("Custom Page", page.getTitle().toString());
    }

    @Test
    public void opensThePageThatAnAppLinkNames() {
        // The link's host names the screen and its path names the page. The screen it opens loads
        // the same bundled file.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mivorio://Custompage_1596897729_ede0dcae0a/index.html"));
        Custompage_1596897729_ede0dcae0a linked = (Custompage_1596897729_ede0dcae0a) Screens.open(nextStarted());
        assertEquals(PAGE, shadowOf((WebView) linked.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void telLinkStartsTheDialerWithTheNumber() {
        // True means the WebView does not load the link itself. The dial intent carries the number
        // as the scheme-specific part.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:+15550100"));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+15550100", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void linksThatNoAppTakesShowTheirToast() {
        // checkActivities makes startActivity throw when no activity matches. That sends mailto
        // and intent: links down the screen's toast paths.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:hello@example.com"));
        assertEquals(page.getString(R.string.no_email_clients_configured), ShadowToast.getTextOfLatestToast());
        assertTrue(client.shouldOverrideUrlLoading(webView, "intent:unknown"));
        assertEquals(page.getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webLinksLoadInPlaceAndOtherSchemesGoToAnotherApp() {
        // False lets the WebView load https in place, so no intent is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.example.com/"));
        assertNull(nextStarted());
        // A scheme the app does not know goes out as a plain VIEW intent carrying the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "spotify:track:1"));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("spotify:track:1"), view.getData());
    }

    @Test
    public void appLinksOpenTheNamedScreenOrShowAFailure() {
        assertTrue(client.shouldOverrideUrlLoading(webView, "mivorio://Photogallery_1596894938_6ade3f25c3"));
        Intent gallery = nextStarted();
        assertEquals(Photogallery_1596894938_6ade3f25c3.class, Screens.open(gallery).getClass());
        // A link with an empty path adds no NAVIGATION_PAGE extra, as DeviceCapabilities.canHandle
        // skips empty paths.
        assertFalse(gallery.hasExtra("com.mivorio.dev733677.app835656.NAVIGATION_PAGE"));

        // An unlisted class starts nothing. The toast shows the link with %20 decoded to a space.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mivorio://Nothing/here%20now"));
        assertNull(nextStarted());
        assertEquals(page.getString(R.string.failed_to_open_url, "mivorio://Nothing/here now"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadShowsTheOfflineDialogWhoseRetryLoadsThePageAgain() {
        // Errors count only for the page being loaded, so one for another URL shows no dialog.
        client.onPageStarted(webView, PAGE, null);
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://elsewhere.example/");
        assertNull(ShadowDialog.getLatestDialog());

        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", PAGE);
        // A failure of the main page blanks the view and shows a dialog whose positive button
        // loads the page again.
        assertEquals("about:blank", shadowWebView.getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(PAGE, shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void theRefreshItemShowsLoadingAndReloadsTheCurrentPage() {
        // Refresh reloads the current URL. The loading action view is expanded only between
        // onPageStarted and onPageFinished.
        shadowOf(page).clickMenuItem(R.id.refresh);
        assertEquals(PAGE, shadowWebView.getLastLoadedUrl());
        assertFalse(page.refreshItem.isActionViewExpanded());
        client.onPageStarted(webView, "https://www.example.com/", null);
        assertTrue(page.refreshItem.isActionViewExpanded());
        client.onPageFinished(webView, "https://www.example.com/");
        assertFalse(page.refreshItem.isActionViewExpanded());

        // After about:blank is loaded directly, refresh goes to the last started page instead of
        // the blank one.
        webView.loadUrl("about:blank");
        assertTrue(page.onOptionsItemSelected(new RoboMenuItem(R.id.refresh)));
        assertEquals("https://www.example.com/", shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void backWalksThePageHistoryBeforeLeaving() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowWebView.setCanGoBack(true);
        // Back steps back in history while it can, and the screen stays open. With no history,
        // goBack is not called.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowWebView.setCanGoBack(false);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowWebView.getGoBackInvocations());

        shadowWebView.setCanGoBack(true);
        // Once the renderer is gone the screen drops its WebView. Back then leaves goBack
        // uncalled, even though history is reported.
        assertTrue(client.onRenderProcessGone(webView, null));
        assertNull(page.webView);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowWebView.getGoBackInvocations());
    }

    @Test
    public void aDownloadIsHandedToAnAppForItsType() {
        // A download with an empty content disposition is handed off as a VIEW intent carrying the
        // given MIME type and URL.
        shadowWebView.getDownloadListener().onDownloadStart("https://www.example.com/a.pdf", "agent", "", "application/pdf", 10);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(Uri.parse("https://www.example.com/a.pdf"), view.getData());
    }
}
