/*
 * Runs the invite-friends screen. It shows the user's name and avatar, and shows a share button
 * only when the matching app is installed. It then builds a personal invite link, gets a cookie
 * from the server first if the stored user info has none, and asks the server for a short version
 * of the link. When that request succeeds it renders the link as a QR code and reveals the share
 * panel. The shared mShareBean carries the link from setShareBeanInfo through getShareShortUrl to
 * onClick, which shares it, copies it, or saves a snapshot of the top view into the camera folder.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.LoginBean;
import com.briratec.humanchain.entity.ShareBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.utils.CheckThirdAppUtil;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.utils.QRCodeUtil;
import com.briratec.humanchain.utils.ShareUtil;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.widget.GlideCircleTransform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Views are assigned, and clicks are routed to onClick, by InvitationTeamAct_ViewBinding.
 */
public class InvitationTeamAct extends RxBaseActivity {
    /**
     * Region that viewSaveToImage snapshots when the save-picture button is pressed.
     */
    @BindView(R.id.ly_top_view)
    View mLyView;
    /**
     * 个人头像
     */
    @BindView(R.id.img_user_head)
    ImageView mImgHead;
    /**
     * 个人昵称
     */
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    /**
     * 二维码
     */
    @BindView(R.id.img_code)
    ImageView mImgCode;
    /**
     * 微信
     */
    @BindView(R.id.ly_wechat)
    LinearLayout mLyWeChat;
    /**
     * 微信朋友圈
     */
    @BindView(R.id.ly_wechat_friends)
    LinearLayout mLyWeChatFriends;
    /**
     * QQ
     */
    @BindView(R.id.ly_qq)
    LinearLayout mLyQq;
    /**
     * QQ空间
     */
    @BindView(R.id.ly_qq_zone)
    LinearLayout mLyQqZone;
    /**
     * 新浪
     */
    @BindView(R.id.ly_sina)
    LinearLayout mLySina;
    /**
     * 复制链接
     */
    @BindView(R.id.ly_link)
    LinearLayout mLyLink;
    /**
     * 分享布局
     */
    @BindView(R.id.ly_share)
    LinearLayout mLyShareView;
    /**
     * 顶部标题栏
     */
    @BindView(R.id.top)
    View mView;

    /**
     * Stays null until setShareBeanInfo runs, either directly or after the cookie request
     * succeeds. Its link becomes the short URL when the server returns a non-empty one. The share
     * and copy branches of onClick read it.
     */
    ShareBean mShareBean;

    @Override
    public void initToolBar() {
    }
    /**
     * Filled at the end of initViews with a bundled drawable, center-cropped and then passed
     * through GlideCircleTransform with the value 12.
     */
    @BindView(R.id.img_head_picture)
    ImageView img_head_picture;

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        nvSetBarTitle("邀请好友");
        // Each flag decides the visibility of the matching share buttons further down. The QQ and
        // Weibo checks are done by package name.
        boolean isWeContactInstall = CheckThirdAppUtil.isWeixinAvilible(this);
        boolean isQQInstall = CheckThirdAppUtil.isInstalled(this, "com.tencent.mobileqq");
        boolean isBlogInstall = CheckThirdAppUtil.isInstalled(this, "com.sina.weibo");
        LoginBean userInfo = UserConfig.getInstance().getUserInfo();
        // The username is preferred and the nickname is the fallback when it is empty. This text
        // must be set before setShareBeanInfo runs, because the share title and the copied text
        // both read it back from mTvUserName.
        if (!TextUtils.isEmpty(userInfo.getUsername())){
            mTvUserName.setText(userInfo.getUsername());
        }else{
            mTvUserName.setText(userInfo.getNickname());
        }
        Glide.with(this).load(userInfo.getUserimage())
                .transform(new GlideCircleTransforms(this)).into(mImgHead);
        // Without a cookie, the link is built only after getFriendCookie stores one in the shared
        // user info. With a cookie, it is built at once. Either way, the share panel appears only
        // after the short-URL request finishes.
        if (TextUtils.isEmpty(userInfo.getCookie())){
            getFriendCookie(UserConfig.getUserKey());
        }else{
            setShareBeanInfo(userInfo);
        }
        // The chat and moments targets come from the same app, so one check shows or hides both
        // buttons.
        if (isWeContactInstall){
            mLyWeChat.setVisibility(View.VISIBLE);
            mLyWeChatFriends.setVisibility(View.VISIBLE);
        } else {
            mLyWeChat.setVisibility(View.GONE);
            mLyWeChatFriends.setVisibility(View.GONE);
        }

        if (isQQInstall){
            mLyQq.setVisibility(View.VISIBLE);
            mLyQqZone.setVisibility(View.VISIBLE);
        } else {
            mLyQq.setVisibility(View.GONE);
            mLyQqZone.setVisibility(View.GONE);
        }

        if (isBlogInstall){
            mLySina.setVisibility(View.VISIBLE);
        } else {
            mLySina.setVisibility(View.GONE);
        }


        // Decorative background image, loaded from resources rather than from the network.
        Glide.with(this)
                .load(R.drawable.icon_invite_tint_bg)
                .transform(new CenterCrop(), new GlideCircleTransform(this, 12))
                .into(img_head_picture);
    }

    /**
     * Also receives the save-picture click, which has no bound field of its own.
     */
    @OnClick({R.id.ly_save_pic,R.id.ly_wechat, R.id.ly_wechat_friends, R.id.ly_qq, R.id.ly_qq_zone, R.id.ly_sina, R.id.ly_link})
    void onClick(View view) {
        UserConfig.getInstance().getUserInfo();
        switch (view.getId()) {
            // A Handler created with no arguments uses the calling thread's looper. The snapshot
            // therefore runs on the UI thread after the current click dispatch has finished.
            case R.id.ly_save_pic:
                Runnable runnable = new Runnable() {
                    public void run() {
                        viewSaveToImage(mLyView);
                    }
                };
                Handler handler = new Handler();
                handler.post(runnable);
                break;
            // The five share branches differ only in the SHARE_MEDIA target, and each one reads
            // the title, subtitle, link and image from mShareBean.
            case R.id.ly_wechat:
                ShareUtil.shareWeb(this, mShareBean.getLinkUrl(), mShareBean.getTitle(),
                        mShareBean.getSubTitle(), mShareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ly_wechat_friends:
                ShareUtil.shareWeb(this, mShareBean.getLinkUrl(), mShareBean.getTitle(),
                        mShareBean.getSubTitle(), mShareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ly_qq:
                ShareUtil.shareWeb(this, mShareBean.getLinkUrl(), mShareBean.getTitle(),
                        mShareBean.getSubTitle(), mShareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.QQ);
                break;
            case R.id.ly_qq_zone:
                ShareUtil.shareWeb(this, mShareBean.getLinkUrl(), mShareBean.getTitle(),
                        mShareBean.getSubTitle(), mShareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.QZONE);
                break;
            case R.id.ly_sina:
                ShareUtil.shareWeb(this, mShareBean.getLinkUrl(), mShareBean.getTitle(),
                        mShareBean.getSubTitle(), mShareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.SINA);
                break;
            case R.id.ly_link:
                // The copied text is "@", the shown name, the invite sentence and the link,
                // trimmed at both ends. The link is the short URL if shortening returned one,
                // otherwise the long cookie link.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, ("@" + mTvUserName.getText().toString() + "邀请你，免费领取200份职场热门干货。链接：" + mShareBean.getLinkUrl()).trim()));
                ToastUtil.showShort("复制成功");
                break;
            default:
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_invitation_team;
    }

    /**
     * 保存当前视图到本地
     */
    public void viewSaveToImage(View view) {
        // May return null when the view cannot produce a drawing cache; that case ends in the
        // catch block below.
        Bitmap cachebmp = getCacheBitmapFromView(view);
        // Builds the path as the external storage root, then DCIM, then Camera, with a trailing
        // separator.
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        File dir = new File(path);
        // mkdir creates only the last folder, so the DCIM folder must already exist.
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The current time in milliseconds names the file, so repeated saves make separate files
        // unless they fall in the same millisecond.
        String fileName =System.currentTimeMillis()  + ".jpg";
        File file = new File(dir, fileName);
        FileOutputStream fos;
        boolean isSuccess;
        try {
            fos = new FileOutputStream(file);
            // compress reports whether encoding succeeded, and that result picks the toast below.
            // PNG is lossless, so Android ignores the quality value 90.
            isSuccess = cachebmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file so that gallery apps list it. This is
            // sent whether or not compress succeeded.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                ToastUtil.showShort("保存成功");
            } else {
                ToastUtil.showShort("保存失败");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Frees the cache built by getCacheBitmapFromView on every path, including after an
        // exception.
        view.destroyDrawingCache();
    }

    /**
     * Copies the drawing cache into a new bitmap so the image survives after the cache is disabled
     * and destroyed. Returns null when the view yields no cache, for example when it has zero
     * size.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap;
        if (drawingCache != null) {
            bitmap = Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
        } else {
            bitmap = null;
        }
        return bitmap;
    }
    /**
     * On code 0, writes the cookie into the shared LoginBean and builds the share info from it.
     * Any other code, or a request error, only shows a retry toast and leaves mShareBean null.
     */
    private void getFriendCookie(String key) {
        UserModel.friendCookie(key).subscribe(new BaseSubscriber(this) {
            @Override
            public void onSuccess(String text) {
                JsonResult jsonResult = new Gson().fromJson(text, JsonResult.class);
                if (jsonResult.getCode() == 0) {
                    UserConfig.getInstance().getUserInfo().setCookie(jsonResult.getCookie());
                    setShareBeanInfo(UserConfig.getInstance().getUserInfo());
                }else{
                    ToastUtil.showShort("获取分享信息失败\n请稍后重试");
                }
            }
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ToastUtil.showShort("获取分享信息失败\n请稍后重试");
            }
        });
    }

    /**
     * Builds a fresh bean from the shown name and the user's cookie. No separator is added, so a
     * share_url of "…/invite?" with cookie "abc" gives "…/invite?cookie=abc". The long link is
     * stored in the bean first, so it remains the link if shortening returns nothing. A
     * URL-encoded copy is what gets sent for shortening.
     */
    private void setShareBeanInfo(LoginBean userInfo) {
        mShareBean = new ShareBean();
        mShareBean.setTitle(mTvUserName.getText().toString() + "邀请你免费领取200份职场干货资料！");
        mShareBean.setSubTitle("面试/求职/运营/产品/营销…海量热门行业职场干货礼包，点击立即领取~");
        String linkUrl = userInfo.getShare_url() + "cookie=" + userInfo.getCookie();
        mShareBean.setLinkUrl(linkUrl);
        try {
            String encode = URLEncoder.encode(mShareBean.getLinkUrl(), "utf-8");
            getShareShortUrl(mShareBean, encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The loading view is shown here and hidden in both callbacks. When called from
     * setShareBeanInfo, shareBean and mShareBean are the same object, so updating one updates what
     * the QR code and onClick read.
     */
    public void getShareShortUrl(ShareBean shareBean,String linkUrl) {
        showLoadingView();
        GoodsModle.getShareShortUrl(linkUrl).subscribe(new BaseSubscriber(this) {

            @Override
            public void onSuccess(String text) {
                hideLoadingView();
                JsonResult jsonResult = new Gson().fromJson(text, JsonResult.class);
                if (jsonResult.getCode() == 0) {
                    String shareUrl = jsonResult.getUrl();
                    // An empty short URL keeps the long link.
                    if (!TextUtils.isEmpty(shareUrl)){
                        shareBean.setLinkUrl(shareUrl);
                    }
                    //生成二维码
                    Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(mShareBean.getLinkUrl(), 480, 480);
                    mImgCode.setImageBitmap(bitmap);
                    mLyShareView.setVisibility(View.VISIBLE);
                } else {
                    // A non-zero code or an error hides the share panel, so the share buttons are
                    // not shown without a link.
                    mLyShareView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                hideLoadingView();
                mLyShareView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and resume here pair with page end and pause in onPause for the analytics
        // agent.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("InvitationTeamAct");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InvitationTeamAct");
        MobclickAgent.onPause(this);
    }

    /**
     * Builds the explicit intent used to open this screen; no extras are needed because everything
     * is read from UserConfig.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, InvitationTeamAct.class);
    }
}
