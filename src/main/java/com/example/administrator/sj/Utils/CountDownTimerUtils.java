/*
 * Drives a resend-code button through a countdown shown on a TextView. Each onTick disables clicks
 * and shows the remaining whole seconds in gray, with the first two characters spanned red.
 * onFinish restores the resend prompt, clickability and black text, so the button can start
 * another countdown.
 */
package com.example.administrator.sj.Utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.example.administrator.sj.R;

/**
 * 倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {

    /**
     * 显示倒计时的控件
     */
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval){
        // 参数millisInFuture表示以毫秒为单位 倒计时的总数
        // 参数countDownInterval表示 间隔 多少毫秒 调用一次 onTick 方法
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    /**
     * Undoes every change onTick makes: the text, clickability and gray color.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);//重新获得点击
        mTextView.setTextColor(ContextCompat.getColor(mTextView.getContext(), R.color.black));
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);//设置不能点击
        // 59999 ms left truncates to 59, giving 59秒后可重新发送.
        mTextView.setText(millisUntilFinished / 1000 + "秒后可重新发送");//设置倒计时时间

        // Gray colors the whole text; the red span below overrides only its start.
        mTextView.setTextColor(ContextCompat.getColor(mTextView.getContext(), R.color.gray));
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());//获取按钮上的文字

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        // Range 0 to 2 covers the two digits for counts of 10 or more; for a one-digit count such
        // as 9 it also covers the 秒 after it.
        spannableString.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }
}
