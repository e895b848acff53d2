/*
 * Builds the home menu. onCreate lays out activity_home, makes the status bar translucent, locks
 * portrait and asks StatusBarUtil for dark status icons. It then finds the four entry TextViews
 * and gives them one shared click listener. The listener picks the screen to start from the tapped
 * view's id, and starting it leaves Home in the task below the new screen.
 */
package com.example.administrator.sj;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.sj.Utils.StatusBarUtil;
import com.example.administrator.sj.message.MsgList;

/**
 * The screen after the splash: one entry each for 拼团, 秒杀, 直播 and 消息.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Filled by findViews. setOnClickListener dereferences all four, so findViews must run after
     * setContentView and before setOnClickListener.
     */
    TextView home_pintuan,home_miaosha,home_zhibo,home_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The same translucent status, portrait and light-status setup is repeated in Miaosha_web
        // and PrivacyActivity.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.StatusBarLightMode(this);
        // Order matters: the views must exist before listeners are attached to them.
        findViews();
        setOnClickListener();
    }
    private void findViews(){
        home_pintuan=findViewById(R.id.home_pintuan);
        home_miaosha=findViewById(R.id.home_miaosha);
        home_zhibo=findViewById(R.id.home_zhibo);
        home_msg=findViewById(R.id.home_msg);
    }
    private void setOnClickListener(){
        // One listener serves all four entries. An id outside the switch falls through and does
        // nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The 拼团 entry (home_pintuan) opens Miaosha and the 秒杀 entry (home_miaosha)
                    // opens SeckillActivity, which is the mapping AppFlowTest checks.
                    case R.id.home_pintuan:
                        startActivity(new Intent(HomeActivity.this, Miaosha.class));
                        break;
                    case R.id.home_miaosha:
                        startActivity(new Intent(HomeActivity.this, SeckillActivity.class));
                        break;
                    case R.id.home_zhibo:
                        startActivity(new Intent(HomeActivity.this, ZhiboActivity.class));
                        break;
                    case R.id.home_msg:
                        startActivity(new Intent(HomeActivity.this, MsgList.class));
                        break;
                }
            }
        };
        home_pintuan.setOnClickListener(listener);
        home_miaosha.setOnClickListener(listener);
        home_zhibo.setOnClickListener(listener);
        home_msg.setOnClickListener(listener);
    }
}
