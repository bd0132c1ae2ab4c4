/*
 * Full-screen pager for a list of image URLs passed in the intent, opening at a given position.
 * Each page is a ZoomImageView that Glide fills as a bitmap, and that bitmap is also kept in
 * mBitmapList at the page's index. The save button writes the bitmap at mCurrentPosition to the
 * camera folder as a JPEG, but only once write permission is granted. Page changes update
 * mCurrentPosition and send the 1-based position as a local broadcast with action "zoomPosition".
 * Page start and end are reported to the analytics agent in onResume and onPause.
 */
package com.briratec.humanchain.modle.picture;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;
import com.briratec.humanchain.widget.ZoomImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZoomImageAct extends RxBaseActivity implements ViewPager.OnPageChangeListener {
    private static final int REQUEST_CODE_SAVE_IMG = 10;
    private List<String> mImgaes = null;
    @BindView(R.id.zoom_image)
    ZoomImageView mImg;
    @BindView(R.id.btn_save_image)
    ImageView mImgSave;
    @BindView(R.id.my_viewpager)
    ViewPager mViewpager;
    /**
     * Holds the view created for each page index, so destroyItem can remove the matching one from
     * the container.
     */
    private ImageView[] imageViews = null;
    Bitmap mBitmap = null;
    /**
     * Saving reads this list at mCurrentPosition and refuses a null slot.
     */
    List<Bitmap> mBitmapList = new ArrayList<>();
    private int mCurrentPosition;
    String mUrl;
    String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * The list travels as a Serializable extra, so the caller must pass a serializable List such
     * as ArrayList; initViews casts it back.
     */
    public static Intent newIntent(Context pContext, List<String> imageList, int pPosition) {
        Intent intent = new Intent(pContext, ZoomImageAct.class);
        intent.putExtra("images", (Serializable) imageList);
        intent.putExtra("position", pPosition);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_zoom_image;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initViews(Bundle pSavedInstanceState) {
        // This is an unchecked cast, and a missing "images" extra makes the size lookup below
        // throw.
        mImgaes = (List<String>) getIntent().getSerializableExtra("images");
        int position = getIntent().getIntExtra("position", 0);
        imageViews = new ImageView[mImgaes.size()];
        // one slot per page, filled when that page's bitmap is loaded
        for (int i = 0; i < mImgaes.size(); i++) {
            mBitmapList.add(null);
        }
        mCurrentPosition = position;
        mViewpager.setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return imageViews.length;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(imageViews[position]);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a fresh view. The bitmap callback fills this position's slot, and
                // its arrival also makes the save button visible.
                final ZoomImageView zoomInageView = new ZoomImageView(getApplicationContext());
                SimpleTarget imageTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        mBitmapList.set(position, bitmap);
                        zoomInageView.setImageBitmap(bitmap);
                        mImgSave.setVisibility(View.VISIBLE);
                    }
                };
                Glide.with(ZoomImageAct.this)
                        .asBitmap()
                        .load(mImgaes.get(position))
                        .into(imageTarget);
                container.addView(zoomInageView);
                imageViews[position] = zoomInageView;
                return zoomInageView;
            }

        });
        // The start page is set before the listener is added, so onPageSelected does not fire for
        // it; that is why mCurrentPosition was assigned directly above.
        mViewpager.setCurrentItem(position);

        mViewpager.addOnPageChangeListener(this);
    }


    @OnClick({R.id.nv_back, R.id.btn_save_image})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_image:
                // The save goes ahead only if write permission is already granted. Otherwise a
                // request is made and the click returns, so the user has to tap again after
                // granting.
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
                }
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                100);
                    }
                    return;
                }
                // Refuses a page whose bitmap has not loaded yet.
                if (mBitmapList.size() <= mCurrentPosition || mBitmapList.get(mCurrentPosition) == null) {
                    ToastUtil.showShort("保存失败");
                    return;
                }
                if (saveImageToGallery(this, mBitmapList.get(mCurrentPosition))) {
                    ToastUtils.toastView(this, R.mipmap.ic_pic_save_success, "图片已保存");
                } else {
                    ToastUtils.toastView(this, R.mipmap.ic_pic_save_fail, "图片保存失败");
                }
                break;
            case R.id.nv_back:
                finish();
                break;

        }
    }

    /**
     * Writes bmp as a JPEG at quality 60 into DCIM/Camera on external storage, named by the
     * current time in milliseconds, then broadcasts a media scan for the file. It returns the
     * result of compress, or false if opening or writing the stream throws.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        //保存图片到sd卡上
        //首先保存图片
        String fileName;
        File file;
        String storePath = Environment.getExternalStorageDirectory() +
                File.separator +
                Environment.DIRECTORY_DCIM +
                File.separator +
                "Camera" +
                File.separator;
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            // If the directory still does not exist after this, opening the stream below throws
            // and the method returns false.
            appDir.mkdir();
        }
        fileName = System.currentTimeMillis() + ".jpg";
        file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);//第二个参数，是你想保存图片的质量.
            fos.flush();//- 刷新此缓冲区的输出流。
            fos.close();//关闭此输出流并释放与此流相关联的任何系统资源
            Uri uri = Uri.fromFile(file);
            // The scan broadcast is sent even when compress returned false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZoomImageAct");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZoomImageAct");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the save target in step with the visible page. The broadcast position is 1-based,
        // so page index 2 is sent as 3.
        mCurrentPosition = position;
        Intent intent = new Intent();
        intent.putExtra("zoomPos", position + 1);
        intent.setAction("zoomPosition");
        AppUtils.sendLocalBroadcast(this, intent);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }
}
