/*
 * Runs a countdown that shows a skip label with the remaining whole seconds on a TextView.
 * CountDownTimer calls onTick once per interval; each tick makes the view unclickable, writes the
 * label, and applies white both as the text color and as a span over the first five characters.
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
public class CountDownTimerIntentUtils extends CountDownTimer {

    /**
     * 显示倒计时的控件
     */
    private TextView mTextView;

    /**
     * The view is kept for the timer's whole life and rewritten on every tick.
     */
    public CountDownTimerIntentUtils(TextView textView, long millisInFuture, long countDownInterval){
        // 参数millisInFuture表示以毫秒为单位 倒计时的总数
        // 参数countDownInterval表示 间隔 多少毫秒 调用一次 onTick 方法
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    /**
     * Does nothing when the count ends, so the view keeps the last tick's label and stays
     * unclickable.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onFinish() {
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);//设置不能点击
        // Integer division truncates, so 4999 ms left shows as 跳过(4).
        mTextView.setText("跳过("+  millisUntilFinished / 1000 + ")");//设置倒计时时间

        mTextView.setTextColor(ContextCompat.getColor(mTextView.getContext(), R.color.white));
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());//获取按钮上的文字

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
        // Range 0 to 5 covers the whole label for a one-digit count, since 跳过(4) is five
        // characters; with two digits the closing bracket falls outside the span.
        spannableString.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }
}
