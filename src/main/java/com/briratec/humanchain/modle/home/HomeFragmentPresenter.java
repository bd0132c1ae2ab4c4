/*
 * Presenter for the home screen: it sends the home feed, credit-task, follow, score, level,
 * user-swap and picture requests, then writes the results into the fields and adapters of the
 * attached HomeFragment. getTopData chains into getBottomData. The top response supplies the
 * banner, the top list and the category id that the bottom request uses. getScore leads to a task
 * popup, whose button calls getLevel, then checkLevel, and may open a level popup. Both popups are
 * stored in the shared dialogWindow field. Every callback reaches the fragment through getView()
 * at the moment it runs.
 */
package com.briratec.humanchain.modle.home;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.bean.FractionBean;
import com.briratec.humanchain.bean.ScoreInfo;
import com.briratec.humanchain.bean.ScoreInfoBean;
import com.briratec.humanchain.bean.SearchUser;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.bean.AddFansiBean;
import com.briratec.humanchain.entity.BannerBean;
import com.briratec.humanchain.entity.SearchUserBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.entitys.HomeBean;
import com.briratec.humanchain.entitys.HomeCategoryItemBean;
import com.briratec.humanchain.entitys.HomeNewBean;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.modle.knowledge.UserLikeAdp;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.utils.AnimUtil;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.OnClickListener;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.widget.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPresenter extends BasePresenter<HomeFragment> {

    /**
     * Holds whichever popup was created last; alertChoosePayMethod and alertLevelWindow each
     * overwrite it, so a dismiss handler always closes the most recent one.
     */
    PopupWindow dialogWindow;      //弹窗

    //请求TopNewData数据
    public void getTopData() {
        // On a zero code, this caches the raw JSON, fills the banner and then starts the bottom
        // request with the first item's type. The refresh spinner is stopped here only on a
        // non-zero code or an error; on success it is left for getBottomData to stop.
        GoodModle.INSTANCE.getNewHomeTopData().subscribe(new BaseSubscriber(getView().getActivity()) {
            @Override
            public void onSuccess(String o) {
                HomeBean bean = new Gson().fromJson(o, HomeBean.class);
                if (bean.getCode() == 0) {
                    //添加缓存
                    PreferencesUtils.putString("homefragmentnewtopdata", "");
                    // The raw response string is cached under this key; the error path below
                    // overwrites the same key with an empty string.
                    PreferencesUtils.putString("homefragmentnewtopdata", o);

                    //首页数据
                    List<HomeNewBean> homeItemList = bean.getData().getItems();
                    //banner图数据
                    if (getView().bannerList != null) {
                        getView().bannerList.clear();
                    }
                    // The list object is replaced by the response's banner list, so clearing the
                    // old one first only affects whoever still holds the previous reference.
                    getView().bannerList = bean.getData().getBanner();
                    if (getView().bannerList != null && getView().bannerList.size() > 0) {
                        // Each banner image is center-cropped and then passed through
                        // GlideCircleTransform before being placed in the banner's ImageView.
                        getView().mBanners.setAdapter((banner, view, model, position) -> {
                            BannerBean app = (BannerBean) model;
                            Glide.with(getView().getActivity()).load(app.getImage_src())
                                    .transform(new CenterCrop(), new GlideCircleTransform(getView().getActivity(), 2))
                                    .into((ImageView) view);
                        });
                        getView().mBanners.setData(getView().bannerList, null);
                    }
                    //获取底部数据categoryId
                    getView().mCategoryId = homeItemList.get(0).getType() + "";
                    getBottomData(getView().mCategoryId);
                    //数据刷新
                    homeItemList.remove(0);
                    getView().mTopAdapter.setNewData(homeItemList);
                } else {
                    getView().mSmartRefersh.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().mSmartRefersh.setRefreshing(false);
                PreferencesUtils.putString("homefragmentnewtopdata", "");
            }
        });
    }

    //请求BottomNewData数据
    public void getBottomData(String categoryId) {
        // Rebuilds the whole bottom list from the response and stops the refresh spinner as soon
        // as any response arrives, even one with a non-zero code. On error it marks load-more as
        // failed and shows the fragment's error view.
        GoodModle.INSTANCE.getNewHomeBottomData(categoryId).subscribe(new BaseSubscriber(getView().getActivity()) {
            @Override
            public void onSuccess(String o) {
                getView().mSmartRefersh.setRefreshing(false);
                HomeBean bean = new Gson().fromJson(o, HomeBean.class);
                if (bean.getCode() == 0) {
                    List<HomeNewBean> homeItemList = bean.getData().getItems();

                    //处理返回数据
                    List<HomeNewBean> mItemList = new ArrayList<>();
                    //专题推荐
                    List<BannerBean> thematic = bean.getData().getThematic_recommendation();
                    // The thematic recommendations are wrapped as one synthetic group with type
                    // 2222 and a single sub-item carrying the whole list, and that group is placed
                    // ahead of all regular groups.
                    if (thematic != null && thematic.size() > 0) {
                        HomeNewBean topBean = new HomeNewBean();
                        topBean.setTitle("专题推荐");
                        topBean.setType(2222);
                        List<HomeCategoryItemBean> newDataList = new ArrayList<>();
                        HomeCategoryItemBean newBean = new HomeCategoryItemBean(9, 6);
                        newBean.setType(topBean.getType());
                        newBean.setSpecialList(thematic);
                        newDataList.add(newBean);
                        topBean.setSubItems(newDataList);
                        mItemList.add(topBean);
                    }

                    //首页数据
                    for (int i = 0; i < homeItemList.size(); i++) {
                        HomeNewBean homeNewBean = homeItemList.get(i);
                        List<HomeCategoryItemBean> newDataList = new ArrayList<>();
                        // Groups whose data is null are dropped entirely. Groups with data are
                        // always added, even when no sub-items were built.
                        if (homeNewBean.getData() != null) {
                            HomeCategoryItemBean newBean = null;
                            for (int j = 0; j < homeNewBean.getData().size(); j++) {
                                // The format is the same for every j of a group, so either every
                                // entry gets a new item or none does. Format 3 maps to (2, 3), 6
                                // to (1, 6) plus the entry's index, 8 to (5, 6) and 20 to (3, 6).
                                // Any other format leaves newBean null, so the group ends up with
                                // an empty sub-item list.
                                int format = homeNewBean.getFormat();
                                switch (format) {
                                    case 3:
                                        newBean = new HomeCategoryItemBean(2, 3);
                                        break;
                                    case 6:
                                        newBean = new HomeCategoryItemBean(1, 6);
                                        newBean.setPosition(j);
                                        break;
                                    case 8:
                                        newBean = new HomeCategoryItemBean(5, 6);
                                        break;
                                    case 20:
                                        newBean = new HomeCategoryItemBean(3, 6);
                                        break;
                                }
                                if (newBean != null) {
                                    newBean.setType(homeNewBean.getType());
                                    newBean.setData(homeNewBean.getData().get(j));
                                    newDataList.add(newBean);
                                }
                            }
                            homeNewBean.setSubItems(newDataList);
                            mItemList.add(homeNewBean);
                        }
                    }
                    getView().mAdapter.setNewData(mItemList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().mAdapter.loadMoreFail();
                getView().mAdapter.setEmptyView(getView().errorView);
                getView().mSmartRefersh.setRefreshing(false);
            }
        });
    }

    //首页积分
    public void homeCreditData() {
        // Builds a group of credit tasks with type 3333 and pushes it into adapter position 2 as a
        // change payload. It does not replace the list; the adapter binding at position 2 has to
        // read the payload.
        GoodModle.INSTANCE.homeCreditData().subscribe(new BaseSubscriber(getView().getActivity()) {
            @Override
            public void onSuccess(String o) {
                HomeBean bean = new Gson().fromJson(o, HomeBean.class);
                if (bean.getCode() == 0) {
                    List<FractionBean> dataList = new ArrayList<>();
                    //积分任务数据
                    dataList = bean.getData().getFraction();
                    if (dataList != null && dataList.size() > 0) {
                        HomeNewBean topBean = new HomeNewBean();
                        topBean.setTitle("");
                        topBean.setType(3333);
                        List<HomeCategoryItemBean> divideList = new ArrayList<>();
                        // Indexing starts at 3, so the first three fraction entries are never
                        // turned into sub-items. For example, six entries give at most three
                        // items, from indexes 3 to 5. Entries with null or empty data are skipped
                        // as well.
                        for (int i = 3; i < dataList.size(); i++) {
                            if (dataList.get(i).getData() != null && dataList.get(i).getData().size() > 0) {
                                HomeCategoryItemBean newBean = new HomeCategoryItemBean(11, 6);
                                newBean.setFractionItem(dataList.get(i));
                                divideList.add(newBean);
                                // These are set only inside the loop, so topBean has no sub-items
                                // and keeps its default span size if no entry from index 3 onward
                                // qualifies. The payload is still sent in that case.
                                topBean.setSpanSize(1);
                                topBean.setSubItems(divideList);
                            }
                        }
                        getView().mAdapter.notifyItemChanged(2, topBean);

                    }

                }
            }
        });
    }

    /**
     * 关注
     *
     * @param userBean     关注的用户
     * @param followId     关注用户的id
     * @param followType   关注用户的type
     */
    public void addFollows(SearchUserBean userBean, String followId, String followType, String followSource, int position, List<SearchUserBean> mUserList, UserLikeAdp mUserAdapter) {
        // A loading view is shown before the request, and each callback overridden here (success,
        // error and fail) hides it again.
        getView().showLoadingView();
        UserModel.addFollows(followId, followType, followSource).subscribe(new BaseSubscriber(getView().getActivity()) {
            @Override
            public void onSuccess(String o) {
                getView().hideLoadingView();
                AddFansiBean bean = new Gson().fromJson(o, AddFansiBean.class);
                if (bean.getCode() == 0) {
                    // The server's returned type becomes the user's follow status: 1 or 2 shows
                    // the followed toast and 0 shows the cancelled toast. Any other value is
                    // stored without a toast.
                    userBean.setFollow_status(bean.getData().getType());
                    switch (bean.getData().getType()) {
                        case 1://关注
                        case 2://互相关注
                            ToastUtil.showShort("已关注");
                            break;
                        case 0://取消关注
                            ToastUtil.showShort("已取消");
                            break;
                    }
                } else {
                    userBean.setFollow_status(userBean.getFollow_status());
                }
                // The visible list entry is updated and redrawn only if the entry at position
                // still has the same author id. This guards against the list changing between the
                // tap and the response.
                if (userBean.getAuthor_id() == mUserList.get(position).getAuthor_id()) {
                    mUserList.get(position).setFollow_status(userBean.getFollow_status());
                    mUserAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().hideLoadingView();
            }

            @Override
            public void onFail(int status, String message) {
                super.onFail(status, message);
                getView().hideLoadingView();
                // A failure reported through onFail always shows the play_error string, not the
                // server's message.
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    /**
     * 完成任务积分
     */
    public void getScore(String type, String sourceId, String userId, String token, String fraction, HomeNewBean parBean, int position, int tabpos, List<HomeCategoryItemBean> subList) {
        getView().showLoadingView();
        // On a zero code, this updates the tapped task inside subList according to type, refreshes
        // adapter position with parBean as the payload, and then opens the task popup showing
        // fraction. The type values that are not listed here change nothing but still open the
        // popup.
        GoodModle.INSTANCE.getScore(type, token, userId, sourceId).subscribe(new BaseSubscriber(getView().getActivity()) {
            @Override
            public void onSuccess(String o) {
                getView().hideLoadingView();
                JsonResult r = new Gson().fromJson(o, JsonResult.class);
                if (r.getCode() == 0) {
                    switch (type) {
                        case "read_count":
                            // Read and share tasks keep a queue of data entries. When more than
                            // one is left, the head is consumed; for example, three become two.
                            // When only one is left, status is set to 2 and the entry stays.
                            if (subList.get(tabpos).getFractionItem().getData().size() > 1) {
                                subList.get(tabpos).getFractionItem().getData().remove(0);
                            } else {
                                subList.get(tabpos).getFractionItem().setStatus(2);
                            }
                            getView().mAdapter.notifyItemChanged(position, parBean);
                            break;
                        case "commentCount":
                            // Comment, duration and dried-score tasks are removed from the list
                            // outright, so tabpos now points at the next task or past the end.
                            subList.remove(tabpos);
                            getView().mAdapter.notifyItemChanged(position, parBean);
                            break;
                        case "appDuration":
                            subList.remove(tabpos);
                            getView().mAdapter.notifyItemChanged(position, parBean);
                            break;
                        case "share_count":
                            if (subList.get(tabpos).getFractionItem().getData().size() > 1) {
                                subList.get(tabpos).getFractionItem().getData().remove(0);
                            } else {
                                subList.get(tabpos).getFractionItem().setStatus(2);
                            }
                            getView().mAdapter.notifyItemChanged(position, parBean);
                            break;
                        case "driedScoreCount":
                            subList.remove(tabpos);
                            getView().mAdapter.notifyItemChanged(position, parBean);
                            break;
                    }
                    alertChoosePayMethod(getView().mToolbar, fraction);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().hideLoadingView();
            }
        });
    }

    /**
     * Shows a full-screen, focusable popup centered on the given view, with the score text in it.
     * The button dismisses it and starts the level check. A tap on ly_view only dismisses it.
     */
    private void alertChoosePayMethod(View view, String score) {
        View layout = View.inflate(getView().getActivity(), R.layout.window_finish_task_view, null);
        TextView mScoreView = layout.findViewById(R.id.tv_score);
        LinearLayout mLyView = layout.findViewById(R.id.ly_view);

        mScoreView.setText(score);
        TextView mTextView = layout.findViewById(R.id.btn_get_score);
        mTextView.setOnClickListener(view12 -> {
            // Dismissing before getLevel matters, because alertLevelWindow later replaces
            // dialogWindow; dismissing afterwards would close the wrong popup.
            dialogWindow.dismiss();
            getLevel(view);
        });
        mLyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogWindow.dismiss();
            }
        });
        dialogWindow = new PopupWindow();
        dialogWindow.setContentView(layout);
        dialogWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setFocusable(true);
        dialogWindow.setTouchable(true);
        // Outside-touch dismissal on a PopupWindow depends on a background drawable being set, so
        // an empty ColorDrawable is supplied.
        ColorDrawable dw = new ColorDrawable();
        dialogWindow.setBackgroundDrawable(dw);
        dialogWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        dialogWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void getLevel(View view) {
        // Fetches the level info and, on a zero code, passes it to checkLevel; it has no error
        // handling of its own beyond the subscriber's.
        GoodModle.INSTANCE.getLevel().subscribe(new BaseSubscriber(getView().getActivity()) {
            @Override
            public void onSuccess(String o) {
                ScoreInfo r = new Gson().fromJson(o, ScoreInfo.class);
                if (r.getCode() == 0) {
                    checkLevel(view, r.getData());
                }
            }
        });
    }

    private void checkLevel(View view, ScoreInfoBean bean) {
        // The rank cached in UserConfig is compared with the server's level, and the level popup
        // appears only when the server's level is strictly higher. For example, rank 4 against
        // level 5 shows the popup, but 5 against 5 does not.
        int level = UserConfig.getInstance().getUserInfo().getScore_info().getRank();
        if (level < bean.getLevel()) {
            alertLevelWindow(view, bean);
        }
    }

    private void alertLevelWindow(View view, ScoreInfoBean bean) {
        View layout = View.inflate(getView().getActivity(), R.layout.alert_level_popuwindow_view, null);
        ImageView mImgView = layout.findViewById(R.id.img_level);
        TextView mTextLevel = layout.findViewById(R.id.tv_level);
        TextView mTextLevelInfo = layout.findViewById(R.id.tv_level_info);
        int level = bean.getLevel();
        mTextLevelInfo.setText("获得" + level + "级成就 青出于蓝");
        mTextLevel.setText("LV." + level);
        // The level picks one of five badge and color pairs in bands of four: 1–4, 5–8, 9–12 and
        // 13–16. Everything else, including 0, negatives and 17 or above, falls to the fifth
        // badge. For example, level 7 gets ic_grade_two and color_487.
        if (level >= 1 && level < 5) {
            mImgView.setImageResource(R.mipmap.ic_grade_one);
            mTextLevelInfo.setTextColor(ColorUtil.getMyColor(getView().getActivity(), R.color.color_5c6));
        } else if (level >= 5 && level < 9) {
            mImgView.setImageResource(R.mipmap.ic_grade_two);
            mTextLevelInfo.setTextColor(ColorUtil.getMyColor(getView().getActivity(), R.color.color_487));
        } else if (level >= 9 && level < 13) {
            mImgView.setImageResource(R.mipmap.ic_grade_three);
            mTextLevelInfo.setTextColor(ColorUtil.getMyColor(getView().getActivity(), R.color.color_765));
        } else if (level >= 13 && level < 17) {
            mImgView.setImageResource(R.mipmap.ic_grade_fore);
            mTextLevelInfo.setTextColor(ColorUtil.getMyColor(getView().getActivity(), R.color.color_b47));
        } else {
            mImgView.setImageResource(R.mipmap.ic_grade_five);
            mTextLevelInfo.setTextColor(ColorUtil.getMyColor(getView().getActivity(), R.color.color_b55));
        }
        // This popup is configured the same way as the task popup and takes over the dialogWindow
        // reference.
        dialogWindow = new PopupWindow();
        dialogWindow.setContentView(layout);
        dialogWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setFocusable(true);
        dialogWindow.setTouchable(true);
        ColorDrawable dw = new ColorDrawable();
        dialogWindow.setBackgroundDrawable(dw);
        dialogWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        dialogWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * A rotation animation runs during the request and is stopped on both success and error. The
     * new user list goes into the first sub-item of itemBean, and adapter position is then
     * redrawn, so itemBean must already have at least one sub-item.
     */
    public void userExchange(int position, HomeNewBean itemBean) {
        AnimUtil.animRotateStart();
        GoodModle.INSTANCE.getUserExchange().subscribe(new BaseSubscriber(getView().getActivity()) {
            @Override
            public void onSuccess(String o) {
                AnimUtil.animRotateStop();
                SearchUser bean = new Gson().fromJson(o, SearchUser.class);
                if (bean.getCode() == 0) {
                    itemBean.getSubItems().get(0).setUserList(bean.getData());
                    getView().mAdapter.notifyItemChanged(position);

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AnimUtil.animRotateStop();
            }
        });
    }

    public void getPicData(String strDate) {
        // strDate is stored under "topicPic" only after a successful response. The response is
        // parsed as one BannerBean and handed to the fragment's picture popup, anchored on the
        // toolbar.
        GoodsModle.getHomePic().subscribe(new BeanSubscriber(getView().getActivity()) {
            @Override
            public void onSuccess(String o) {
                PreferencesUtils.putString("topicPic", strDate);
                BannerBean bean = new Gson().fromJson(o, BannerBean.class);
                getView().alertPicWindows(getView().mToolbar, bean);
            }
        });
    }

}
