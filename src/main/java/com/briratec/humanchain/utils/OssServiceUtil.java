/*
 * Downloads a batch of purchased items from an OSS bucket to local storage, records each saved
 * file in the local database, and reports progress and outcome through a UIDisplayer. A caller
 * hands a list to startDownload or startDownload2. The list is kept in a field, and a message
 * carrying a category value is posted to a main-looper Handler. The handler walks the list and
 * starts one asynchronous get per item that has a non-blank object name. Each request's callbacks
 * write the stream to disk, set the item's flags and remove it from the shared list. The DOWNLOADS
 * path also casts the activity to MyOrderAct and reports the remaining list to it.
 */
package com.briratec.humanchain.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.briratec.humanchain.entity.MineBuyBean;
import com.briratec.humanchain.entity.MyOrderBeans;
import com.briratec.humanchain.modle.mine.personals.mybuy.MyOrderAct;
import com.briratec.humanchain.sunshine.dao.db.FileBean;
import com.briratec.humanchain.sunshine.dao.db.FileDaoUtils;

import java.util.List;

public class OssServiceUtil {
    private Activity mActivity;
    /**
     * Reassigned for each started request, so after a batch it refers only to the last one
     * started.
     */
    public OSSAsyncTask task;
    public OSS mOss;
    private String mBucket;
    private UIDisplayer mUIDisplayer;
    private Handler handler;
    /**
     * Held by reference, not copied, so items the callbacks remove also disappear from the
     * caller's list.
     */
    private List<MineBuyBean> mLists;
    private List<MyOrderBeans> mLists2;
    /**
     * Category given to the constructor; only the DOWNLOADS failure callback reads it, while the
     * other paths use the value carried in the message.
     */
    private int mType;
    /**
     * Message codes that select which list the handler walks.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOADS = 2;
    private List<MineBuyBean> mBuyLists;

    public OssServiceUtil(Activity activity, OSS oss, String bucket, UIDisplayer uiDisplayer, int type) {
        mActivity = activity;
        mOss = oss;
        mBucket = bucket;
        mUIDisplayer = uiDisplayer;
        mType = type;
        // Bound to the main looper, so the loops below run on the main thread whichever thread
        // calls startDownload.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case DOWNLOAD:
                        // msg.obj is the boxed Integer posted by startDownload; casting unboxes
                        // it, and every callback in this case sets the item's category back to it.
                        int type1 = (int) msg.obj;

                        // With an empty list nothing is requested and no UIDisplayer method is
                        // called.
                        if (mLists.size() > 0) {
                            for (int i = 0; i < mLists.size(); i++) {
                                String objName = mLists.get(i).getObjName();
                                String fileName = mLists.get(i).getFileName();
                                // mItem and fileName are captured by the callbacks below, so each
                                // request updates its own item after the loop has moved on.
                                MineBuyBean mItem = mLists.get(i);
                                // An item with a null or empty object name is skipped, and later
                                // items in the list are still started.
                                if (objName != null&&!objName.equals("")) {
                                    GetObjectRequest get = new GetObjectRequest(mBucket, objName);
                                    // Asks the SDK to verify the downloaded data with a CRC64
                                    // checksum.
                                    get.setCRC64(OSSRequest.CRC64Config.YES);
                                    get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                                        @Override
                                        public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                                            // Multiplying before dividing keeps the long
                                            // arithmetic from truncating to zero: 250 of 1000
                                            // bytes gives 25000 / 1000 = 25.
                                            int progress = (int) (100 * currentSize / totalSize);
                                            mUIDisplayer.downloadAdpProgress(progress);
                                            Logger.show("response", mItem.getProductid() + "progress下载进度----------->" + progress + "%");
                                        }
                                    });
                                    // This only starts the request; the loop goes on to the next
                                    // item without waiting for this one to finish.
                                    task = mOss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                                        @Override
                                        public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                                            // The response stream is written into the rrlFile
                                            // folder under FileUtil.SDPATH, and the boolean result
                                            // picks the branch below.
                                            boolean isCompleteSuccess = FileUtil.write(result.getObjectContent(), fileName, FileUtil.SDPATH + "rrlFile");
                                            // The local path is built before the write result is
                                            // checked, but it is stored only on success.
                                            String path = FileUtil.path("rrlFile", fileName);
                                            if (isCompleteSuccess) {
                                                String shopname = mItem.getShopname();
                                                String productname = mItem.getProductname();
                                                int productid = mItem.getProductid();
                                                int download_productid = mItem.getDownload_productid();
                                                String download_order = mItem.getDownload_order();
                                                int user_id = mItem.getUser_id();
                                                String user_image_src = mItem.getUser_image_src();
                                                String license = mItem.getLicense();
                                                int category = mItem.getCategory();
                                                String cover_image_src = mItem.getCover_image_src();
                                                String username = mItem.getUsername();
                                                String prict = mItem.getPrict();

                                                FileDaoUtils fileDaoUtils = new FileDaoUtils(mActivity);
                                                // The record copies the item's metadata plus the
                                                // local path and file name; its first argument is
                                                // passed as null.
                                                FileBean fileBean = new FileBean(null, shopname, productname, productid, download_productid, download_order, user_id, user_image_src, license, category, cover_image_src, username, prict, path, fileName);
                                                // The row is updated by download_productid, and the
                                                // item is marked downloaded only if that update
                                                // reports success, even though the file was already
                                                // written.
                                                boolean id = fileDaoUtils.updateById(download_productid, fileBean);
                                                if (id)
                                                    mItem.setDownload(true);
                                                else
                                                    mItem.setDownload(false);
                                                mItem.setCategory(type1);
                                                mUIDisplayer.downloadComplete();
                                            } else {
                                                // When the write fails, the item is marked not
                                                // downloaded but downloadComplete is still
                                                // signalled; the DOWNLOADS path calls downloadFail
                                                // in the same case.
                                                mItem.setCategory(type1);
                                                mItem.setDownload(false);
                                                mUIDisplayer.downloadComplete();
                                            }
                                            // The item is removed whether or not the save
                                            // succeeded; an item whose request fails never reaches
                                            // this line and stays in the list.
                                            mLists.remove(mItem);
                                        }

                                        @Override
                                        public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                            // 请求异常
                                            if (clientException != null) {
                                                // 本地异常
                                                clientException.printStackTrace();
                                                clientException.toString();
                                            }
                                            if (serviceException != null) {
                                                // 服务异常

                                                serviceException.toString();

                                            }
                                            // On a client or service failure the item is marked
                                            // not downloaded, gets its category back, and the user
                                            // sees a toast.
                                            mItem.setDownload(false);
                                            mItem.setCategory(type1);
                                            mUIDisplayer.downloadFail();
                                            ToastUtil.showShort("下载失败");
                                        }
                                    });
                                }else {
                                    continue;
                                }

                            }

                        }
                        break;
                    case DOWNLOADS:
                        // Same flow as DOWNLOAD, but for order beans, with order-specific progress
                        // reporting and a toast after each save.
                        int types = (int) msg.obj;

                        if (mLists2.size() > 0) {
                            for (int i = 0; i < mLists2.size(); i++) {
                                String objName = mLists2.get(i).getObjName();
                                String fileName = mLists2.get(i).getFileName();
                                MyOrderBeans mItem = mLists2.get(i);
                                // As above, an item with a blank object name is skipped.
                                if (objName != null&&!objName.equals("")) {
                                    GetObjectRequest get = new GetObjectRequest(mBucket, objName);
                                    get.setCRC64(OSSRequest.CRC64Config.YES);
                                    get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                                        @Override
                                        public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                                            int progress = (int) (100 * currentSize / totalSize);
                                            mUIDisplayer.downloadOrderAdpProgress(progress);
                                        }
                                    });
                                    task = mOss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                                        @Override
                                        public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                                            boolean isCompleteSuccess = FileUtil.write(result.getObjectContent(), fileName, FileUtil.SDPATH + "rrlFile");
                                            String path = FileUtil.path("rrlFile", fileName);
                                            if (isCompleteSuccess) {
                                                String shopname = mItem.getShopname();
                                                String productname = mItem.getProductname();
                                                int productid = mItem.getProductid();
                                                int download_productid = mItem.getDownload_productid();
                                                String download_order = mItem.getDownload_order();
                                                int user_id = mItem.getUser_id();
                                                // Order beans supply the author image where buy
                                                // beans supply the user image; both go into the same
                                                // FileBean field.
                                                String user_image_src = mItem.getAuthor_image_src();
                                                String license = mItem.getLicense();
                                                int category = mItem.getCategory();
                                                String cover_image_src = mItem.getCover_image_src();
                                                String username = mItem.getUsername();
                                                String prict = mItem.getPrict();

                                                FileDaoUtils fileDaoUtils = new FileDaoUtils(mActivity);
                                                FileBean fileBean = new FileBean(null, shopname, productname, productid, download_productid, download_order, user_id, user_image_src, license, category, cover_image_src, username, prict, path, fileName);
                                                boolean id = fileDaoUtils.updateById(download_productid, fileBean);
                                                if (id)
                                                    mItem.setDownload(true);
                                                else
                                                    mItem.setDownload(false);
                                                mItem.setCategory(types);
                                                mUIDisplayer.downloadComplete();
                                                ToastUtil.showShort("下载保存成功");
                                            } else {
                                                // A failed write here reports downloadFail, whereas
                                                // the DOWNLOAD path reports downloadComplete.
                                                mItem.setDownload(false);
                                                mItem.setCategory(types);
                                                mUIDisplayer.downloadFail();
                                                ToastUtil.showShort("下载保存失败");
                                            }
                                            // After removal, the remaining list goes to the
                                            // activity's checkIsCom, so the constructor's activity
                                            // must be a MyOrderAct whenever startDownload2 is
                                            // used.
                                            mLists2.remove(mItem);
                                            ((MyOrderAct)mActivity).checkIsCom(mLists2);
                                        }

                                        @Override
                                        public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                            // 请求异常
                                            if (clientException != null) {
                                                // 本地异常
                                                clientException.printStackTrace();
                                                clientException.toString();
                                            }
                                            if (serviceException != null) {
                                                // 服务异常

                                                serviceException.toString();

                                            }
                                            mItem.setDownload(false);
                                            // Here the category comes from the constructor's
                                            // mType, not from the message value used in onSuccess.
                                            mItem.setCategory(mType);
                                            mUIDisplayer.downloadFail();

                                            ToastUtil.showShort("下载失败");
                                        }
                                    });
                                }else {
                                    continue;
                                }

                            }

                        }
                        break;
                }
            }

            ;
        };
    }

    /**
     * Replaces mLists with the given list and posts the work, so requests start on a later
     * main-loop turn, not inside this call; the list must not be null because the handler reads
     * its size.
     */
    public void startDownload(int type, List<MineBuyBean> list) {
        mLists = list;
        handler.obtainMessage(DOWNLOAD, type).sendToTarget();

    }
    /**
     * Same as startDownload, for order lists handled in the DOWNLOADS case.
     */
    public void startDownload2(int type, List<MyOrderBeans> list) {
        mLists2 = list;
        handler.obtainMessage(DOWNLOADS, type).sendToTarget();

    }

}
