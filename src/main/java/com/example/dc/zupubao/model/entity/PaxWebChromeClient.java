/*
 * Connects a WebView to the screen around it. Progress updates drive a bar that hides at 100, and
 * page titles go to a TextView. File inputs open the system content picker. The picker's answer
 * reaches the page only if the host activity forwards its onActivityResult here, which completes
 * and clears the pending callback.
 */
package com.example.dc.zupubao.model.entity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 网页加载进度、标题，以及网页中选择文件（结果经 onActivityResult 交回）
 */
public class PaxWebChromeClient extends WebChromeClient {
    private static final int REQUEST_FILE = 0x1001;
    private final Activity activity;
    private final ProgressBar bar;
    private final TextView title;
    /**
     * Holds at most one pending page request; null when nothing is waiting.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public PaxWebChromeClient(Activity activity, ProgressBar bar, TextView title) {
        this.activity = activity;
        this.bar = bar;
        this.title = title;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (bar != null) {
            bar.setProgress(newProgress);
            bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // If a second chooser opens before the first returns, the old request is answered with
        // null so it is not left open.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE);
        // Returning true tells the WebView that this class will call the callback later.
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE || filePathCallback == null) {
            return;
        }
        // A cancelled pick yields null here. The field is then cleared so a later result cannot
        // reach a finished request.
        filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }
}
