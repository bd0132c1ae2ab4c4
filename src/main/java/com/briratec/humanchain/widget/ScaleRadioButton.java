/*
 * Radio button that shows one of two bitmap icons above its text, swapping them as the checked
 * state changes, and dims itself while an unchecked button is being pressed. Callers pass both
 * icons as Base64 strings plus a size through setBitmap. After that, every setChecked call resizes
 * the matching icon to that size and sets it as the top compound drawable. Until both icons exist,
 * setChecked behaves like the base class.
 */
package com.briratec.humanchain.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RadioButton;

import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.DisplayUtils;

/**
 * Description:自定义的radiobutton,默认为带灰色图标
 */
public class ScaleRadioButton extends RadioButton {

    /**
     * Icons for the checked and unchecked states, built by setBitmap; either stays null if its
     * string was empty.
     */
    Drawable drawable, nodrawable;
    /**
     * Icon size passed to DisplayUtils.dp2px to get the square bounds each icon is drawn with.
     */
    int dp;

    public ScaleRadioButton(Context context) {
        super(context);
    }

    public ScaleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setChecked(boolean check) {
        super.setChecked(check);
        // Until setBitmap has supplied both icons, only the base checked state changes.
        if (this.drawable == null || this.nodrawable == null) {
            return;
        }
        if (check) {
            // Bounds are set on every swap because setCompoundDrawables, unlike the
            // WithIntrinsicBounds variant, draws with whatever bounds the drawable already
            // carries.
            this.drawable.setBounds(0, 0,
                    DisplayUtils.dp2px(getContext(), this.dp),
                    DisplayUtils.dp2px(getContext(), this.dp));
            setCompoundDrawables(null, this.drawable, null, null);
        } else {
            this.nodrawable.setBounds(0, 0,
                    DisplayUtils.dp2px(getContext(), this.dp),
                    DisplayUtils.dp2px(getContext(), this.dp));
            setCompoundDrawables(null, this.nodrawable, null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Half alpha marks an unchecked button as pressed; a checked one keeps full alpha.
                if (!isChecked()) {
                    setAlpha(0.5f);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger slides off the view, isPressed turns false and alpha returns to
                // 1.
                if (isPressed()) {
                    if (!isChecked()) {
                        setAlpha(0.5f);
                    }
                } else {
                    setAlpha(1f);
                }
                break;
            case MotionEvent.ACTION_UP:
                setAlpha(1f);
                break;
        }
        // Passing the event on keeps the base press, click and check handling.
        return super.onTouchEvent(event);
    }

    /**
     * 设置图标
     */
    public void setBitmap(String selectBase64, String unselectBase64, int dp) {
        this.dp = dp;
        if (!TextUtils.isEmpty(selectBase64)) {
            Bitmap selectBit = AppUtils.base64ToBitmap(selectBase64);
            drawable = new BitmapDrawable(getResources(), selectBit);
        }
        if (!TextUtils.isEmpty(unselectBase64)) {
            Bitmap unSelectBit = AppUtils.base64ToBitmap(unselectBase64);
            nodrawable = new BitmapDrawable(getResources(), unSelectBit);
            // The unchecked icon is shown at once, whatever the current checked state; the checked
            // icon first appears on the next setChecked(true).
            nodrawable.setBounds(0, 0,
                    DisplayUtils.dp2px(getContext(), dp),
                    DisplayUtils.dp2px(getContext(), dp));
            setCompoundDrawables(null, nodrawable, null, null);
        }
    }
}
