/*
 * Loads a book's audio list page by page in ascending or descending order, marks each item's
 * download and free state, and starts audio downloads either directly, after a free order, or
 * after a points payment. Both list loaders parse the response into a MaterialBean and save the
 * raw JSON in preferences. They then check each item against the local audio table and the files
 * on disk, tell the adapter whether more pages exist, and pass the list to the view's
 * updateListUi. The download paths end in a request for source info, which hands the view either a
 * direct MP3 URL or a set of credentials. The callbacks read and write fields of the attached
 * fragment (adapter, swipe refresh, page counters), so a view must still be attached when a
 * response arrives.
 */
package com.briratec.humanchain.modle.product.details;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.LoginBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.Orderbean;
import com.briratec.humanchain.entity.PlayBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.eventbus.AudioList;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.sunshine.dao.db.AudioBeanDao;
import com.briratec.humanchain.utils.AudioDaoUtils;
import com.briratec.humanchain.utils.FileUtil;
import com.briratec.humanchain.utils.NullStringToEmptyAdapterFactory;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AudioListFragPresenter extends BasePresenter<AudioListFragment> {

    /**
     * Requests one ascending page. On success it advances mTempPageAsc, records page as
     * mCurrentPage and stops the refresh spinner before parsing.
     */
    public void getData(final boolean isRefresh, final MaterialBean mainBean, String bookid, final int page, int size) {
        GoodModle.INSTANCE.audioList(bookid, "asc",page, size).subscribe(new BeanSubscriber(getView().getActivity()) {
            @Override
            public void onSuccess(String t) {
                getView().mTempPageAsc++;
                getView().mCurrentPage = page;
                getView().mSwipeRefersh.setRefreshing(false);
                // The list parsers register NullStringToEmptyAdapterFactory, while the download
                // callbacks below parse with a plain Gson.
                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<MaterialBean>()).create();
                MaterialBean bean = gson.fromJson(t, MaterialBean.class);
                getView().mAudioList = bean;
                // Each loaded page overwrites "listBean", so after several loads only the last
                // response from either order is kept.
                PreferencesUtils.putString("listBean", t);
                List<MaterialBean> list = new ArrayList<>();
                MaterialBean audio;
                AudioDaoUtils dao = new AudioDaoUtils(getView().getActivity());
                for (int i = 0; i < bean.getList().size(); i++) {
                    audio = bean.getList().get(i);
                    AudioBeanDao userBean = null;
                    // The numeric audio id is turned into a String so it can serve as the bind
                    // argument of the native SQL where clause.
                    String[] content = {audio.getAudio_id() + ""};
                    List<AudioBeanDao> arrayList = dao.queryMeiziByNativeSql("where AUDIO_ID = ?", content);
                    // If several rows share the same AUDIO_ID, the loop keeps the last one
                    // returned.
                    for (AudioBeanDao audiobean : arrayList) {
                        userBean = audiobean;
                    }
                    if (userBean != null) {
                        // An item counts as downloaded (state 1) only when a local row exists and
                        // its cache file is still on disk. A row whose file is gone is deleted, so
                        // the table stops pointing at a missing file.
                        if (FileUtil.fileIsExists(userBean.getCacheFileName())) {
                            audio.setDownloadState(1);
                        } else {
                            dao.deleteUser(userBean);
                            audio.setDownloadState(0);
                        }
                    } else {
                        audio.setDownloadState(0);
                    }
                    // An item becomes free here only when the user is logged in, the book's isVip
                    // is 1 and the user's isVip is 1. Otherwise isFree keeps the value parsed from
                    // the response.
                    if (UserConfig.isLogin()) {
                        if (mainBean.getIsVip() == 1) {
                            if (UserConfig.getInstance().getUserInfo().getIsVip() == 1) {
                                audio.setIsFree(1);
                            }
                        }
                    }
                    list.add(audio);
                }
                // The page-end test uses a fixed 10, not the size argument. A refresh with 0 items
                // calls loadMoreEnd(true) and one with 1 to 9 items calls loadMoreEnd(false). Any
                // later page under 10 items calls loadMoreEnd(false), and 10 or more items call
                // loadMoreComplete.
                if (list.size() < 10) {
                    if (isRefresh) {
                        if (list.size() > 0 && list.size() < 10) {
                            getView().mAdapter.loadMoreEnd(false);
                        } else {
                            getView().mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        getView().mAdapter.loadMoreEnd(false);
                    }
                } else {
                    getView().mAdapter.loadMoreComplete();
                }
                getView().updateListUi(isRefresh, false, list);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the load-more footer is marked failed, the fragment's errorView
                // becomes the adapter's empty view, and the spinner stops.
                super.onError(e);
                getView().mAdapter.loadMoreFail();
                getView().mAdapter.setEmptyView(getView().errorView);
                getView().mSwipeRefersh.setRefreshing(false);
            }
        });
    }

    /**
     * Descending counterpart of getData. On success it advances mTempPageDesc but does not change
     * mCurrentPage or the refresh spinner.
     */
    public void getDataDesc(final boolean isRefresh, final MaterialBean mainBean, String bookid, final int page, int size) {
        GoodModle.INSTANCE.audioList(bookid,"desc", page, size).subscribe(new BeanSubscriber(getView().getActivity()) {
            @Override
            public void onSuccess(String t) {
                getView().mTempPageDesc++;
                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<MaterialBean>()).create();
                MaterialBean bean = gson.fromJson(t, MaterialBean.class);
                getView().mAudioList = bean;
                PreferencesUtils.putString("listBean", t);
                List<MaterialBean> list = new ArrayList<>();
                MaterialBean audio;
                AudioDaoUtils dao = new AudioDaoUtils(getView().getActivity());
                for (int i = 0; i < bean.getList().size(); i++) {
                    audio = bean.getList().get(i);
                    AudioBeanDao userBean = null;
                    String[] content = {audio.getAudio_id() + ""};
                    List<AudioBeanDao> arrayList = dao.queryMeiziByNativeSql("where AUDIO_ID = ?", content);
                    for (AudioBeanDao audiobean : arrayList) {
                        userBean = audiobean;
                    }
                    if (userBean != null) {
                        if (FileUtil.fileIsExists(userBean.getCacheFileName())) {
                            audio.setDownloadState(1);
                        } else {
                            dao.deleteUser(userBean);
                            audio.setDownloadState(0);
                        }
                    } else {
                        audio.setDownloadState(0);
                    }
                    // Here every item of a book whose isVip is 1 is marked free, with no check of
                    // login or the user's own VIP state.
                    if (mainBean.getIsVip() == 1) {
                        audio.setIsFree(1);
                    }
                    list.add(audio);
                }
                if (list.size() < 10) {
                    if (isRefresh) {
                        if (list.size() > 0 && list.size() < 10) {
                            getView().mAdapter.loadMoreEnd(false);
                        } else {
                            getView().mAdapter.loadMoreEnd(true);
                        }
                        // Only a refresh that returns fewer than 10 items stores the list under
                        // "playList" and posts it on the default EventBus as an AudioList. For
                        // example, page 1 with 6 items is posted with page value 2.
                        Map<String, Object> map = new HashMap<>();
                        map.put("playList", list);
                        PreferencesUtils.putHashMapData("playList", map);
                        AudioList audioList = new AudioList(list,false,page+1);
                        audioList.setAudios(list);
                        EventBus.getDefault().post(audioList);
                    } else {
                        getView().mAdapter.loadMoreEnd(false);
                    }
                } else {
                    getView().mAdapter.loadMoreComplete();
                }
                getView().updateListUi(isRefresh, false, list);
            }

            @Override
            public void onError(Throwable e) {
                // Unlike getData's error path, this one leaves the refresh spinner as it is.
                super.onError(e);
                getView().mAdapter.loadMoreFail();
                getView().mAdapter.setEmptyView(getView().errorView);
            }
        });
    }

    //下载音频
    public void downloadAudio(final MaterialBean mBean, String pid, String orderId) {
        // Asks for the source info of pid under orderId and passes the result straight to the view
        // without placing an order first.
        GoodModle.INSTANCE.audioDownload(pid,orderId).subscribe(new BeanSubscriber(getView().getActivity()) {
            @Override
            public void onSuccess(String t) {
                Gson gson1 = new Gson();
                PlayBean playUrlBean = gson1.fromJson(t, PlayBean.class);
                String vid = playUrlBean.getList().getVid();
                String stsToken = playUrlBean.getList().getStsToken();
                String accessKeyId = playUrlBean.getList().getAccessKeyId();
                String accessKeySecret = playUrlBean.getList().getAccessKeySecret();
                String authInfo = playUrlBean.getList().getAuthInfo();
                String domainRegion = playUrlBean.getList().getDomainRegion();
                int type = playUrlBean.getList().getType();
                String src = playUrlBean.getList().getSrc();
                // Type 1 gives a direct URL in src, which goes to setMp3LoadSource with the item's
                // title. Any other type sends vid, authInfo, the STS token and key pair, and the
                // region to setDownLoadSource.
                if (type == 1) {
                    getView().setMp3LoadSource(mBean, mBean.getTitle(), src);
                } else {
                    getView().setDownLoadSource(vid, authInfo, stsToken, accessKeySecret, accessKeyId, domainRegion, mBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The item's download state is reset to 0 and the adapter refreshed before the
                // base error handling and the toast.
                mBean.setDownloadState(0);
                getView().mAdapter.notifyDataSetChanged();
                ToastUtil.showShort(R.string.play_error);
                super.onError(e);
            }
        });
    }

    //免费下载
    public void order(final MaterialBean audio, final String pid, final String material_id, final String tag, String points) {
        // Places a free order using fixed literal arguments plus material_id, tag and points. Its
        // callbacks decide from the parsed response code whether to go on to the download.
        GoodModle.INSTANCE.postFreeOrder(pid, "","Appwxpay",
                "app_basket_buy","", material_id, tag, points).subscribe(new BaseSubscriber(getView().getActivity()) {
            @Override
            public void onSuccess(String t) {
                Gson gson1 = new Gson();
                // Code 0 means the order went through: the order id from the nested data object is
                // passed to downloadFreeAudio before any remaining-count alert is shown.
                Orderbean orderbean = gson1.fromJson(t, Orderbean.class);
                LoginBean user = UserConfig.getInstance().getUserInfo();
                //免费的
                if (orderbean.getCode() == 0) {
                    orderbean = orderbean.getData();
                    String temp = orderbean.getOrder_id() + "";
                    downloadFreeAudio(audio, pid, temp);
                    String content = "";
                    // The remaining-downloads alert appears only when material_id is "1". For
                    // example, download_count 3 for a VIP user shows "今日音频剩余下载次数：3次" and a line
                    // break, and a non-VIP user also gets the line about opening VIP.
                    if ("1".equals(material_id)) {
                        //如果是音频提示剩余下载次数
                        if (user.getIsVip() == 1) {
                            content = "今日音频剩余下载次数：" + orderbean.getDownload_count() + "次" + "\n";
                            getView().alertLastDownloadCount(content);
                        } else {
                            content = "今日音频剩余下载次数：" + orderbean.getDownload_count() + "次" + "\n开通 VIP会员，增加下载次数";
                            getView().alertLastDownloadCount(content);
                        }
                    }

                } else if (orderbean.getCode() == -3) {
                    // Code -3 is handled as no downloads left: the item is reset and, when
                    // material_id is "1", the same alert is shown with a count of 0.
                    audio.setDownloadState(0);
                    getView().mAdapter.notifyDataSetChanged();
                    String content = "";
                    if ("1".equals(material_id)) {
                        if (user.getIsVip() == 1) {
                            content = "今日音频剩余下载次数：" + 0 + "次" + "\n";
                            getView().alertLastDownloadCount(content);
                        } else {
                            content = "今日音频剩余下载次数：" + 0 + "次" + "\n开通 VIP会员，增加下载次数";
                            getView().alertLastDownloadCount(content);
                        }
                    }
                } else {
                    // Any other code only resets the item's state and refreshes the list, without
                    // an alert.
                    audio.setDownloadState(0);
                    getView().mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                audio.setDownloadState(0);
                getView().mAdapter.notifyDataSetChanged();
                ToastUtil.showShort(R.string.play_error);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure codes are left to BaseSubscriber's own handling.
                super.onFail(code, msg);
            }
        });
    }

    /**
     * 积分支付获取下载链接
     *
     * @param entity
     * @param pid
     * @param amount
     * @param type
     * @param orderId
     */
    public void pointPay(final MaterialBean entity, final String pid, final String amount, final String type, String orderId) {
        // Pays with points for orderId. A response code of 0 goes on to downloadFreeAudio, and any
        // other code resets the item's download state.
        GoodsModle.pointPay(amount,type, orderId).subscribe(new BeanSubscriber(getView().getActivity()) {
            @Override
            public void onSuccess(String t) {
                Gson gson = new Gson();
                JsonResult jsonResult = gson.fromJson(t, JsonResult.class);
                if (jsonResult.getCode() == 0) {
                    downloadFreeAudio(entity, pid, amount);
                } else {
                    entity.setDownloadState(0);
                    getView().mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network or parse error resets the item the same way and also shows the
                // play_error toast.
                entity.setDownloadState(0);
                getView().mAdapter.notifyDataSetChanged();
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    /**
     * Used by order and pointPay once their request succeeds. It requests source info for bookId
     * and orderId and routes type 1 to the MP3 loader and any other type to the credential-based
     * loader, like downloadAudio.
     */
    public void downloadFreeAudio(final MaterialBean audio, String bookId, String orderId) {
        GoodModle.INSTANCE.audioDownload(bookId, orderId).subscribe(new BeanSubscriber(getView().getActivity()) {
            @Override
            public void onSuccess(String t) {
                Gson gson1 = new Gson();
                PlayBean playUrlBean = gson1.fromJson(t, PlayBean.class);
                String vid = playUrlBean.getList().getVid();
                String stsToken = playUrlBean.getList().getStsToken();
                String accessKeyId = playUrlBean.getList().getAccessKeyId();
                String accessKeySecret = playUrlBean.getList().getAccessKeySecret();
                String authInfo = playUrlBean.getList().getAuthInfo();
                String domainRegion = playUrlBean.getList().getDomainRegion();
                int type = playUrlBean.getList().getType();
                String src = playUrlBean.getList().getSrc();
                if (type == 1) {
                    getView().setMp3LoadSource(audio, audio.getTitle(), src);
                } else {
                    getView().setDownLoadSource(vid, authInfo, stsToken, accessKeySecret, accessKeyId, domainRegion, audio);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The item is reset to state 0 and the list refreshed before the base error
                // handling runs and the toast is shown.
                audio.setDownloadState(0);
                getView().mAdapter.notifyDataSetChanged();
                super.onError(e);
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }
}
