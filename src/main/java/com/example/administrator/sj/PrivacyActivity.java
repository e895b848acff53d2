/*
 * Shows a fixed text screen from activity_privacy with the same window setup as the other screens:
 * translucent status bar, portrait lock and dark status icons. Its only control is a back image
 * that finishes the activity.
 */
package com.example.administrator.sj;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.administrator.sj.Utils.StatusBarUtil;

/**
 * Shows the app's privacy statement (R.string.privacy); the back control finishes it.
 */
public class PrivacyActivity extends AppCompatActivity {
    ImageView privacy_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // This setup matches HomeActivity and Miaosha_web line for line.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.StatusBarLightMode(this);
        // findViews must come first, because setOnClickListener calls a method on privacy_back.
        findViews();
        setOnClickListener();
    }
    private void findViews(){
        privacy_back=findViewById(R.id.privacy_back);
    }
    private void setOnClickListener(){
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.privacy_back:
                        finish();
                        break;
                }
            }
        };
        privacy_back.setOnClickListener(listener);
    }
}
