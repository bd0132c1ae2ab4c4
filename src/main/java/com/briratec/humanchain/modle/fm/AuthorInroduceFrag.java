/*
 * Shows an author's profile card in a fragment that shares its layout with other info panels,
 * hiding those other panels. It fills in the image, name, introduction and follower count from the
 * SearchUserBean passed as the "user" argument. For a signed-in user it also fetches and shows the
 * current follow state. Tapping the head opens the author's personal page, and tapping the follow
 * button sends a signed follow request, or opens sign-in when no one is logged in. Both server
 * calls sign the same map of author id, timestamp and token, and both set the same status text,
 * icon and color from the returned type.
 */
package com.briratec.humanchain.modle.fm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.bean.AddFansiBean;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.entity.SearchUserBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.mine.otheruser.PersonalHomePageAct;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.DoubleClickUtils;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/*
 *
 * 作者
 */
public class AuthorInroduceFrag extends RxBaseLazyFragment {


    @BindView(R.id.ly_block)
    LinearLayout mLyBlock;
    @BindView(R.id.ly_editor_info)
    LinearLayout mLyAuthorInfo;
    @BindView(R.id.ly_file_info)
    LinearLayout mLyFileInfo;
    @BindView(R.id.img_editor_head)
    ImageView mImgHead;
    @BindView(R.id.tv_editor_name)
    TextView mTvAuthorName;
    @BindView(R.id.tv_guanzhu_count)
    TextView mTvGuanzhuCount;
    @BindView(R.id.btn_guanzhu)
    LinearLayout mLyBtnChanges;
    @BindView(R.id.tv_guanzhu_status)
    TextView mTvGuanzhuStatus;
    @BindView(R.id.img_status)
    ImageView mImgStatus;
    @BindView(R.id.tv_editor_desc)
    TextView mTvDesc;

    /**
     * Author id as text. It is set in finishCreateView only when a user argument exists, and the
     * follow request reuses it.
     */
    String mAuthorId;
    /**
     * The author being shown. It is null when no "user" argument was passed, and head taps are
     * then ignored.
     */
    SearchUserBean item;

    public static AuthorInroduceFrag newInstance() {
        return new AuthorInroduceFrag();
    }

    /**
     * Nothing is loaded lazily here; all setup happens in finishCreateView.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_block_info;
    }

    @Override
    public void finishCreateView(Bundle state) {
        //显示其他布局，隐藏元数据布局
        mLyBlock.setVisibility(View.GONE);
        mLyAuthorInfo.setVisibility(View.VISIBLE);
        mLyFileInfo.setVisibility(View.GONE);
        // A missing "user" argument gives null; the view setup and the id read below are then
        // skipped.
        Bundle args = getArguments();
        item = args == null ? null : (SearchUserBean) args.getSerializable("user");
        if (item != null) {
            Glide.with(this).load(item.getAuthor_image_src()).transform(new GlideCircleTransforms(getActivity()))
                    .placeholder(R.mipmap.ic_no_login_head).into(mImgHead);
            mTvAuthorName.setText(item.getAuthor_name());
            // An empty or null introduction is replaced by a fixed placeholder text.
            if (TextUtils.isEmpty(item.getIntroduction())) {
                mTvDesc.setText("这个作者非常懒，你们可以@他，让他快来补全信息～");
            } else {
                mTvDesc.setText(item.getIntroduction());
            }
            mTvGuanzhuCount.setText(item.getFollowCount() + "人关注");

        }
        if (item == null) return;
        mAuthorId = item.getAuthor_id() + "";


        if (UserConfig.isLogin()) {
            // Hides the follow button when the signed-in user's id equals the author id, with both
            // compared as strings.
            if ((UserConfig.getUserId()).equals(item.getAuthor_id() + "")) {
                mLyBtnChanges.setVisibility(View.GONE);
            } else {
                mLyBtnChanges.setVisibility(View.VISIBLE);
            }
            // Adds 300000 to DateUtils.getTimes() and integer-divides the sum by 1000, so a value
            // of 1,700,000 gives "2000".
            String timestamp = (String.valueOf(((DateUtils.getTimes() + 300000L) / 1000)));
            // The sign is the map from setMap passed through SinginUtils.orderByNum and then
            // restuleMD5Str. The same timestamp goes into both the map and the request.
            String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setMap(mAuthorId, timestamp)));
            refershStatus(mAuthorId, timestamp, sign);
        }

    }

    /**
     * Handles both clickable views, which are already debounced by the binding. The fast-click
     * check adds a second guard.
     */
    @OnClick({R.id.img_editor_head, R.id.btn_guanzhu})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_editor_head:
                if (item == null) return;
                if (!DoubleClickUtils.isFastClick()) {//防止重复点击
                    MobclickAgent.onEvent(getActivity(), "productDetail_2_0", "作者");
                    FansiBean.FollowersBean followersBean = new FansiBean.FollowersBean();
                    FansiBean.FollowersBean.UserBean userBean = new FansiBean.FollowersBean.UserBean();
                    userBean.setUser_id(item.getAuthor_id());
                    userBean.setUser_name(item.getAuthor_name());
                    userBean.setUser_image_src(item.getAuthor_image_src());
                    followersBean.setUser(userBean);
                    // Wraps the author's id, name and image in a FollowersBean, the type the
                    // personal page intent takes.
                    startActivity(PersonalHomePageAct.Companion.newIntent(getActivity(), followersBean));
                }
                break;
            case R.id.btn_guanzhu:
                MobclickAgent.onEvent(getActivity(), "productDetail_2_0", "关注");
                // Signed-out users are sent to sign-in, and no request is made.
                if (!UserConfig.isLogin()) {//未登录
                    startActivity(SignInAct.newIntent(getActivity()));
                } else {//登录
                    if (!DoubleClickUtils.isFastClick()) {//防止重复点击
                        // Each tap builds a fresh timestamp and sign with the same formula used in
                        // finishCreateView.
                        String timestamp = (String.valueOf(((DateUtils.getTimes() + 300000L) / 1000)));
                        String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setMap(mAuthorId, timestamp)));
                        addFollows(mAuthorId, timestamp, sign);
                    }
                }

                break;
        }
    }


    /**
     * 拼成map
     *
     * @param user_id
     * @param timestamp
     * @return
     */
    public Map<String, String> setMap(String user_id, String timestamp) {
        // HashMap keeps no key order of its own, so the signing step receives the keys in no fixed
        // order.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", timestamp);
        return map;
    }

    /**
     * 刷新关注状态
     */
    public void refershStatus(final String userId, String timestamp, String sign) {
        UserModel.refershButton(userId, timestamp, sign)
                .subscribe(new BeanSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        AddFansiBean addFansiBean = gson.fromJson(data, AddFansiBean.class);
                        // Parses the response with Gson and reads the type at the top level of
                        // AddFansiBean, unlike addFollows, which reads it from getData().
                        int status = addFansiBean.getType();
                        if (TextUtils.isEmpty(UserConfig.getUserId())) {
                            if (userId.equals(UserConfig.getUserId())) {
                                mLyBtnChanges.setVisibility(View.INVISIBLE);
                            } else {
                                mLyBtnChanges.setVisibility(View.VISIBLE);
                            }
                        }
                        // Types other than 0, 1 and 2 match no case and leave the status display
                        // as it was. Types 1 and 2 share the checked icon and gray color and
                        // differ only in text.
                        switch (status) {//0: 未关注 1: 我关注了对方  2: 互相关注
                            case 1:
                                mTvGuanzhuStatus.setText("已关注");
                                mImgStatus.setImageResource(R.mipmap.ic_guanzhu_head_checked);
                                mTvGuanzhuStatus.setTextColor(ColorUtil.getMyColor(getActivity(), R.color.color_99));
                                break;
                            case 0:
                                mTvGuanzhuStatus.setText("关注");
                                mImgStatus.setImageResource(R.mipmap.ic_guanzhu_head);
                                mTvGuanzhuStatus.setTextColor(ColorUtil.getMyColor(getActivity(), R.color.main_blue));
                                break;
                            case 2:
                                mTvGuanzhuStatus.setText("互相关注");
                                mImgStatus.setImageResource(R.mipmap.ic_guanzhu_head_checked);
                                mTvGuanzhuStatus.setTextColor(ColorUtil.getMyColor(getActivity(), R.color.color_99));
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Errors are passed only to the base subscriber, and the status display
                        // keeps its current state.
                        super.onError(ex);
                    }
                });

    }

    /**
     * 关注  取消关注
     */
    public void addFollows(final String userId, String timestamp, String sign) {
        // The loading view shown here is hidden in each of the three callbacks below (success,
        // error and fail), so every one of those outcomes clears it.
        showLoadingView();
        UserModel.addFollows(userId, timestamp, sign).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            public void onSuccess(String data) {
                hideLoadingView();
                Gson gson = new Gson();
                AddFansiBean addFansiBean = gson.fromJson(data, AddFansiBean.class);
                // The same request is sent to both follow and unfollow. The type in the reply
                // decides the text and toast: 0 shows the unfollowed toast, while 1 and 2 both
                // show the followed toast.
                int status = addFansiBean.getData().getType();
                switch (status) {//0: 未关注 1: 我关注了对方  2: 互相关注
                    case 1:
                        mTvGuanzhuStatus.setText("已关注");
                        mImgStatus.setImageResource(R.mipmap.ic_guanzhu_head_checked);
                        ToastUtil.showShort("已关注");
                        mTvGuanzhuStatus.setTextColor(ColorUtil.getMyColor(getActivity(), R.color.color_99));
                        break;
                    case 0:
                        mTvGuanzhuStatus.setText("关注");
                        mImgStatus.setImageResource(R.mipmap.ic_guanzhu_head);
                        mTvGuanzhuStatus.setTextColor(ColorUtil.getMyColor(getActivity(), R.color.main_blue));
                        ToastUtil.showShort("已取消关注");
                        break;
                    case 2:
                        mTvGuanzhuStatus.setText("互相关注");
                        mImgStatus.setImageResource(R.mipmap.ic_guanzhu_head_checked);
                        mTvGuanzhuStatus.setTextColor(ColorUtil.getMyColor(getActivity(), R.color.color_99));
                        ToastUtil.showShort("已关注");
                        break;
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                hideLoadingView();
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                hideLoadingView();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the same name so the analytics library can pair
        // them, which means onPause must use the same string.
        MobclickAgent.onPageStart("AuthorInroduceFrag");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AuthorInroduceFrag");
    }

}
