/*
 * Shows a screen built from layout_fm_details and stretches its two linear layouts so that each
 * one is exactly as wide as the display.
 */
package com.briratec.humanchain.modle.fm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;

public class AuthorInfoAct extends RxBaseActivity {

    @BindView(R.id.ly_one)
    LinearLayout mLyOne;
    @BindView(R.id.ly_two)
    LinearLayout mLyTwo;

    /**
     * Builds the launch intent, carrying the given id under the "proId" extra.
     */
    public static Intent newIntent(Context context, String proId) {
        Intent intent = new Intent(context, AuthorInfoAct.class);
        intent.putExtra("proId", proId);
        return intent;
    }


    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //得到屏幕的宽和高

        DisplayMetrics dm = new DisplayMetrics();
        // On a 1080-pixel-wide display, both layouts become 1080 px wide with wrapping height.
        // They share one LayoutParams object, so a later change to it affects both.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        //两个布局的宽度设为屏幕宽度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLyOne.setLayoutParams(layoutParams);
        mLyTwo.setLayoutParams(layoutParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fm_details;
    }
}
