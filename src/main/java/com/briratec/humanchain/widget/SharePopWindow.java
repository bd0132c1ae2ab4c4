/*
 * Shows a full-screen share sheet with five target icons. Icons whose apps CheckThirdAppUtil
 * reports as missing are greyed out and disabled. A tap hands the ShareBean to
 * ShareUtils.openShare with a channel label, then reports the share to the server. The report
 * depends on the isShareSpecial value given at construction: 1 and 2 send a typed share count with
 * a timestamp, and any other value sends a product share for mProId. Each report carries a
 * signature built by running a parameter map through SinginUtils.orderByNum and restuleMD5Str, and
 * the window dismisses itself after every icon tap.
 */
package com.briratec.humanchain.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.ShareBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.utils.CheckThirdAppUtil;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.ShareUtils;
import com.briratec.humanchain.utils.SinginUtils;

import java.util.HashMap;
import java.util.Map;

public class SharePopWindow extends PopupWindow implements View.OnClickListener {
    private Activity context;
    private View contentView;
    private ImageView mImgSina;
    private ImageView mImgWeChat;
    private ImageView mImgWechatFriden;
    private ImageView mImgQQ;
    private ImageView mImgQQZONE;
    private ShareBean shareBean;
    private String mProId;
    private int mIsShareSpecial;

    /**
     * isShareSpecial picks which report follows a share (1, 2, or anything else for a product
     * share), and mProId is read only in that last case.
     */
    public SharePopWindow(Activity context, ShareBean shareBean, int isShareSpecial, String mProId) {
       this.context = context;
       this.shareBean = shareBean;
       this.mIsShareSpecial = isShareSpecial;
       this.mProId = mProId;
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_share, null);
        setContentView(contentView);

        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 透明背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable lets the popup take key input, so the back key can close it; disabling
        // clipping lets the full-screen window extend past the screen bounds.
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        // The same five ids are wired to onClick here and kept as fields below; the order does not
        // matter because both lookups use the inflated contentView.
        contentView.findViewById(R.id.tv_weixin).setOnClickListener(this);
        contentView.findViewById(R.id.tv_weixinWechat).setOnClickListener(this);
        contentView.findViewById(R.id.tv_sina).setOnClickListener(this);
        contentView.findViewById(R.id.tv_qq).setOnClickListener(this);
        contentView.findViewById(R.id.tv_qq_zone).setOnClickListener(this);
        mImgSina = contentView.findViewById(R.id.tv_sina);
        mImgWeChat = contentView.findViewById(R.id.tv_weixin);
        mImgWechatFriden = contentView.findViewById(R.id.tv_weixinWechat);
        mImgQQ = contentView.findViewById(R.id.tv_qq);
        mImgQQZONE = contentView.findViewById(R.id.tv_qq_zone);

        // A release above the top edge of ly_content dismisses the window, and returning true
        // consumes every touch on the root. Example: with ly_content's top at 800 px, a release at
        // y 300 closes it and a release at y 900 does not.
        contentView.setOnTouchListener((v, event) -> {
            int height = contentView.findViewById(R.id.ly_content).getTop();

            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            return true;
        });

        // Each check sets one icon or a pair: installed gives the normal image and an enabled
        // view, while missing gives the gray image and a disabled view, which delivers no clicks,
        // so onClick only sees targets whose app was found.
        boolean isInstallByread = CheckThirdAppUtil.isWeixinAvilible(context);
        boolean isInstallByreadQQ = CheckThirdAppUtil.isInstalled(context, "com.tencent.mobileqq");
        boolean isInstallByreadSina = CheckThirdAppUtil.isInstalled(context, "com.sina.weibo");
        if (isInstallByread) {
            mImgWeChat.setImageResource(R.mipmap.ic_wechat_friends);
            mImgWechatFriden.setImageResource(R.mipmap.ic_friends);
            mImgWeChat.setEnabled(true);
            mImgWechatFriden.setEnabled(true);
        } else {
            mImgWeChat.setImageResource(R.mipmap.ic_wechat_friends_gray);
            mImgWechatFriden.setImageResource(R.mipmap.ic_friends_gray);
            mImgWeChat.setEnabled(false);
            mImgWechatFriden.setEnabled(false);
        }
        if (isInstallByreadQQ) {
            mImgQQ.setImageResource(R.mipmap.ic_share_qq);
            mImgQQZONE.setImageResource(R.mipmap.ic_share_qq_zone);
            mImgQQ.setEnabled(true);
            mImgQQZONE.setEnabled(true);
        } else {
            mImgQQ.setImageResource(R.mipmap.ic_qq_share_gray);
            mImgQQZONE.setImageResource(R.mipmap.ic_qq_zone_gray);
            mImgQQ.setEnabled(false);
            mImgQQZONE.setEnabled(false);
        }

        if (isInstallByreadSina) {
            mImgSina.setImageResource(R.mipmap.ic_sinas);
            mImgSina.setEnabled(true);
        } else {
            mImgSina.setImageResource(R.mipmap.ic_sinas_gray);
            mImgSina.setEnabled(false);
        }

    }

    /**
     * Each id maps to a fixed channel label for ShareUtils.openShare and then the share report;
     * dismiss runs even when the id matches no case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_qq:
                ShareUtils.openShare(context, shareBean, "QQ");
                shareUser(mIsShareSpecial);
                break;
            case R.id.tv_qq_zone:
                ShareUtils.openShare(context, shareBean, "QZONE");
                shareUser(mIsShareSpecial);
                break;
            case R.id.tv_sina:
                ShareUtils.openShare(context, shareBean, "新浪");
                shareUser(mIsShareSpecial);
                break;
            case R.id.tv_weixin:
                ShareUtils.openShare(context, shareBean, "微信");
                shareUser(mIsShareSpecial);
                break;
            case R.id.tv_weixinWechat:
                ShareUtils.openShare(context, shareBean, "朋友圈");
                shareUser(mIsShareSpecial);
                break;
        }
        dismiss();
    }

    /**
     * 分享统计接口
     */
    private void shareUser(int isShareSpecial) {
        // Adds 300000 before a truncating long division by 1000, so a getTimes value of 1,000,000
        // gives 1300 and timesDatas "1300"; this same string is both signed and sent.
        Long time = (DateUtils.getTimes() + 300000) / 1000;
        String timesDatas = time.toString();
        // The type string appears twice, in the signed map and as the first request argument, so
        // both must change together.
        if (isShareSpecial == 1) {
            shareUser("share_count_special", timesDatas, SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setShareMap(timesDatas, "share_count_special"))));
        } else if (isShareSpecial == 2) {
            shareUser("share_count_user", timesDatas, SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setShareMap(timesDatas, "share_count_user"))));
        } else {
            // The product branch signs object_id, a fixed type of "2" and the apitoken, with no
            // timestamp.
            String sing = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setMap(mProId)));
            userShare(mProId, sing);
        }
    }

    /**
     * Builds the three signed fields for a typed share count; apitoken is signed but not passed to
     * the request itself.
     */
    private Map<String, String> setShareMap(String time, String type) {
        Map<String, String> shareUseMap = new HashMap<>();
        shareUseMap.put("type", type);
        shareUseMap.put("apitoken", "YOUR_API_TOKEN");
        shareUseMap.put("timestamp", time);
        return shareUseMap;
    }

    /**
     * 按类型的分享统计接口
     */
    private void shareUser(String verify, String timestamp, String token) {
        // onSuccess ignores the response, and any error handling comes from BaseSubscriber, which
        // is built with the Activity.
        GoodsModle.shareSpecialAndUser(verify, timestamp, token).subscribe(new BaseSubscriber(context) {
            @Override
            public void onSuccess(String s) {

            }
        });
    }

    /**
     * Builds the signed fields for a product share; the request itself sends object_id, an empty
     * string and the signature.
     */
    private Map<String, String> setMap(String object_id) {
        Map<String, String> userShareMap = new HashMap<>();
        userShareMap.put("object_id", object_id);
        userShareMap.put("type", "2");
        userShareMap.put("apitoken", "YOUR_API_TOKEN");
        return userShareMap;
    }

    /**
     * 商品分享统计
     */
    private void userShare(String object_id, String sing) {
        // The second argument is always an empty string, and the result is discarded in onSuccess.
        UserModel.userShare(object_id, "", sing).subscribe(new BaseSubscriber(context) {
            @Override
            public void onSuccess(String s) {

            }
        });
    }
}
