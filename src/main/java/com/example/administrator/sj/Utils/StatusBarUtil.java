package com.example.administrator.sj.Utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar helper: a light status bar with dark icons.
 */
public class StatusBarUtil {

    public static void StatusBarLightMode(Activity activity) {
        // Dark status bar icons exist from Android 6.0 (API 23) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
