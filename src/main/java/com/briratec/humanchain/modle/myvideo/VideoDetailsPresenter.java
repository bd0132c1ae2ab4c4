/*
 * Drives the video detail screen: it sends network requests through GoodsModle and
 * GoodModle.INSTANCE, parses the JSON replies with Gson, and writes the results straight into
 * fields and adapters of the attached VideoDetailsAct. getDetailData fills the header, author,
 * description, tags, recommendations and price area. When the item counts as free, purchased or
 * covered by VIP, it chains into getOssToken, which hands playback credentials to the view.
 * getData and getCommentData page the episode and comment lists, advancing page counters kept on
 * the view and telling the adapters whether more pages exist. addCollect and unCollect switch the
 * favourite state on a MaterialBean and mirror it into the play record kept in preferences.
 */
package com.briratec.humanchain.modle.myvideo;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.CommentBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.MaterialDetailBean;
import com.briratec.humanchain.entity.MsgBean;
import com.briratec.humanchain.entity.PlayBean;
import com.briratec.humanchain.entity.PlayRecordBean;
import com.briratec.humanchain.entity.ProductDetailsBean;
import com.briratec.humanchain.entity.SearchUserBean;
import com.briratec.humanchain.entity.ShareBean;
import com.briratec.humanchain.entity.TagBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.sunshine.dao.db.AudioBeanDao;
import com.briratec.humanchain.utils.AudioDaoUtils;
import com.briratec.humanchain.utils.AutographUtils;
import com.briratec.humanchain.utils.FileUtil;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.utils.Logger;
import com.briratec.humanchain.utils.NullStringToEmptyAdapterFactory;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks read and write public view fields directly (mBean, allCount, mCurrentPage,
 * mNextRequestPage, adapters, layouts), so these fields are shared state between this presenter
 * and VideoDetailsAct.
 */
public class VideoDetailsPresenter extends BasePresenter<VideoDetailsAct> {

    //加载材料详情
    public void getDetailData(final String pId) {
        // Loads one item by id; the parsed detail becomes the view's mBean and drives every
        // section set in this callback.
        GoodsModle
                .fmDetails(pId, "")
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String typeData) {
                        // The response's data node holds the detail item together with its comment
                        // list and recommend list, so one request fills the whole page.
                        MaterialDetailBean mBean = (MaterialDetailBean) new Gson().fromJson(typeData, MaterialDetailBean.class);
                        MaterialDetailBean data = mBean.getData();
                        MaterialBean mDetailBean = data.getDetail();
                        getView().mBean = mDetailBean;
                        getView().mLyTitleView.setVisibility(View.VISIBLE);
                        getView().allCount = mDetailBean.getAlbumCount();
                        getView().mTvTitle.setText(mDetailBean.getTitle());
                        // The stats line joins three counters, for example play 12, collect 3 and
                        // comments 5 give "12浏览 / 3收藏 / 5评论".
                        getView().mTvViewCount.setText(mDetailBean.getPaly_count() + "浏览 / " + mDetailBean.getCollect_count() + "收藏 / " + mDetailBean.getComments_count() + "评论");
                        // isCollect equal to 1 shows the red icon and any other value shows the
                        // blue one; addCollect and unCollect use 1 and 2 for these two states.
                        if (mDetailBean.getIsCollect() == 1) {
                            getView().mImgRedCollection.setVisibility(View.VISIBLE);
                            getView().mImgBlueCollection.setVisibility(View.GONE);
                        } else {
                            getView().mImgRedCollection.setVisibility(View.GONE);
                            getView().mImgBlueCollection.setVisibility(View.VISIBLE);
                        }
                        // The comment header counts the entries in the embedded comment list
                        // rather than using comments_count, so an empty list gives "评论（0）" and a
                        // null list would throw.
                        getView().mTvCommentCount.setText("评论（" + data.getComments().size() + "）");
                        //作者文章时显示作者信息
                        if (mDetailBean.getCreator() != null) {
                            getView().mLyAuthorView.setVisibility(View.VISIBLE);
                            Glide.with(getView()).load(mDetailBean.getCreator().getImage()).transform(new GlideCircleTransforms(getView())).
                                    placeholder(R.mipmap.ic_no_login_head).into(getView().mAuthorHead);
                            getView().mAuthorName.setText(mDetailBean.getCreator().getName());
                            getView().mAuthorDesc.setText(mDetailBean.getCreator().getDesc());
                        } else {
                            getView().mLyAuthorView.setVisibility(View.GONE);
                        }
                        String webViewData = mDetailBean.getDescripthin();
                        // The description block is shown only when the HTML is not empty; empty
                        // text hides the whole section. A null description would throw here,
                        // because the length is read with no null check.
                        if (webViewData.length() > 0) {
                            getView().mLyDesc.setVisibility(View.VISIBLE);
                            // A null base URL loads the description as inline HTML decoded as
                            // UTF-8.
                            getView().mWebView.loadDataWithBaseURL(null, webViewData, "text/html", "utf-8", null);
                        } else {
                            getView().mLyDesc.setVisibility(View.GONE);
                        }
                        // A null or empty recommend list hides the recommendation section.
                        if (data.getRecommend() != null && data.getRecommend().size() > 0) {
                            getView().mFmRecommentAdp.addData(data.getRecommend());
                            getView().mLyRecommend.setVisibility(View.VISIBLE);
                        } else {
                            getView().mLyRecommend.setVisibility(View.GONE);
                        }
                        // The author fields of the detail are copied into a SearchUserBean, which
                        // addFragment receives together with the block chain value and product
                        // type.
                        SearchUserBean bean = new SearchUserBean();
                        bean.setAuthor_id(mDetailBean.getAuthor_id());
                        bean.setAuthor_name(mDetailBean.getAuthor_name());
                        bean.setAuthor_image_src(mDetailBean.getAuthor_image_src());
                        bean.setIntroduction(mDetailBean.getIntroduction());
                        bean.setFollowCount(mDetailBean.getFollowers_count());
                        getView().addFragment(bean, mDetailBean.getBlock_chain(), mDetailBean.getProduct_type());
                        //加载标签
                        List<TagBean> tag = mDetailBean.getTag();
                        // A null or empty tag list hides the tag row; otherwise the tags go to the
                        // tag adapter through onlyAddAll.
                        if (tag != null && tag.size() > 0) {
                            getView().mLyTag.setVisibility(View.VISIBLE);
                            getView().mTagsAdp.onlyAddAll(tag);
                        } else {
                            getView().mLyTag.setVisibility(View.GONE);
                        }
                        //isFree为1代表免费；金额为0时也当免费处理
                        //isPurchased为1标识已购买
                        if (mDetailBean.getIsFree() == 1 || mDetailBean.getIsPurchased() == 1 || "0.00".equals(mDetailBean.getMoney())
                                || "0.0".equals(mDetailBean.getMoney()) || "0".equals(mDetailBean.getMoney())) {
                            getView().mLyBuyView.setVisibility(View.GONE);
                            getView().mTvPrice.setText("免费");
                            getView().mTvMoneyIcon.setVisibility(View.GONE);
                            getOssToken(pId, mDetailBean.getTitle());
                        } else {
                            // In the paid branch playback is requested only for a logged-in user;
                            // otherwise the buy view and price stay visible and getOssToken is not
                            // called.
                            if (UserConfig.isLogin()) {
                                // Both flags must be 1: a VIP item with a non-VIP user, or a VIP
                                // user on a non-VIP item, still sees the price.
                                if (mDetailBean.getIsVip() == 1 && UserConfig.getInstance().getUserInfo().getIsVip() == 1) {
                                    getView().mLyBuyView.setVisibility(View.GONE);
                                    getView().mTvPrice.setText("免费");
                                    getView().mTvMoneyIcon.setVisibility(View.GONE);
                                    getOssToken(pId, mDetailBean.getTitle());
                                } else {
                                    getView().mLyBuyView.setVisibility(View.VISIBLE);
                                    getView().mTvPrice.setText(mDetailBean.getMoney());
                                    getView().mTvMoneyIcon.setVisibility(View.VISIBLE);
                                }
                            } else {
                                getView().mLyBuyView.setVisibility(View.VISIBLE);
                                getView().mTvPrice.setText(mDetailBean.getMoney());
                                getView().mTvMoneyIcon.setVisibility(View.VISIBLE);
                            }
                        }
                        // The history record and share data are set after every branch, whether or
                        // not the item is free.
                        AutographUtils.saveHistoryRecord(getView(), mDetailBean, null);
                        getView().setShareData(mDetailBean);
                    }
                });
    }

    /*获取播放凭证并设置播放源*/
    public void getOssToken(final String id, String title) {
        // Requests the play credentials for the item; the title passed in comes from the detail,
        // not from this reply.
        GoodModle.INSTANCE
                .playDetails(id)
                .subscribe(new BeanSubscriber(getView()) {
                    @Override
                    public void onSuccess(String typeData) {
                        PlayBean mBean = (PlayBean) new Gson().fromJson(typeData, PlayBean.class);
                        // All playback fields sit under the reply's list node and are handed to
                        // setPlaySource in one call, which then sets up the player source.
                        String vid = mBean.getList().getVid();//视频Id
                        String stsToken = mBean.getList().getStsToken();
                        String accessKeyId = mBean.getList().getAccessKeyId();
                        String accessKeySecret = mBean.getList().getAccessKeySecret();
                        String authInfo = mBean.getList().getAuthInfo();
                        String domainRegion = mBean.getList().getDomainRegion();
                        getView().setPlaySource(vid, authInfo, stsToken, accessKeySecret, accessKeyId, domainRegion, title);
                    }

                    // On failure only the default handling runs and the message is logged, so the
                    // view never gets a play source.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Logger.show("response", "请求的错误信息==============》" + throwable.getMessage());
                    }
                });
    }

    //分享链接生成短链
    public void getShareShortUrl(final ShareBean shareBean, String url) {
        // Asks the server for a short form of the share URL and edits shareBean in place once the
        // reply arrives.
        GoodsModle
                .getShareShortUrl(url)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String typeData) {
                        JsonResult mBean = (JsonResult) new Gson().fromJson(typeData, JsonResult.class);
                        // The link is replaced only when code is 0 and the short URL is non-empty;
                        // otherwise shareBean keeps the URL it already had.
                        if (mBean.getCode() == 0) {
                            String dwz = mBean.getUrl();
                            if (!TextUtils.isEmpty(dwz)) {
                                shareBean.setLinkUrl(dwz);
                            }
                        }
                    }
                });
    }

    /**
     * 加载视频列表数据
     */
    public void getData(final boolean isFirst, String albumId, int page, int pageSize) {
        // Requests one page of the album's episodes in ascending order.
        GoodModle.INSTANCE
                .audioList(albumId, "asc", page, pageSize)
                .subscribe(new BeanSubscriber(getView()) {
                    @Override
                    public void onSuccess(String typeData) {
                        // The page counter is advanced on every successful reply, even an empty
                        // one, before the body is parsed.
                        getView().mCurrentPage++;
                        getView().mVideoSwipeLayout.setRefreshing(false);
                        // This parse registers NullStringToEmptyAdapterFactory, unlike the plain
                        // Gson used in the other callbacks.
                        MaterialBean mBean = (MaterialBean) new GsonBuilder()
                                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<MaterialBean>()).create()
                                .fromJson(typeData, MaterialBean.class);
                        // The raw reply is stored under "listBean", so each page loaded overwrites
                        // the one stored before it.
                        PreferencesUtils.putString("listBean", typeData);
                        List<MaterialBean> sBean = new ArrayList<>();
                        //查询本地数据
                        AudioDaoUtils audioDaoUtils = new AudioDaoUtils(getView());
                        for (int i = 0; i < mBean.getList().size(); i++) {
                            MaterialBean bean = mBean.getList().get(i);
                            // Looks up local download rows whose AUDIO_ID matches this episode,
                            // passing the id as a string.
                            List<AudioBeanDao> localMeizis = audioDaoUtils.queryMeiziByNativeSql("where AUDIO_ID = ?", "" + bean.getAudio_id());
                            AudioBeanDao localMeizi = null;
                            // When several rows match, the loop keeps the last one returned.
                            for (AudioBeanDao gank : localMeizis) {//取最后一条匹配记录
                                localMeizi = gank;
                            }
                            if (localMeizi != null) {
                                // A row whose cache file still exists marks the episode downloaded
                                // (1); a row whose file is gone is deleted and the episode marked
                                // 0, so stale rows are removed as pages load.
                                if (FileUtil.fileIsExists(localMeizi.getCacheFileName())) {
                                    bean.setDownloadState(1);//已下载
                                } else {
                                    audioDaoUtils.deleteUser(localMeizi);
                                    bean.setDownloadState(0);//未下载
                                }
                            } else {
                                bean.setDownloadState(0);//未下载
                            }
                            sBean.add(bean);
                        }
                        // The end of the list is decided by a fixed threshold of 10, not by
                        // pageSize. On the first page 1 to 9 items give loadMoreEnd(false) and 0
                        // items give loadMoreEnd(true). Later short pages always give
                        // loadMoreEnd(false), and 10 or more items give loadMoreComplete.
                        if (sBean.size() < 10) {
                            if (isFirst) {//判断当前是否是第一页，防止第一页小于10项止不住加载
                                if (sBean.size() > 0 && sBean.size() < 10) {
                                    getView().mVideoAdapter.loadMoreEnd(false);
                                } else {
                                    getView().mVideoAdapter.loadMoreEnd(true);
                                }
                            } else {
                                getView().mVideoAdapter.loadMoreEnd(false);
                            }
                        } else {
                            getView().mVideoAdapter.loadMoreComplete();
                        }
                        // The list dialog flag is always false on this path.
                        boolean isShowListDialog = false;
                        getView().updateListUi(isFirst, isShowListDialog, sBean);
                    }

                    // On failure the load-more state is set to failed, the error view becomes the
                    // empty view and refreshing stops; mCurrentPage is not advanced, so a retry
                    // asks for the same page.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getView().mVideoAdapter.loadMoreFail();
                        getView().mVideoAdapter.setEmptyView(getView().videoErrorView);
                        getView().mVideoSwipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 加载评论列表数据
     */
    public void getCommentData(final boolean isFirst, String albumId, int page, int pageSize) {
        // Requests one page of comments for the album; mNextRequestPage on the view is advanced on
        // each successful reply.
        GoodModle.INSTANCE
                .getAudioCommentList(albumId, page, pageSize)
                .subscribe(new BeanSubscriber(getView()) {
                    @Override
                    public void onSuccess(String typeData) {
                        getView().mCommentSwipeLayout.setRefreshing(false);
                        getView().mNextRequestPage++;
                        CommentBean mBean = (CommentBean) new Gson().fromJson(typeData, CommentBean.class);
                        List<CommentBean.Comment> comments = mBean.getComments();
                        List<ProductDetailsBean.PostBean.CommentsBean> data = new ArrayList<>();
                        // Each comment is copied field by field into a
                        // ProductDetailsBean.PostBean.CommentsBean, the item type the comment
                        // adapter takes.
                        for (int i = 0; i < comments.size(); i++) {
                            ProductDetailsBean.PostBean.CommentsBean bean = new ProductDetailsBean.PostBean.CommentsBean();
                            bean.setUser_id(comments.get(i).getUser_id());
                            bean.setUser_name(comments.get(i).getUser_name());
                            bean.setMessage(comments.get(i).getMessage());
                            bean.setUser_image_src(comments.get(i).getUser_image_src());
                            bean.setCreated_at(comments.get(i).getCreated_at());
                            data.add(bean);
                        }
                        int size = data.size();
                        // The first page replaces the adapter data even when it is empty, which
                        // clears old comments on refresh; later pages are appended only when they
                        // contain items.
                        if (isFirst) {
                            getView().mCommentAdapter.setNewData(data);
                        } else {
                            if (size > 0) {
                                getView().mCommentAdapter.addData(data);
                            }
                        }
                        // Same rule as the episode list: fewer than 10 comments ends loading, and
                        // an empty first page passes true to loadMoreEnd.
                        if (data.size() < 10) {
                            if (isFirst) {//判断当前是否是第一页，防止第一页小于10项止不住加载
                                if (data.size() > 0 && data.size() < 10) {
                                    getView().mCommentAdapter.loadMoreEnd(false);
                                } else {
                                    getView().mCommentAdapter.loadMoreEnd(true);
                                }
                            } else {
                                getView().mCommentAdapter.loadMoreEnd(false);
                            }
                        } else {
                            getView().mCommentAdapter.loadMoreComplete();
                        }
                    }

                    // On failure only the refresh spinner is stopped; the page counter and the
                    // adapter's load-more state stay as they were.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getView().mCommentSwipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 收藏视频
     */
    public void addCollect(final MaterialBean bean, String search, String listener, String id) {
        // Sends the episode's audio id as a string, with the search, listener and id arguments
        // passed through unchanged.
        GoodModle.INSTANCE
                .addCollect(String.valueOf(bean.getAudio_id()), search, listener, id)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String typeData) {
                        MsgBean mBean = (MsgBean) new Gson().fromJson(typeData, MsgBean.class);
                        // Code 0 sets isCollect to 1, raises the collect count by one, shows the
                        // server message, saves the history record and updates the stored play
                        // record.
                        if (mBean.getCode() == 0) {
                            bean.setIsCollect(1);
                            bean.setCollect_count(bean.getCollect_count() + 1);
                            ToastUtils.toastMessage(getView(), R.mipmap.ic_collect_selected, mBean.getData().getMsg());
                            AutographUtils.saveHistoryRecord(getView(), bean, null);
                            //更新播放器收藏状态
                            updateLocalCollectionStatus(bean.getAudio_id(), 1);
                        } else {
                            // Any non-zero code sets the bean back to not collected (2) and shows
                            // the blue icon.
                            bean.setIsCollect(2);
                            //更新播放器收藏状态
                            updateLocalCollectionStatus(bean.getAudio_id(), 2);
                            ToastUtils.toastMessage(getView(), R.mipmap.ic_hart_bad, "收藏失败");
                            getView().mImgBlueCollection.setVisibility(View.VISIBLE);
                            getView().mImgRedCollection.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed request restores the not-collected state and icons in the same
                        // way, with a retry toast.
                        super.onError(throwable);
                        bean.setIsCollect(2);
                        //更新播放器收藏状态
                        updateLocalCollectionStatus(bean.getAudio_id(), 2);
                        getView().mImgBlueCollection.setVisibility(View.VISIBLE);
                        getView().mImgRedCollection.setVisibility(View.GONE);
                        ToastUtils.toastMessage(getView(), R.mipmap.ic_hart_bad, "点击重试");
                    }
                });
    }

    /**
     * 取消收藏视频
     */
    public void unCollect(final MaterialBean bean, String search, String listener, String id) {
        // Sends the same addCollect request with the same arguments as addCollect; only the
        // handling of the reply differs.
        GoodModle.INSTANCE
                .addCollect(String.valueOf(bean.getAudio_id()), search, listener, id)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String typeData) {
                        MsgBean mBean = (MsgBean) new Gson().fromJson(typeData, MsgBean.class);
                        // Code 0 lowers the collect count by one, sets isCollect to 2 and shows
                        // the message from the reply's data node.
                        if (mBean.getCode() == 0) {
                            bean.setCollect_count(bean.getCollect_count() - 1);
                            bean.setIsCollect(2);
                            //更新播放器收藏状态
                            updateLocalCollectionStatus(bean.getAudio_id(), 2);
                            ToastUtil.showShort(mBean.getData().getMsg());
                            AutographUtils.saveHistoryRecord(getView(), bean, null);
                        } else {
                            // A non-zero code puts back the collected state (1) and the red icon,
                            // and the toast uses the top-level msg rather than the one inside
                            // data.
                            bean.setIsCollect(1);
                            //更新播放器收藏状态
                            updateLocalCollectionStatus(bean.getAudio_id(), 1);
                            ToastUtil.showShort(mBean.getMsg());
                            getView().mImgBlueCollection.setVisibility(View.GONE);
                            getView().mImgRedCollection.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed request puts back the collected state and red icon, as a
                        // non-zero code does.
                        bean.setIsCollect(1);
                        //更新播放器收藏状态
                        updateLocalCollectionStatus(bean.getAudio_id(), 1);
                        getView().mImgBlueCollection.setVisibility(View.GONE);
                        getView().mImgRedCollection.setVisibility(View.VISIBLE);
                        ToastUtil.showShort("点击重试");
                    }
                });
    }

    /**
     * 更新播放的收藏状态
     *
     * @param id
     * @param isCollect
     */
    private void updateLocalCollectionStatus(int id, int isCollect) {
        // Reads the PlayRecordBean stored under "playRecord". If it and its main bean exist and
        // the audio id matches, isCollect is set on that main bean; a null record or a different
        // id leaves it unchanged.
        PlayRecordBean bean = (PlayRecordBean) PreferencesUtils.getObject(getView(), "playRecord");
        if (bean != null && bean.getMainBean() != null) {
            if (id == bean.getMainBean().getAudio_id()) {
                bean.getMainBean().setIsCollect(isCollect);
            }
        }
    }
}
