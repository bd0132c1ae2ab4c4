/*
 * Moves download events from whatever thread reports them onto the main thread and applies them to
 * one of three targets: a picture-details screen, a template-details screen, or a list adapter.
 * Each public method posts a Message with its own `what` code to a Handler bound to the main
 * Looper. handleMessage switches on that code and changes views or refreshes the adapter. Picture
 * messages use mActivity, template messages use mTempActivity, and list messages use mAdapter. A
 * caller should therefore only send messages whose target it passed to the constructor. Messages
 * are handled one at a time, in the order they were posted.
 */
package com.briratec.humanchain.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briratec.humanchain.R;
import com.briratec.humanchain.modle.mine.personals.mybuy.MyBuyAdapter;
import com.briratec.humanchain.modle.mine.personals.mybuy.MyOrderAdapter;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;

/**
 * 显示UI
 */
public class UIDisplayer {
    /**
     * 作品认证下载进度更新
     */
    private static final int PIC_UPDATE_PROGRESS = 5;

    /**
     * 作品详情下载完成
     */
    private static final int DETAIL_DOWNLOAD_OK = 0;

    /**
     * 作品认证模板详情下载完成
     */
    private static final int TEMPLATE_DETAIL_DOWNLOAD_OK = 8;


    /**
     * 下载完成
     */
    private static final int DOWNLOAD_OK = 1;

    /**
     * 显示图片
     */
    private static final int DISPLAY_IMAGE = 6;


    /**
     * 下载失败
     */
    private static final int DOWNLOAD_FAIL = 2;
    /**
     * 下载中
     */
    private static final int DOWNLOAD_START = 3;
    /**
     * 显示信息
     */
    private static final int DISPLAY_INFO = 7;
    /**
     * adp下载进度更新
     */
    private static final int ADP_UPDATE_PROGRESS = 9;
    /**
     * 订单Adp下载进度更新
     */
    private static final int ORDER_ADP_UPDATE_PROGRESS = 10;
    /**
     * 作品认证状态下载失败
     */
    private static final int PIC_DOWNLOAD_FAIL = 22;
    /**
     * 模板认证更新下载进度
     */
    private static final int TEMPLATE_UPDATE_PROGRESS = 11;

    /**
     * 作品认证下载开始
     */
    private static final int PIC_DOWNLOAD_START = 20;


    /**
     * 模板下载开始
     */
    private static final int TEMPLATE_DOWNLOAD_START = 21;


    /**
     * 模板下载失败
     */
    private static final int TEMPLATE_DOWNLOAD_FAIL = 23;

    /**
     * Bound to the main Looper, so every view change below runs on the UI thread even when the
     * public methods are called from a download worker thread.
     */
    private Handler handler;

    /**
     * adp下载资源类型 1,我购买的 2.我上传的
     */
    private int mType;


    /**
     * Set only when the constructor gets a non-null picture screen. Otherwise it stays null, and
     * the picture cases in handleMessage must not be triggered.
     */
    private PictureDetailsAct mActivity;
    /**
     * Set only when the constructor gets a non-null template screen. Otherwise it stays null, and
     * the template cases in handleMessage must not be triggered.
     */
    private TemplateDetailsAct mTempActivity;

    /**
     * Assigned only when mType is 1 or 2. For any other type it stays null, so the adapter
     * messages (complete, fail, start and both adapter progress kinds) require type 1 or 2.
     */
    private BaseQuickAdapter mAdapter;


    /**
     * Any of the three targets may be null when the caller only needs messages for the others. The
     * type decides which concrete adapter class the adapter argument must be.
     */
    public UIDisplayer(BaseQuickAdapter adapter, PictureDetailsAct at, TemplateDetailsAct at2, int type) {
        mType = type;
        if (at != null) {

            mActivity = at;

        }
        if (at2 != null) {
            mTempActivity = at2;
        }


        // The casts require a MyBuyAdapter for type 1 and a MyOrderAdapter for type 2. A
        // mismatched adapter throws ClassCastException here, at construction.
        if (mType == 1) {
            mAdapter = (MyBuyAdapter) adapter;
        } else if (mType == 2) {
            mAdapter = (MyOrderAdapter) adapter;
        }


        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {

                    case DISPLAY_INFO:
                        break;

                    case DOWNLOAD_OK:
                        mAdapter.notifyDataSetChanged();
                        break;

                    case DETAIL_DOWNLOAD_OK://作品详情下载完成

                        // msg.obj carries the Integer boxed by downloadCompleteDetail. For
                        // example, status 1 shows the open icon with "打开", while 0 or any other
                        // value shows the download icon with "下载".
                        int downLoadStatus = (int) msg.obj;

                        mActivity.mProgressBasr.setVisibility(View.GONE);

                        mActivity.mImgStatus.setVisibility(View.VISIBLE);
                        mActivity.mTvStatus.setVisibility(View.VISIBLE);
                        // The local "downloadOk" broadcast is sent after the progress bar is
                        // hidden and before the icon and text are chosen.
                        AppUtils.sendLocalBroadcast(mActivity, new Intent("downloadOk"));

                        if (downLoadStatus == 1) {
                            mActivity.mImgStatus.setImageResource(R.mipmap.ic_white_open);
                            mActivity.mTvStatus.setText("打开");
                        } else {
                            mActivity.mImgStatus.setImageResource(R.mipmap.ic_white_down);
                            mActivity.mTvStatus.setText("下载");
                        }


                        break;


                    case TEMPLATE_DETAIL_DOWNLOAD_OK://模板详情下载完成

                        // Unlike the picture case, the broadcast here is sent before any view
                        // changes.
                        AppUtils.sendLocalBroadcast(mTempActivity, new Intent("downloadOk"));
                        int status = (int) msg.obj;


                        mTempActivity.mLoadProgressBasr.setVisibility(View.GONE);

                        mTempActivity.mImgStatus.setVisibility(View.VISIBLE);
                        mTempActivity.mTvStatus.setVisibility(View.VISIBLE);

                        if (status == 1) {
                            mTempActivity.mImgStatus.setImageResource(R.mipmap.ic_white_open);
                            mTempActivity.mTvStatus.setText("打开");
                        } else {
                            mTempActivity.mImgStatus.setImageResource(R.mipmap.ic_white_down);
                            mTempActivity.mTvStatus.setText("下载");
                        }

                        break;
                    case DOWNLOAD_FAIL:
                        mAdapter.notifyDataSetChanged();
                        ToastUtil.showShort("服务器开小差了，请稍候尝试");

                        break;


                    case PIC_UPDATE_PROGRESS:
                        // Reads arg1, not obj. downloadProgress stores the clamped value in both,
                        // so the bar always receives a value from 0 to 100.
                        int mProgress = msg.arg1;
                        mActivity.mProgressBasr.setCurrentProgress(mProgress);


                        break;

                    case TEMPLATE_UPDATE_PROGRESS:
                        int mProgress2 = msg.arg1;
                        Logger.show("responses", "progress下载进度" + "----------->" + mProgress2 + "%");
                        mTempActivity.mLoadProgressBasr.setCurrentProgress(mProgress2);

                        break;

                    case DISPLAY_IMAGE:
                        break;

                    // Puts the picture screen back into the same "download" state as a completion
                    // with a status other than 1, and also shows a server-error toast.
                    case PIC_DOWNLOAD_FAIL:
                        mActivity.mProgressBasr.setVisibility(View.GONE);
                        mActivity.mImgStatus.setVisibility(View.VISIBLE);
                        mActivity.mImgStatus.setImageResource(R.mipmap.ic_white_down);
                        mActivity.mTvStatus.setText("下载");
                        mActivity.mTvStatus.setVisibility(View.VISIBLE);
                        ToastUtil.showShort("服务器开小差了，请稍候尝试");
                        break;


                    case TEMPLATE_DOWNLOAD_FAIL:

                        mTempActivity.mLoadProgressBasr.setVisibility(View.GONE);

                        mTempActivity.mImgStatus.setVisibility(View.VISIBLE);
                        mTempActivity.mImgStatus.setImageResource(R.mipmap.ic_white_down);
                        mTempActivity.mTvStatus.setVisibility(View.VISIBLE);
                        mTempActivity.mTvStatus.setText("下载");

                        ToastUtil.showShort("服务器开小差了，请稍候尝试");
                        break;

                    case DOWNLOAD_START:
                        mAdapter.notifyDataSetChanged();
                        break;
                    case ADP_UPDATE_PROGRESS://下载中进度更新

                        // msg.obj is not clamped by downloadAdpProgress. The cast needs mAdapter
                        // to be a MyBuyAdapter, so this message only works with type 1.
                        int progress = (int) msg.obj;
                        ((MyBuyAdapter) mAdapter).setProgress(progress);
                        mAdapter.notifyDataSetChanged();

                        break;

                    case ORDER_ADP_UPDATE_PROGRESS://下载中进度更新

                        // This cast needs a MyOrderAdapter, so this message only works with type
                        // 2. The value reaches setProgress without clamping.
                        int progress2 = (int) msg.obj;
                        ((MyOrderAdapter) mAdapter).setProgress(progress2);
                        mAdapter.notifyDataSetChanged();

                        break;
                    case PIC_DOWNLOAD_START://作品下载刚开始

                        // Shows the download area, hides the status icon and shows the progress
                        // bar. The completion and failure cases reverse this by hiding the bar and
                        // showing the icon again.
                        mActivity.mLyDown.setVisibility(View.VISIBLE);
                        mActivity.mImgStatus.setVisibility(View.GONE);
                        mActivity.mProgressBasr.setVisibility(View.VISIBLE);

                        break;

                    case TEMPLATE_DOWNLOAD_START://下载刚开始

                        mTempActivity.mLyDown.setVisibility(View.VISIBLE);
                        mTempActivity.mImgStatus.setVisibility(View.GONE);
                        mTempActivity.mLoadProgressBasr.setVisibility(View.VISIBLE);
                        break;

                }

            }
        };

    }


    /**
     * 作品认证下载完成
     */
    public void downloadCompleteDetail(int status) {
        // The int status is autoboxed into msg.obj. The handler unboxes it with an (int) cast.
        handler.obtainMessage(DETAIL_DOWNLOAD_OK, status).sendToTarget();
    }

    /**
     * 模板下载完成
     */
    public void downloadCompleteDetailTemp(int status) {
        handler.obtainMessage(TEMPLATE_DETAIL_DOWNLOAD_OK, status).sendToTarget();
    }

    /**
     * 模板下载失败
     */
    public void downloadFailTemplate() {
        handler.obtainMessage(TEMPLATE_DOWNLOAD_FAIL).sendToTarget();
    }

    /**
     * 作品认证下载失败
     */
    public void downloadFailPic() {
        handler.obtainMessage(PIC_DOWNLOAD_FAIL).sendToTarget();
    }


    /**
     * 作品认证下载进度值更新
     */
    public void downloadProgress(int progressValue) {
        // Clamps the value to 0..100 before posting. For example, 120 becomes 100, -5 becomes 0,
        // and 42 is unchanged.
        if (progressValue > 100) {
            progressValue = 100;
        } else if (progressValue < 0) {
            progressValue = 0;
        }
        // The value goes into obj through obtainMessage and also into arg1. handleMessage reads
        // only arg1.
        Message msg = handler.obtainMessage(PIC_UPDATE_PROGRESS, progressValue);
        msg.arg1 = progressValue;
        msg.sendToTarget();
    }


    /**
     * 模板认证下载进度值更新
     */
    public void downloadProgres2(int progressValue) {
        // Same clamp as downloadProgress, applied to the template progress bar. For example, 150
        // is sent as 100.
        if (progressValue > 100) {
            progressValue = 100;
        } else if (progressValue < 0) {
            progressValue = 0;
        }
        Message msg = handler.obtainMessage(TEMPLATE_UPDATE_PROGRESS, progressValue);
        msg.arg1 = progressValue;
        msg.sendToTarget();
    }


    /**
     * 显示购买Adp进度
     */
    public void downloadAdpProgress(int progress) {
        // No clamping here, unlike the detail-screen progress methods. The raw value reaches
        // MyBuyAdapter.setProgress.
        handler.obtainMessage(ADP_UPDATE_PROGRESS, progress).sendToTarget();
    }


    /**
     * 显示订单Adp进度
     */
    public void downloadOrderAdpProgress(int progress) {
        handler.obtainMessage(ORDER_ADP_UPDATE_PROGRESS, progress).sendToTarget();
    }



    /**
     * 作品认证下载刚开始
     */
    public void picStartDownload() {
        handler.obtainMessage(PIC_DOWNLOAD_START).sendToTarget();
    }

    /**
     * 模板下载刚开始
     */
    public void templateStartDownload() {
        handler.obtainMessage(TEMPLATE_DOWNLOAD_START).sendToTarget();
    }

    /**
     * 下载完成
     */
    public void downloadComplete() {
        // Only refreshes the adapter. Per-row state must already be updated in the adapter's data
        // before this is called.
        handler.obtainMessage(DOWNLOAD_OK).sendToTarget();
    }


    /**
     * 显示下载失败提示
     */
    public void downloadFail() {
        handler.obtainMessage(DOWNLOAD_FAIL).sendToTarget();
    }


    /**
     * 显示图片
     */
    public void displayImage(Bitmap bitmap) {
        handler.obtainMessage(DISPLAY_IMAGE, bitmap).sendToTarget();
    }

    /**
     * 显示信息
     */
    public void displayInfo(String info) {
        handler.obtainMessage(DISPLAY_INFO, info).sendToTarget();
    }

    /**
     * 更新Adp下载状态
     */
    public void updateAdp() {
        // Posts DOWNLOAD_START, which does exactly what DOWNLOAD_OK does: it calls
        // notifyDataSetChanged on mAdapter.
        handler.obtainMessage(DOWNLOAD_START).sendToTarget();
    }

}
