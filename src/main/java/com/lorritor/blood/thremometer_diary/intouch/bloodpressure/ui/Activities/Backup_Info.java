/*
 * Shows the bundled info page from the app's assets in a WebView, with a progress bar that stays
 * visible from the moment loading starts until the page-finished callback hides it. Back presses,
 * the toolbar arrow and the hardware back key on the WebView all step back through the WebView's
 * page history first. They leave the screen only once there is no earlier page to go back to.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class Backup_Info extends AppCompatActivity {

    public Toolbar toolbar;
    public WebView webView;
    public ProgressBar progressBar;
    public String pageUrl ="file:///android_asset/info.html";

    @Override
    public void onBackPressed() {
        try {
            // If the WebView was never bound, the press returns without calling super, so the
            // screen stays open.
            if (webView == null) return;

            if (webView.canGoBack() == true) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        progressBar = findViewById(R.id.progress);
        webView = findViewById(R.id.privacy_web_view);

        try {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);

            // Shown before loadUrl so it covers the whole load; ProgressWebViewClient hides it in
            // onPageFinished.
            progressBar.setVisibility(View.VISIBLE);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            webView.setOnKeyListener(new BackKeyListener());

            webView.setWebViewClient(new ProgressWebViewClient());
            webView.loadUrl(pageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaces the listener set above, so the arrow goes through onBackPressed and walks the
        // page history before closing instead of finishing at once.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public class BackKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the down event is handled; the matching up event and any other key fall through
            // with false, so the activity's own back handling still runs when there is no history.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                WebView webView = (WebView) v;
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            return false;
        }
    }

    public class ProgressWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(webView, url);

        }
        @Override
        public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        }
    }
}
