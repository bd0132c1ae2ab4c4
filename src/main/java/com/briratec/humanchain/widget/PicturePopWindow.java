/*
 * Shows a bottom-anchored dialog, built from widget_picture_pop, with three choices, and passes
 * the user's choice to an OpenCameraListener. The take-photo and album views call openCamera and
 * openAblum. The cancel view and a touch outside only dismiss the dialog.
 */
package com.briratec.humanchain.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.briratec.humanchain.R;

/**
 * Bottom sheet that asks where a picture comes from: 拍照 calls openCamera, 从相册选择 calls
 * openAblum, 取消 just closes. The sheet closes after either choice.
 */
public class PicturePopWindow extends Dialog implements View.OnClickListener {

    /**
     * Receives the user's choice of picture source.
     */
    public interface OpenCameraListener {
        void openCamera();

        void openAblum();
    }

    private final OpenCameraListener mListener;

    public PicturePopWindow(Activity context, OpenCameraListener listener) {
        super(context);
        mListener = listener;
        // Must run before setContentView, because Android accepts window features only until
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_picture_pop, null);
        setContentView(view);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_choose_album).setOnClickListener(this);
        view.findViewById(R.id.tv_picture_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);

        // Pins the sheet to the bottom at full screen width. The transparent window background
        // lets the layout's own background show.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the sheet is already closing when the listener opens the camera or
        // gallery. The cancel id matches neither branch and only closes the sheet.
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_take_photo) {
            mListener.openCamera();
        } else if (id == R.id.tv_choose_album) {
            mListener.openAblum();
        }
    }
}
