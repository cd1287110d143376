/*
 * Shows a web page whose address arrives in the launching intent, with JavaScript and DOM storage
 * on, and lets the page close the screen through a JavaScript bridge. File inputs on the page go
 * through MyWebChromeClient, which stores the page's callback in uploadMessage or mUploadMessage
 * and starts a picker for result. onActivityResult then matches the request code, hands the chosen
 * Uri back and clears that field. open() is the entry point, and onDestroy asks the page to run
 * its finishAndriodPage function before the view is detached and destroyed.
 */
package com.lorriria.hsjx;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lorriria.driverlibrary.util.ToastUtil;

public class WebviewActivity extends Activity {
    private String mUrl;
    public static final String URL = "url";

    /**
     * Starts this activity through an explicit intent. The address is not checked here; init()
     * rejects a null or empty one.
     */
    public static void open(Context cont,String url) {
        Intent intent = new Intent();
        intent.setClass(cont, WebviewActivity.class);
        intent.putExtra(URL, url);
        cont.startActivity(intent);
    }


    /**
     * Found before the address check in init(), so onResume and onDestroy still have a view after
     * an early finish().
     */
    private WebView conversation_web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        init();
    }

    private void init() {
        mUrl = getIntent().getStringExtra(URL);
        conversation_web = findViewById(R.id.conversation_web);

        // A null or empty address shows a toast and closes the screen, leaving the WebView
        // unconfigured with nothing loaded.
        if (TextUtils.isEmpty(mUrl)) {
            ToastUtil.showMsg(this, "地址不能为空");
            finish();
            return;
        }
        conversation_web.loadUrl(mUrl);
        // MyWebviewClient keeps every navigation inside this view instead of handing links to
        // another app.
        conversation_web.setWebViewClient(new MyWebviewClient());
        conversation_web.setWebChromeClient(new WebviewActivity.MyWebChromeClient());
        WebSettings mWebSettings = conversation_web.getSettings();
        // 设置Web视图
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);

        mWebSettings.setTextZoom(100);
        // The page reaches AndroidJs as window.customerJs, and only its @JavascriptInterface
        // methods are callable from script.
        conversation_web.addJavascriptInterface(new AndroidJs(), "customerJs");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (conversation_web != null) {
            conversation_web.resumeTimers();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the page to run its finishAndriodPage function while the view is still alive, since
        // a destroyed WebView runs no script.
        conversation_web.loadUrl("javascript:finishAndriodPage()");
        ((ViewGroup) conversation_web.getParent()).removeView(conversation_web);
        conversation_web.destroy();
    }

     /**
      * Bridge object registered as customerJs; the page calls close() to finish this activity.
      */
     class AndroidJs {
        @JavascriptInterface
        public void close() {
            finish();
        }
    }

    public class MyWebviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loads every requested URL, whatever its scheme, in this same view; returning true
            // tells WebView the load was handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }

    //文件选择上传的回调
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code for the onShowFileChooser path. It differs from FILECHOOSER_RESULTCODE so
     * onActivityResult can tell which stored callback to answer.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 2;
    private ValueCallback<Uri> mUploadMessage;

    public class MyWebChromeClient extends WebChromeClient {
        /**
         * These openFileChooser overloads are not public SDK overrides (the three-argument one
         * overrides a hidden public method, so it is public too). Older WebViews
         * looked them up by exact signature, so their names and parameter lists must not change.
         */
        protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE);
        }

        //For Android 5.0+
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // A request still waiting is answered with null before being replaced, so the earlier
            // file input is not left pending.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            try {


                startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                // Returning false tells WebView this callback will not be called, so the stored
                // reference is dropped as well.
                uploadMessage = null;
                Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == this.mUploadMessage) {
                return;
            }

            Uri result = null;

            // A cancelled picker or missing data leaves result null, which is still delivered so
            // the page's request completes.
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }

            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (uploadMessage == null) {
                    return;
                }
                // parseResult returns the picked Uris, or null when the result is not RESULT_OK.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        }
    }

}
