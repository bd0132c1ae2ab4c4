/*
 * Downloads an MP3 with the DUtil downloader into a given folder, reports its progress to the
 * screens, and records finished files in the local audio database. A client binds, gets the
 * service through DownloadFmBinder and calls startDownload. Progress goes out as a local broadcast
 * carrying the url and the audio id. Completion and errors send an "updatgeUI" broadcast.
 * resumeDownload, getProgress and getDownloadInfo query the DownloadManger singleton by key, and
 * mContext, set in onCreate, must exist before any of them runs.
 */
package com.briratec.humanchain.modle.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.othershe.dutil.DUtil;
import com.othershe.dutil.callback.DownloadCallback;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.download.DownloadManger;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.sunshine.dao.db.AudioBeanDao;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.AudioDaoUtils;
import com.briratec.humanchain.utils.ToastUtil;

import java.io.File;

public class DownloadMp3Service extends Service {
    /**
     * The service itself, used as the Context for DUtil and DownloadManger; it is null until
     * onCreate runs.
     */
    private Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps Service's default start mode; no extras are read from the intent, and work starts
        // only through the bound methods.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadFmBinder();
    }

    /**
     * Returned from onBind so a client in the same process can call startDownload and the query
     * methods directly on this instance.
     */
    public class DownloadFmBinder extends Binder {
        public DownloadMp3Service getService() {
            return DownloadMp3Service.this;
        }
    }

    public void startDownload(String path, final String name, final String url, final MaterialBean m) {
        // The file is saved as name + ".mp3" under path, split into three child tasks; every event
        // of this download comes back through the anonymous callback below.
        DUtil.init(mContext).path(path).name(name + ".mp3").url(url).childTaskCount(3).build()
                .start(new DownloadCallback() {
                    @Override
                    public void onWait() {
                    }

                    @Override
                    public void onStart(long fileSize, long downloadSize, float percent) {

                    }

                    @Override
                    public void onProgress(long curSize, long totalSize, float progress) {
                        Intent intent = new Intent();
                        // The float progress is cut to an int, e.g. 42.7 becomes 42; url and
                        // audioId let receivers find which row to update.
                        intent.putExtra("progress", (int) progress);
                        intent.putExtra("url", url);
                        intent.putExtra("audioId", m.getAudio_id());
                        intent.setAction("update_progress_bars");
                        AppUtils.sendLocalBroadcast(RxBaseActivity.mActivity, intent);
                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onFinish(File file) {
                        ToastUtil.showShort("下载完成");
                        String absolutePath = file.getAbsolutePath();
                        AudioDaoUtils audioDaoUtils = new AudioDaoUtils(RxBaseActivity.mActivity);
                        // The row is written only when the bean's title equals the download name;
                        // otherwise the finished file is not recorded.
                        if (m.getTitle().equals(name)) {
                            // Looks up the manager by the file's absolute path; when it holds no
                            // current data for that key the stored progress is -1.
                            int progress = (int) getProgress(absolutePath);
                            String download_productid = m.getDownload_productid();
                            // The product id is the text before the first dot, e.g. "15.00" gives
                            // 15; a value with no dot makes substring throw.
                            int product_id = Integer.parseInt(download_productid.substring(0, download_productid.indexOf(".")));
                            int id = m.getAudio_id();
                            String audiotitle = m.getTitle();
                            String playerUrl = "";
                            String cover_image_src = m.getCover_image_src();
                            long playerDuration = 0;
                            int playerCurrentPosition = 0;
                            String download_order = m.getDownload_order();
                            if (audioDaoUtils.insertAudio(new AudioBeanDao(null, id, "", absolutePath, progress, playerUrl, playerDuration, playerCurrentPosition, "", product_id, audiotitle, cover_image_src, download_order))) {
                                // State 1 marks a successful insert and 0 a failed one; both
                                // branches then cancel the manager entry for the path and ask the
                                // screens to refresh.
                                m.setDownloadState(1);
                                DownloadManger.getInstance(mContext).cancel(absolutePath);
                                AppUtils.sendLocalBroadcast(RxBaseActivity.mActivity, new Intent("updatgeUI"));
                            } else {
                                m.setDownloadState(0);
                                DownloadManger.getInstance(mContext).cancel(absolutePath);
                                AppUtils.sendLocalBroadcast(RxBaseActivity.mActivity, new Intent("updatgeUI"));
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // On error the entry is cancelled by url, the key this download was
                        // started with, and the screens refresh before the toast.
                        DownloadManger.getInstance(mContext).cancel(url);
                        AppUtils.sendLocalBroadcast(RxBaseActivity.mActivity, new Intent("updatgeUI"));
                        ToastUtil.showShort("服务器开小差了，请稍候尝试");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void resumeDownload(String url) {
        // Continues a download the manager already knows under this key.
        DownloadManger.getInstance(mContext).resume(url);
    }

    /**
     * 返回该音频的下载进度
     */
    public float getProgress(String url) {
        // Returns the manager's in-memory percentage, or -1 when it has no data, so callers can
        // tell "unknown" apart from 0.
        if (DownloadManger.getInstance(mContext).getCurrentData(url) != null){
            return DownloadManger.getInstance(mContext).getCurrentData(url).getPercentage();
        }else {
            return -1;
        }
    }

    /**
     * 根据音频的下载路径获取该音频的下载信息
     */
    public DownloadData getDownloadInfo(String url){
        // Reads the download record from the manager's database rather than its in-memory state,
        // so it can differ from what getProgress returns.
        DownloadData downloadData = DownloadManger.getInstance(mContext).getDbData(url);
        return downloadData;
    }

}
