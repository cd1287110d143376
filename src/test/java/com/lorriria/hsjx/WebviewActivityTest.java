/*
 * Robolectric tests that drive WebviewActivity the way a caller would: a plain activity calls
 * WebviewActivity.open, and the intent it starts is used to build and set up the screen. They
 * check the WebView settings and in-view link handling, the toast-and-finish path for an empty
 * address, the page's JavaScript close hook, and how file-chooser results are passed back to the
 * page. ShadowFileChooserParams supplies parseResult, which Robolectric cannot run.
 */
package com.lorriria.hsjx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileChooserParams.class)
public class WebviewActivityTest {
    private static final String PAGE = "https://pages.example/index.html";

    /** What the WebView provider hands to onShowFileChooser. */
    private static final WebChromeClient.FileChooserParams PARAMS = new WebChromeClient.FileChooserParams() {
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[]{"*/*"}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
    };

    /**
     * Going through WebviewActivity.open means the test uses the extras open really puts in the
     * intent; getNextStartedActivity returns that intent, and setup() takes the activity through
     * create, start, resume and visible.
     */
    private ActivityController<WebviewActivity> open(String url) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        WebviewActivity.open(caller, url);
        return Robolectric.buildActivity(WebviewActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    }

    private static WebView web(Activity activity) {
        return activity.findViewById(R.id.conversation_web);
    }

    @Test
    public void loadsTheUrlAndKeepsLinksInside() {
        WebView web = web(open(PAGE).get());
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        assertEquals(100, web.getSettings().getTextZoom());

        // Calling the client's shouldOverrideUrlLoading the way a link tap would; the activity
        // then loads the URL itself, so it becomes the shadow's last loaded URL and the link stays
        // in this WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, PAGE + "#next");
        assertEquals(PAGE + "#next", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void emptyUrlToastsAndCloses() {
        WebviewActivity activity = open("").get();
        // The toast text must match the activity's string exactly.
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageClosesTheScreenAndHearsOfIt() {
        ActivityController<WebviewActivity> controller = open(PAGE);
        WebView web = web(controller.get());
        ((WebviewActivity.AndroidJs) shadowOf(web).getJavascriptInterface("customerJs")).close();
        assertTrue(controller.get().isFinishing());

        // Destroying the finished activity makes it load a javascript: URL so the page learns it
        // closed; this is the last URL the shadow records.
        controller.destroy();
        assertEquals("javascript:finishAndriodPage()", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pickedFilesReachThePage() {
        WebviewActivity activity = open(PAGE).get();
        WebView web = web(activity);
        WebviewActivity.MyWebChromeClient chrome = (WebviewActivity.MyWebChromeClient) shadowOf(web).getWebChromeClient();
        Uri picked = Uri.parse("content://files/1");
        List<Uri[]> many = new ArrayList<>();
        List<Uri> one = new ArrayList<>();

        // A return of true means the activity kept the callback. The chooser it started is then
        // answered with RESULT_OK and a data Uri, and parseResult turns that into a one-element
        // array delivered to the first callback.
        assertTrue(chrome.onShowFileChooser(web, many::add, PARAMS));
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebviewActivity.REQUEST_SELECT_FILE, chooser.requestCode);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, many.get(0));

        // A second chooser answers a still pending one with null; a cancelled pick gives null too.
        chrome.onShowFileChooser(web, many::add, PARAMS);
        // The second call must come before the first is answered, so index 1 holds that null; the
        // cancelled result then reaches the callback still pending, filling index 2.
        chrome.onShowFileChooser(web, many::add, PARAMS);
        assertNull(many.get(1));
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(many.get(2));

        // The single-Uri openFileChooser path uses request code 2, apart from REQUEST_SELECT_FILE,
        // and hands back the bare Uri rather than an array.
        chrome.openFileChooser((ValueCallback<Uri>) one::add, "*/*");
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, chooser.requestCode);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(List.of(picked), one);
    }

    @Test
    public void noChooserAppToasts() {
        WebviewActivity activity = open(PAGE).get();
        WebView web = web(activity);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves an intent, so the chooser cannot start and onShowFileChooser must
        // return false with a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, PARAMS));
        assertEquals("Cannot Open File Chooser", ShadowToast.getTextOfLatestToast());
    }
}
