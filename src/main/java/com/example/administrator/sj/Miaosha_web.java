/*
 * Shows one web page chosen by whoever starts it. onCreate applies the shared window setup, wires
 * the back image to finish() and gives the WebView a plain WebViewClient before loading the
 * intent's "url" extra. Zhibo_web extends it unchanged. GridScreensTest starts both with the url
 * of a tapped grid row.
 */
package com.example.administrator.sj;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.example.administrator.sj.Utils.StatusBarUtil;

/**
 * Shows the page in the "url" extra in a WebView; the back control finishes it.
 */
public class Miaosha_web extends AppCompatActivity {
    ImageView web_back;
    /**
     * Found in findViews, which onCreate calls before setWebViewClient and loadUrl use this field.
     */
    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.StatusBarLightMode(this);
        findViews();
        setOnClickListener();
        // The client keeps the page's own links and redirects inside this WebView.
        web_view.setWebViewClient(new WebViewClient());
        // The extra is loaded as given, with no check or rewriting. GridScreensTest asserts that
        // getLastLoadedUrl equals the url it put in the intent.
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }
    private void findViews(){
        web_back=findViewById(R.id.web_back);
        web_view=findViewById(R.id.web_view);
    }
    private void setOnClickListener(){
        // The switch has a single case, so only web_back does anything here.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.web_back:
                        finish();
                        break;
                }
            }
        };
        web_back.setOnClickListener(listener);
    }
}
