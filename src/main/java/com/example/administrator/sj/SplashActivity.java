/*
 * Shows a splash screen for about two seconds, then opens HomeActivity and closes itself. onCreate
 * sets up the window, reads the saved token and schedules GO_MAIN on mhandler with a 2000 ms
 * delay. When that message is handled, goMain starts HomeActivity and finishes, so Back does not
 * return here.
 */
package com.example.administrator.sj;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.example.administrator.sj.Utils.StatusBarUtil;

public class SplashActivity extends AppCompatActivity {
    /**
     * Read from the user preferences; "defaultname" is stored here when no token is saved. It is
     * only logged.
     */
    String token;
    String path;
    private static final int GO_Log = 101;
    private static final int GO_MAIN = 300;
    /**
     * Delay in milliseconds before GO_MAIN is handled: 2000 ms, or 2 seconds.
     */
    private static final int TIME = 2000;
    private RelativeLayout splashlayout;
    /**
     * Bound to the main looper, so goMain runs on the UI thread after the delay.
     */
    Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case GO_Log:
                    goLog();
                    break;
                case GO_MAIN:
                    Log.e("splash","正在");
                    goMain();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.StatusBarLightMode(this);
        SharedPreferences sp=getSharedPreferences("user",MODE_PRIVATE);
        token=sp.getString("token","defaultname");
        Log.e("token",token);
        // The delayed message is what moves the app on. If onDestroy removes it first,
        // HomeActivity is not opened.
        mhandler.sendEmptyMessageDelayed(GO_MAIN,TIME);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early, e.g. with Back, must not open HomeActivity afterwards.
        mhandler.removeMessages(GO_MAIN);
        super.onDestroy();
    }

    private void goLog() {
    }

    /**
     * finish() after startActivity takes the splash off the back stack.
     */
    private void goMain() {
        Intent intent=new Intent(SplashActivity.this,HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
