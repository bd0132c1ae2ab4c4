/*
 * Presenter for the audio playback screen. It calls remote models for audio lists, download
 * sources, orders, point payment, text info, collecting and share data, parses each JSON reply
 * with Gson, and writes the result into public fields or methods of AudioPlayAct. The three list
 * methods share one pass that sets each item's downloadState to 1 or 0: it looks up the local
 * audio table by AUDIO_ID, checks the cached file, and deletes the row when the file is gone.
 * Download calls chain: order or pointPay succeed with an order number, then downloadFreeAudio
 * fetches the source and hands it to the view. Collect changes are mirrored to a local broadcast
 * and to the saved play record through sendCollectionStatus.
 */
package com.briratec.humanchain.modle.audio;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.LoginBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.MsgBean;
import com.briratec.humanchain.entity.Orderbean;
import com.briratec.humanchain.entity.PlayBean;
import com.briratec.humanchain.entity.PlayRecordBean;
import com.briratec.humanchain.entity.ShareBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.entitys.TextInfoBean;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.sunshine.dao.db.AudioBeanDao;
import com.briratec.humanchain.utils.AlertDownloadCountUtil;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.AudioDaoUtils;
import com.briratec.humanchain.utils.AutographUtils;
import com.briratec.humanchain.utils.FileUtil;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds getView() to AudioPlayAct, whose public fields (mAdapter, mSwipeRefershView,
 * mNextRequestPage, isEnd, mLyText, the collect layouts, shareBean) are read and written directly
 * from the callbacks below.
 */
public class AudioPlayPresenter extends BasePresenter<AudioPlayAct> {

    public AudioPlayPresenter() {

    }

    /**
     * @param type      列表类型
     * @param id        类型ID
     */
    public void audioList(boolean isRefresh, String type, String id, int page, int pageSize) {
        // Loads one page of the audio list for the given type and id; isRefresh and page are only
        // used locally to drive the adapter's load-more state and are passed back to the view.
        GoodModle.INSTANCE.audioList(type, id, page, pageSize).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String date) {
                // Advances the view's page counter on every successful reply, including one with
                // an empty list; onError leaves it unchanged, so a failed page keeps its number.
                getView().mNextRequestPage++;

                Gson gson = new Gson();
                MaterialBean memberlogBean = gson.fromJson(date, MaterialBean.class);
                List<MaterialBean> listbean = memberlogBean.getList();
                // The raw reply is saved under "listBean"; all three list methods write this key,
                // so it holds whichever list reply arrived last.
                PreferencesUtils.putString("listBean", date);
                List<MaterialBean> list = new ArrayList<>();
                List<AudioBeanDao> audioBeanDaos;//  本地数据
                AudioDaoUtils dbUtils = new AudioDaoUtils(getView());
                for (int i = 0; i < listbean.size(); i++) {
                    //迭代思想 解析列表list
                    MaterialBean resultsBean = listbean.get(i);
                    AudioBeanDao ufu = null;
                    // One native query per item, so a page of N items runs N lookups against the
                    // local audio table.
                    String sql = "where AUDIO_ID = ?";
                    String[] selectionArg = {resultsBean.getAudio_id() + ""};
                    audioBeanDaos = dbUtils.queryMeiziByNativeSql(sql, selectionArg);
                    // Keeps only the last matching row; if several rows share this AUDIO_ID, only
                    // that last one is checked or deleted.
                    for (AudioBeanDao user : audioBeanDaos) {
                        ufu = user;
                    }
                    if (ufu != null) {
                        // Example: a row exists and its cache file is present, so state is 1; a
                        // row exists but the file was removed, so the row is deleted and state is
                        // 0. Stale rows are cleaned up whenever a list loads.
                        if (FileUtil.fileIsExists(ufu.getCacheFileName())) {
                            resultsBean.setDownloadState(1);
                        } else {
                            dbUtils.deleteUser(ufu);
                            resultsBean.setDownloadState(0);
                        }
                    } else {
                        resultsBean.setDownloadState(0);
                    }
                    list.add(resultsBean);
                }
                //本次请求返回的列表数据
                int size = list.size();

                //不满一页（10条）时没有下一页
                if (size < 10) {
                    // The threshold is the literal 10, not pageSize. On refresh, 4 items call
                    // loadMoreEnd(false) and 0 items fall to the else branch and call
                    // loadMoreEnd(true). With pageSize 20 and 15 items, the list goes to
                    // loadMoreComplete.
                    if (isRefresh) {
                        //第一页刷新，但数据不满一页
                        if (size > 0 && size < 10) {
                            getView().mAdapter.loadMoreEnd(false);
                        } else {//没有下一页数据
                            getView().mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        //没有更多
                        getView().isEnd = true;
                        // A short page that is not a refresh marks the view as ended, ends
                        // load-more, disables it, and then completes the pending load.
                        getView().mAdapter.loadMoreEnd(false);
                        getView().mAdapter.setEnableLoadMore(false);
                        getView().mAdapter.loadMoreComplete();

                    }

                } else {
                    // Ten or more items only complete the current load, so load-more stays enabled
                    // for the next page.
                    getView().mAdapter.loadMoreComplete();
                }
                // The spinner is stopped before the view receives the list, for every page size.
                getView().mSwipeRefershView.setRefreshing(false);

                // Passes the requested page, not the counter just incremented on the view,
                // together with the annotated items.
                getView().updateAudioList(isRefresh, list, page);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure marks load-more as failed and stops the spinner; no item download
                // states are touched.
                getView().mAdapter.loadMoreFail();
                getView().mSwipeRefershView.setRefreshing(false);
            }
        });
    }

    /**
     * @param up        播放上一条 or 下一条
     * @param type      列表类型
     * @param id        类型ID
     */
    public void audioListPlay(boolean up, String type, String id, String sortType, String orderBy, String pageNo, String child) {
        // Fetches a list page for stepping to the previous or next item. The up flag is not used
        // here and is handed unchanged to updateAudioListUp.
        GoodModle.INSTANCE.audioListPlay(type, id, sortType, orderBy, pageNo).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String date) {
                // The spinner is stopped first. Unlike audioList, there is no page counter or
                // load-more handling on success.
                getView().mSwipeRefershView.setRefreshing(false);
                Gson gson = new Gson();
                MaterialBean memberlogBean = gson.fromJson(date, MaterialBean.class);
                List<MaterialBean> listbean = memberlogBean.getList();
                PreferencesUtils.putString("listBean", date);
                List<MaterialBean> list = new ArrayList<>();
                List<AudioBeanDao> audioBeanDaos;//  本地数据
                AudioDaoUtils dbUtils = new AudioDaoUtils(getView());
                for (int i = 0; i < listbean.size(); i++) {
                    MaterialBean firstBean = listbean.get(i);
                    AudioBeanDao ufu = null;
                    String sql = "where AUDIO_ID = ?";
                    String[] selectionArg = {firstBean.getAudio_id() + ""};
                    audioBeanDaos = dbUtils.queryMeiziByNativeSql(sql, selectionArg);
                    for (AudioBeanDao user : audioBeanDaos) {
                        ufu = user;
                    }
                    // Same download-state pass as audioList: state 1 only when a row exists and
                    // its cache file is present; otherwise 0, and a row with a missing file is
                    // deleted.
                    if (ufu != null) {
                        //判断文件是否已下载  根据下载标志判断
                        if (FileUtil.fileIsExists(ufu.getCacheFileName())) {
                            //已下载
                            firstBean.setDownloadState(1);
                        } else {
                            dbUtils.deleteUser(ufu);
                            firstBean.setDownloadState(0);
                        }
                    } else {
                        firstBean.setDownloadState(0);
                    }
                    list.add(firstBean);
                }

                // Hands the annotated list and the direction to the view, which decides where the
                // items go.
                getView().updateAudioListUp(up, list);
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().mSwipeRefershView.setRefreshing(false);
                // On failure, both the spinner and load-more are reset, as in audioList.
                getView().mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * 仅首次进入显示列表数据
     */
    public void audioListPlayFirst(String auidoID, String type, String id, String sortType, String orderBy, String pageNo) {
        // Same request as audioListPlay, but the result goes to initFirstData with the audio id to
        // start from; the spinner is not touched here.
        GoodModle.INSTANCE.audioListPlay(type, id, sortType, orderBy, pageNo).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String date) {
                Gson gson = new Gson();
                MaterialBean memberlogBean = gson.fromJson(date, MaterialBean.class);
                List<MaterialBean> listbean = memberlogBean.getList();
                PreferencesUtils.putString("listBean", date);
                List<MaterialBean> list = new ArrayList<>();
                List<AudioBeanDao> audioBeanDaos;//  本地数据
                AudioDaoUtils dbUtils = new AudioDaoUtils(getView());
                for (int i = 0; i < listbean.size(); i++) {
                    MaterialBean firstBean = listbean.get(i);
                    AudioBeanDao ufu = null;
                    String sql = "where AUDIO_ID = ?";
                    String[] selectionArg = {firstBean.getAudio_id() + ""};
                    audioBeanDaos = dbUtils.queryMeiziByNativeSql(sql, selectionArg);
                    for (AudioBeanDao user : audioBeanDaos) {
                        ufu = user;
                    }
                    if (ufu != null) {
                        //判断文件是否已下载  根据下载标志判断
                        if (FileUtil.fileIsExists(ufu.getCacheFileName())) {
                            //已下载
                            firstBean.setDownloadState(1);
                        } else {
                            dbUtils.deleteUser(ufu);
                            firstBean.setDownloadState(0);
                        }
                    } else {
                        firstBean.setDownloadState(0);
                    }
                    list.add(firstBean);
                }

                // The auidoID argument is passed through unchanged so the view can pick the
                // starting item from the list.
                getView().initFirstData(auidoID, list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only load-more is marked failed; the refresh spinner state is left as it was.
                getView().mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Requests a download source for audioId, passing audioTitle as the second argument;
     * downloadFreeAudio passes an order number in that same slot.
     */
    public void downloadAudio(MaterialBean audioBeanDao, String audioId, String audioTitle) {
        GoodModle.INSTANCE.audioDownload(audioId, audioTitle).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String date) {
                Gson gson = new Gson();
                PlayBean bean = gson.fromJson(date, PlayBean.class);

                // All source fields are read from getList() before branching, so a reply without
                // that object fails here before either view call.
                String videoID = bean.getList().getVid();
                String stsToken = bean.getList().getStsToken();
                String ackId = bean.getList().getAccessKeyId();
                String secreId = bean.getList().getAccessKeySecret();
                String authInfo = bean.getList().getAuthInfo();
                String domainRegion = bean.getList().getDomainRegion();
                int type = bean.getList().getType();
                String source = bean.getList().getSrc();
                // Type 1 goes to setMp3LoadSource with the item's title and the src address. Any
                // other type goes to setDownLoadSource with vid, auth info, STS token, key secret
                // and then key id, in that order, plus region.
                if (type == 1) {
                    //公用资源
                    getView().setMp3LoadSource(audioBeanDao, audioBeanDao.getTitle(), source);

                } else {
                    //文件地址 视频id 鉴权凭证 token
                    getView().setDownLoadSource(videoID, authInfo, stsToken, secreId, ackId, domainRegion, audioBeanDao);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request resets the item to not downloaded and refreshes the adapter, so
                // it no longer shows a download in progress, then shows the play error toast.
                audioBeanDao.setDownloadState(0);
                getView().mAdapter.notifyDataSetChanged();
                ToastUtil.showShort(R.string.play_error);
                super.onError(e);
            }
        });
    }

    public void order(MaterialBean audio, String id, String paytype, String source, String channel) {
        // Places an order with fixed literal values in the other slots; only id, paytype, source
        // and channel come from the caller.
        GoodModle.INSTANCE.postFreeOrder(id, "", "Appwxpay", "app_basket_buy", "", paytype, source, channel).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String date) {
                Gson gson = new Gson();
                Orderbean orderbean = gson.fromJson(date, Orderbean.class);
                // User info is read for every reply but only used when paytype is "1"; getIsVip is
                // called on it with no null check.
                LoginBean userinfo = UserConfig.getInstance().getUserInfo();
                // Code 0: the order id, turned into a string, becomes the third argument of
                // downloadFreeAudio, which sends it as the order number with the audio id.
                if (orderbean.getCode() == 0) { //成功
                    String url = orderbean.getData().getOrder_id() + "";
                    downloadFreeAudio(audio, id, url);
                    // Only paytype "1" shows the remaining-count popup, anchored at mLyBottom.
                    // Example: count 3 for a non-VIP shows the count line plus the line offering
                    // VIP for more downloads; a VIP sees only the count line.
                    if ("1".equals(paytype)) {
                        if (userinfo.getIsVip() == 1) {
                            AlertDownloadCountUtil.alertLastDownloadCount(getView(), "今日音频剩余下载次数：" + orderbean.getData().getDownload_count() + "次\n", getView().mLyBottom, 0);
                        } else {
                            AlertDownloadCountUtil.alertLastDownloadCount(getView(), "今日音频剩余下载次数：" + orderbean.getData().getDownload_count() + "次\n开通 VIP会员，增加下载次数", getView().mLyBottom, 0);
                        }
                    }
                } else if (orderbean.getCode() == -3) {
                    //下载次数超上限；不显示播放图标
                    audio.setDownloadState(0);
                    // Code -3: the download limit is reached, so the state is reset and no
                    // download starts; the popup text uses a fixed count of 0 instead of a value
                    // from the reply.
                    getView().mAdapter.notifyDataSetChanged();
                    if ("1".equals(paytype)) {
                        if (userinfo.getIsVip() == 1) {//已是VIP
                            AlertDownloadCountUtil.alertLastDownloadCount(getView(), "今日音频剩余下载次数：0次\n", getView().mLyBottom, 0);
                        } else {//非vip
                            AlertDownloadCountUtil.alertLastDownloadCount(getView(), "今日音频剩余下载次数：0次\n开通 VIP会员，增加下载次数", getView().mLyBottom, 0);
                        }
                    }
                } else {
                    // Any other code silently resets the item to not downloaded and refreshes the
                    // list, with no message.
                    audio.setDownloadState(0);
                    getView().mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network or parse failure resets the state and shows the play error toast after
                // the base handling.
                audio.setDownloadState(0);
                getView().mAdapter.notifyDataSetChanged();
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    /**
     * Pays an existing order ordercode with the token; the id parameter is only used later as the
     * audio id for the download request.
     */
    public void pointPay(MaterialBean audio, String id, String ordercode, String token, String channel) {
        GoodsModle.pointPay(ordercode, token, channel).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String date) {
                Gson gson = new Gson();
                JsonResult bean = gson.fromJson(date, JsonResult.class);
                if (bean.getCode() == 0) {
                    // On code 0 the same ordercode is reused as the order number in
                    // downloadFreeAudio.
                    downloadFreeAudio(audio, id, ordercode);

                } else {
                    // Any non-zero code, or an error below, resets the item to not downloaded
                    // without a message.
                    audio.setDownloadState(0);
                    getView().mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                audio.setDownloadState(0);
                getView().mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same parsing and branching as downloadAudio, but sourceUrl carries an order number from
     * order or pointPay.
     */
    public void downloadFreeAudio(MaterialBean audioBeanDao, String audioId, String sourceUrl) { //url订单号
        GoodModle.INSTANCE.audioDownload(audioId, sourceUrl).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String date) {
                Gson gson = new Gson();
                PlayBean bean = gson.fromJson(date, PlayBean.class);

                String videoID = bean.getList().getVid();
                String stsToken = bean.getList().getStsToken();
                String ackId = bean.getList().getAccessKeyId();
                String secreId = bean.getList().getAccessKeySecret();
                String authInfo = bean.getList().getAuthInfo();
                String domainRegion = bean.getList().getDomainRegion();
                int type = bean.getList().getType();

                String source = bean.getList().getSrc();
                // Type 1 is a direct MP3 source named by the item title; other types need the vid
                // and credential set for the view's downloader.
                if (type == 1) {
                    //公共资源
                    getView().setMp3LoadSource(audioBeanDao, audioBeanDao.getTitle(), source);
                } else {
                    getView().setDownLoadSource(videoID, authInfo, stsToken, secreId, ackId, domainRegion, audioBeanDao);

                }
            }

            @Override
            public void onError(Throwable e) {
                // State is reset and the list refreshed before the base error handling, then the
                // play error toast is shown.
                audioBeanDao.setDownloadState(0);
                getView().mAdapter.notifyDataSetChanged();
                super.onError(e);
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    /**
     * audioid 声音id
     */
    public void getTextInfo(String audioid) {
        // On code 0, desc is stored in mTxtContent even when empty, and mLyText is shown only for
        // non-empty text. A non-zero code hides mLyText and keeps the old mTxtContent. There is no
        // onError override, so a failure leaves the visibility unchanged.
        GoodsModle.getProTxtInfo(audioid).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String date) {
                Gson gson = new Gson();
                TextInfoBean textInfoBean = gson.fromJson(date, TextInfoBean.class);
                if (textInfoBean.getCode() == 0) {
                    getView().mTxtContent = textInfoBean.getData().getDesc();
                    if (!TextUtils.isEmpty(textInfoBean.getData().getDesc())) {
                        getView().mLyText.setVisibility(View.VISIBLE);
                    } else {
                        getView().mLyText.setVisibility(View.GONE);
                    }
                } else {
                    getView().mLyText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 点击收藏
     *
     * @param pid   id
     * @param token token
     */
    public void addCollect(MaterialBean materialBean, String pid, String token, String channel) {
        // In this file, isCollect 1 means collected and 2 means not collected; success sets 1 and
        // any failure reverts to 2.
        GoodModle.INSTANCE.addCollect(String.valueOf(materialBean.getAudio_id()), pid, token, channel).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String date) {
                Gson gson = new Gson();
                MsgBean msgBean = gson.fromJson(date, MsgBean.class);
                if (msgBean.getCode() == 0) {
                    materialBean.setIsCollect(1);
                    // Increments the local count without a server value, so the shown count is the
                    // old count plus one.
                    materialBean.setCollect_count(materialBean.getCollect_count() + 1);
                    // Only the success path of adding writes "isCollection"; unCollect never
                    // resets this preference.
                    PreferencesUtils.putString("isCollection", "1");
                    ToastUtils.toastMessage(getView(), R.mipmap.ic_collect_selected, msgBean.getData().getMsg());
                    sendCollectionStatus(materialBean.getAudio_id(), 1);
                    // The history record is saved after the state change so it stores the item as
                    // collected.
                    AutographUtils.saveHistoryRecord(getView(), materialBean, null);

                } else {
                    // On a non-zero code, the item, broadcast and buttons are put back to the
                    // not-collected state: add visible and cancel hidden.
                    materialBean.setIsCollect(2);
                    sendCollectionStatus(materialBean.getAudio_id(), 2);
                    ToastUtils.toastMessage(getView(), R.mipmap.ic_hart_bad, "收藏失败");
                    getView().mLyAddColl.setVisibility(View.VISIBLE);
                    getView().mLyCancleColl.setVisibility(View.GONE);

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request takes the same revert path as a rejected one, with a retry
                // toast instead of the failure toast.
                materialBean.setIsCollect(2);
                sendCollectionStatus(materialBean.getAudio_id(), 2);

                getView().mLyAddColl.setVisibility(View.VISIBLE);
                getView().mLyCancleColl.setVisibility(View.GONE);
                ToastUtils.toastMessage(getView(), R.mipmap.ic_hart_bad, "点击重试");

            }
        });
    }

    /**
     * 取消收藏
     *
     * @param pid   id
     * @param token token
     */
    public void unCollect(MaterialBean materialBean, String pid, String token, String channel) {
        // On code 0 the item becomes not collected (2); on a rejected code or an error it is put
        // back to collected (1) with the cancel button visible.
        GoodModle.INSTANCE.addCollect(String.valueOf(materialBean.getAudio_id()), pid, token, channel).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String date) {
                Gson gson = new Gson();
                MsgBean msgBean = gson.fromJson(date, MsgBean.class);
                if (msgBean.getCode() == 0) {
                    // There is no lower bound, so a count of 0 becomes -1.
                    materialBean.setCollect_count(materialBean.getCollect_count() - 1);
                    materialBean.setIsCollect(2);
                    sendCollectionStatus(materialBean.getAudio_id(), 2);

                    ToastUtils.show(getView(), msgBean.getData().getMsg());
                    AutographUtils.saveHistoryRecord(getView(), materialBean, null);
                } else {
                    materialBean.setIsCollect(1);
                    sendCollectionStatus(materialBean.getAudio_id(), 1);
                    // The rejection toast uses the top-level msg, whereas success uses the msg
                    // inside data.
                    ToastUtils.show(getView(), msgBean.getMsg());
                    getView().mLyAddColl.setVisibility(View.GONE);
                    getView().mLyCancleColl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                materialBean.setIsCollect(1);
                sendCollectionStatus(materialBean.getAudio_id(), 1);
                getView().mLyAddColl.setVisibility(View.GONE);
                getView().mLyCancleColl.setVisibility(View.VISIBLE);
                // Unlike addCollect's error path, this one uses ToastUtil with plain text and no
                // icon.
                ToastUtil.showShort("点击重试");
            }
        });
    }

    /**
     * Sends a local broadcast with action COLLECTIONS and extra "collection" set to 1 or 2, then
     * updates the saved play record if it holds the same audio.
     */
    private void sendCollectionStatus(int audioId, int isCollection) {
        Intent intent = new Intent();
        intent.putExtra("collection", isCollection);
        intent.setAction("COLLECTIONS");
        AppUtils.sendLocalBroadcast(getView(), intent);

        // Reads the record saved under "playRecord" and casts it. An absent record or a missing
        // main bean skips the update.
        PlayRecordBean playRecord = (PlayRecordBean) PreferencesUtils.getObject(getView(), "playRecord");
        if (playRecord != null && playRecord.getMainBean() != null) {
            // Example: audioId 57 with a saved main bean of 57 updates isCollect and saves the
            // record again; a main bean of 58 leaves it untouched.
            if (audioId == playRecord.getMainBean().getAudio_id()) {
                playRecord.getMainBean().setIsCollect(isCollection);
                PreferencesUtils.putObject(getView(), "playRecord", playRecord);
            }
        }
    }

    /**
     * 获取分享信息
     */
    public void getShareInfo(String id) {
        // Requests share info with a fixed "4" as the second argument and passes the parsed bean
        // whole to setShareData.
        GoodsModle.getShareInfo(id, "4").subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String date) {
                ShareBean shareBean = new Gson().fromJson(date, ShareBean.class);
                getView().setShareData(shareBean);
            }
        });
    }

    /**
     * 获取分享短链接
     */
    public void getShareShortUrl(ShareBean shareBean, String url) {
        // Shortens the given url. On code 0 with a non-empty result, it writes the link into the
        // view's shareBean field.
        GoodsModle.getShareShortUrl(url).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String date) {
                Gson gson = new Gson();
                JsonResult jsonResult = gson.fromJson(date, JsonResult.class);
                if (jsonResult.getCode() == 0) {
                    String shortUrl = jsonResult.getUrl();
                    // An empty short url, a non-zero code or a failure leaves the existing link
                    // unchanged; there is no onError override.
                    if (!TextUtils.isEmpty(shortUrl)) {
                        getView().shareBean.setLinkUrl(shortUrl);
                    }

                }
            }
        });
    }

}
