/*
 * Downloads audio by vid through the Aliyun VOD download manager and saves each finished download
 * as a row in the local audio database. onCreate registers a listener and a source-refresh
 * callback. A client then fills downloadItems (vid to MaterialBean) and calls setDownLoadSource,
 * which stores the source statically and asks the manager to prepare it. The listener passes every
 * event to a private handler. Prepare either marks an already complete item or queues and starts
 * it. Progress is broadcast. Completion inserts a row and drops the item from the map. Errors
 * reset the item's state and may prepare the source again.
 */
package com.briratec.humanchain.modle.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshVidSourceCallback;
import com.aliyun.vodplayer.media.AliyunVidSource;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.sunshine.dao.db.AudioBeanDao;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.AudioDaoUtils;
import com.briratec.humanchain.utils.NetWatchdog;
import com.briratec.humanchain.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * description 下载音频的服务
 * <p>
 * 处理音频下载的数据库插入
 */

public class FmDownloadService extends Service {
    /**
     * Singleton from AliyunDownloadManager, obtained with the current activity; every prepare,
     * add, start and remove call goes through it.
     */
    private AliyunDownloadManager downloadManager;
    /**
     * Kept so onDestroy can unregister the same listener instance it added.
     */
    private AliyunDownloadInfoListener downloadInfoListener;
    /**
     * Static so the static MyRefreshVidSourceCallback can return it; each setDownLoadSource call
     * replaces it, so only the latest source is held.
     */
    static AliyunVidSource mVidSource;

    public Map<String, MaterialBean> getDownloadItems() {
        return downloadItems;
    }

    public void setDownloadItems(Map<String, MaterialBean> downloadItems) {
        this.downloadItems = downloadItems;
    }

    /**
     * Keyed by vid and matched against the vid of each media info the manager reports; entries are
     * removed once a completion is handled.
     */
    public Map<String, MaterialBean> downloadItems = new HashMap<>();
    /**
     * Updated by onProgresss with the media info of the latest progress event.
     */
    private AliyunDownloadMediaInfo mDownloadAliInfo;

    public AliyunDownloadMediaInfo getmDownloadAliInfo() {
        return mDownloadAliInfo;
    }

    public void setmDownloadAliInfo(AliyunDownloadMediaInfo mDownloadAliInfo) {
        this.mDownloadAliInfo = mDownloadAliInfo;
    }

    /**
     * Set by the listener's onPrepared and onStart to the most recent media info.
     */
    static AliyunDownloadMediaInfo mMediaInfo = null;

    @Override
    public void onCreate() {
        super.onCreate();
        initDownloadManager();
    }

    /**
     * 初始化下载管理器
     */
    private void initDownloadManager() {
        // The listener keeps a weak reference to the current activity, and the manager is built
        // from that activity rather than from this service.
        downloadInfoListener = new MyDownloadInfoListener(RxBaseActivity.mActivity);
        downloadManager = AliyunDownloadManager.getInstance(RxBaseActivity.mActivity);
        downloadManager.addDownloadInfoListener(downloadInfoListener);
        downloadManager.setRefreshVidSourceCallback(new MyRefreshVidSourceCallback());
    }

    /**
     * 刷新下载源的回调：返回当前的下载源
     */
    private static class MyRefreshVidSourceCallback implements AliyunRefreshVidSourceCallback {
        /**
         * Ignores every argument and returns whatever setDownLoadSource last stored, whichever vid
         * the manager asks about.
         */
        @Override
        public AliyunVidSource refreshVidSource(
                String vid,
                String region,
                String keyId,
                String keySecret,
                boolean stsExpire) {
            VcPlayerLog.d("refreshVidSource ", "refreshVidSource , vid = " + vid);
            return getVidSource();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadFmBinder();
    }

    public class DownloadFmBinder extends Binder {
        public FmDownloadService getService() {
            return FmDownloadService.this;

        }
    }

    private static AliyunVidSource getVidSource() {
        return mVidSource;
    }

    /**
     * Each call builds a fresh source from the given credentials; the prepare result comes back
     * asynchronously through onPrepared into onPrepareds.
     */
    public void setDownLoadSource(String vid, String playAuth, String ststoken, String acKey, String acId, String domainRegion) {
        mVidSource = new AliyunVidSource();
        mVidSource.setVid(vid);
        mVidSource.setAcKey(acKey);
        mVidSource.setAcId(acId);
        mVidSource.setDomainRegion(domainRegion);
        mVidSource.setAuthInfo(playAuth);
        mVidSource.setStsToken(ststoken);
        downloadManager.prepareDownloadMedia(getVidSource());
    }

    //准备完成.
    private void onPrepareds(List<AliyunDownloadMediaInfo> mAliDownloader) {
        // Only the first prepared media is looked at; when the manager reports it already
        // complete, it is marked downloaded instead of being fetched again.
        if (mAliDownloader.get(0).getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
            MaterialBean materialBean = null;
            // Scans the map for the entry whose key equals the media's vid; no match leaves
            // materialBean null.
            Iterator iterator = downloadItems.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, MaterialBean> next = (Map.Entry) iterator.next();
                if (next.getKey().equals(mAliDownloader.get(0).getVid())) {
                    materialBean = next.getValue();
                    break;
                }
            }
            if (materialBean != null)
                materialBean.setDownloadState(1);
            // The refresh broadcast is sent even when no bean matched.
            AppUtils.sendLocalBroadcast(this, new Intent("updatgeUI"));
        } else {
            // Queues the media and then starts it; later events arrive through onProgress,
            // onCompletion or onError.
            downloadManager.addDownloadMedia(mAliDownloader.get(0));
            downloadManager.startDownloadMedia(mAliDownloader.get(0));
        }
    }

    private void onStarts(AliyunDownloadMediaInfo mediaInfo) {
    }

    //下载进度通知.
    private void onProgresss(AliyunDownloadMediaInfo mediaInfo, int percent) {
        //获取当前视频的下载进度
        setmDownloadAliInfo(mediaInfo);
        //发广播，通知界面刷新
        Intent intent = new Intent();
        // Unlike the MP3 service, this broadcast carries no url or id and uses the action
        // "update_progress_bar", so receivers cannot tell which item it is for.
        intent.putExtra("progress", percent);
        intent.setAction("update_progress_bar");
        AppUtils.sendLocalBroadcast(RxBaseActivity.mActivity, intent);
    }

    //停止下载.
    private void onStops(AliyunDownloadMediaInfo mediaInfo) {

    }

    //下载完成.
    private void onCompletions(AliyunDownloadMediaInfo mediaInfo) {
        AudioDaoUtils audioDaoUtils = new AudioDaoUtils(RxBaseActivity.mActivity);
        // Finds the bean for the finished vid; nothing is saved when downloadItems has no entry
        // for it.
        Iterator iterator = downloadItems.entrySet().iterator();
        MaterialBean materialBean = null;
        while (iterator.hasNext()) {
            Map.Entry<String, MaterialBean> next = (Map.Entry) iterator.next();
            if (next.getKey().equals(mediaInfo.getVid())) {
                materialBean = next.getValue();
                break;
            }
        }
        if (materialBean != null) {
            //保存当前下载信息到数据库
            String url = mediaInfo.getVid();
            String path = mediaInfo.getSavePath();
            String state = mediaInfo.getStatus().toString();
            int progress = mediaInfo.getProgress();
            long duration = mediaInfo.getDuration();
            long size = mediaInfo.getSize();
            String type = mediaInfo.getFormat();
            String download_productid = materialBean.getDownload_productid();
            // Same rule as the MP3 service: the text before the first dot, e.g. "15.00" gives 15;
            // a value with no dot throws.
            int product_id = Integer.parseInt(download_productid.substring(0, download_productid.indexOf(".")));
            int id = materialBean.getAudio_id();
            String audiotitle = materialBean.getTitle();
            String cover_image_src = materialBean.getCover_image_src();
            String download_order = materialBean.getDownload_order();
            // The same AudioBeanDao constructor is filled here with the vid, the status text,
            // duration, size and format.
            if (audioDaoUtils.insertAudio(new AudioBeanDao(null, id, url, path, progress, state, duration, size, type, product_id, audiotitle, cover_image_src, download_order))) {
                // The entry is removed on both success and failure, so downloadItems keeps only
                // downloads that have not finished.
                materialBean.setDownloadState(1);
                downloadItems.remove(mediaInfo.getVid());
                AppUtils.sendLocalBroadcast(this, new Intent("updatgeUI"));
            } else {
                materialBean.setDownloadState(0);
                downloadItems.remove(mediaInfo.getVid());
                AppUtils.sendLocalBroadcast(this, new Intent("updatgeUI"));
            }
        }
    }

    //m3u8 索引更新.
    private void onM3u8IndexUpdates(AliyunDownloadMediaInfo mediaInfo, int index) {
    }

    //下载出错.
    private void onErrors(AliyunDownloadMediaInfo downloadMediaInfo, int code, String msg, String requestId) {
        MaterialBean materialBean = null;
        Iterator iterator = downloadItems.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, MaterialBean> next = (Map.Entry) iterator.next();
            if (next.getKey().equals(downloadMediaInfo.getVid())) {
                materialBean = next.getValue();
                break;
            }
        }

        // Any error first resets a matched bean to 0 and refreshes the screens, before the
        // code-specific handling below.
        if (materialBean != null) {
            materialBean.setDownloadState(0);
            AppUtils.sendLocalBroadcast(this, new Intent("updatgeUI"));
        }

        // Code 107 while NetWatchdog reports no network: the media is dropped from the manager and
        // a short toast is shown.
        if (code == 107 && !NetWatchdog.hasNet(RxBaseActivity.mActivity)) {
            if (materialBean != null) {
                materialBean.setDownloadState(0);
            }
            downloadManager.removeDownloadMedia(downloadMediaInfo);
            ToastUtil.showShort("网络已断开");
        } else if (code == 4114) {
            if (materialBean != null) {
                downloadManager.removeDownloadMedia(downloadMediaInfo);
                downloadManager.prepareDownloadMedia(getVidSource());
                materialBean.setDownloadState(0);
                AppUtils.sendLocalBroadcast(this, new Intent("updatgeUI"));
            }
        } else {
            // Any other code drops the media and shows the generic server toast.
            downloadManager.removeDownloadMedia(downloadMediaInfo);
            ToastUtil.showShort("服务器开小差了，请稍候尝试");
        }

        downloadItems.remove(materialBean);

    }

    //等待下载.
    private void onWaits(AliyunDownloadMediaInfo mediaInfo) {
    }

    /**
     * 下载的监听器
     */
    private class MyDownloadInfoListener implements AliyunDownloadInfoListener {

        /**
         * Weak reference to the activity given at construction; each callback reads it, then hands
         * the event to the service's handler.
         */
        private WeakReference<RxBaseActivity> weakReference;

        public MyDownloadInfoListener(RxBaseActivity download) {
            weakReference = new WeakReference<>(download);
        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> mediaInfos) {
            RxBaseActivity downloadVideoActi = weakReference.get();
            // Records the first prepared media before delegating.
            mMediaInfo = mediaInfos.get(0);
            if (downloadVideoActi == null) {
                RxBaseActivity downloadVideoActivity = RxBaseActivity.mActivity;
            }
            onPrepareds(mediaInfos);//准备完后的回调.
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo mediaInfo) {
            mMediaInfo = mediaInfo;
            RxBaseActivity downloadVideoActi = weakReference.get();
            if (downloadVideoActi == null) {
                RxBaseActivity downloadVideoActi1 = RxBaseActivity.mActivity;
            }
            onStarts(mediaInfo);//开始下载回调.
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo mediaInfo, int percent) {
            RxBaseActivity downloadVideoActi = weakReference.get();
            if (downloadVideoActi == null) {
                RxBaseActivity downloadVideoActi1 = RxBaseActivity.mActivity;
            }
            onProgresss(mediaInfo, percent);//获取当前下载进度.
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo mediaInfo) {
            RxBaseActivity downloadVideoActi = weakReference.get();
            if (downloadVideoActi == null) {
                RxBaseActivity downloadVideoActi1 = RxBaseActivity.mActivity;
            }
            onStops(mediaInfo);//停止下载.
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo mediaInfo) {
            RxBaseActivity downloadVideoActi = weakReference.get();
            if (downloadVideoActi == null) {
                RxBaseActivity downloadVideoActi1 = RxBaseActivity.mActivity;
            }
            onCompletions(mediaInfo);//下载完成.
        }

        @Override
        public void onError(AliyunDownloadMediaInfo mediaInfo, int code, String msg, String requestId) {
            RxBaseActivity downloadVideoActi = weakReference.get();
            if (downloadVideoActi == null) {
                RxBaseActivity downloadVideoActi1 = RxBaseActivity.mActivity;
            }
            onErrors(mediaInfo, code, msg, requestId);//下载错误回调.
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo mediaInfo) {
            RxBaseActivity downloadVideoActi = weakReference.get();
            if (downloadVideoActi == null) {
                RxBaseActivity downloadVideoActi1 = RxBaseActivity.mActivity;
            }
            onWaits(mediaInfo);//下载等待回调.
        }

        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo mediaInfo, int index) {
            RxBaseActivity downloadVideoActi = weakReference.get();
            if (downloadVideoActi == null) {
                RxBaseActivity downloadVideoActi1 = RxBaseActivity.mActivity;
            }
            onM3u8IndexUpdates(mediaInfo, index);//m3u8 索引更新回调.
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener, since the manager is a singleton that can outlive this
        // service.
        downloadManager.removeDownloadInfoListener(downloadInfoListener);
    }

}
