/*
 * Hosts a web page in a JavaScript-bridge WebView and lets that page trigger native actions.
 * initViews reads the "url" extra set by newIntent, configures and loads the WebView, then
 * registers four named handlers the page can call: close the screen, share, open a product detail
 * screen, or open a category list. The share handler parses a JSON object of strings into a
 * ShareBean and passes it to shareplatformByType. That method maps the shareType key to a
 * platform, or opens a share popup for any other key. sharesPageHost decides whether the user's
 * cookie is appended to the shared link, and the back key walks the WebView history before
 * leaving.
 */
package com.briratec.humanchain.modle.product;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tamic.jswebview.browse.BridgeWebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.ShareBean;
import com.briratec.humanchain.entitys.HomeNewBean;
import com.briratec.humanchain.modle.classification.MoreClassItemAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.utils.OsUtils;
import com.briratec.humanchain.utils.ShareUtil;
import com.briratec.humanchain.widget.SharePopWindow;

import java.lang.reflect.Type;
import java.util.Map;

public class MindMapAct extends RxBaseActivity {
    @BindView(R.id.my_webview)
    BridgeWebView mWebview;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Anchor view for the share popup shown by the default branch of shareplatformByType.
     */
    @BindView(R.id.top_view)
    View mLyTop;
    /**
     * Written by cases 0 to 4 of shareplatformByType; the share handler declares a local variable
     * of the same name that shadows it, so the handler never writes this field.
     */
    String shareUrl = "";

    /**
     * The "url" extra is read twice: by initViews to load the page, and by sharesPageHost on every
     * share. Both must see the same key.
     */
    public static Intent newIntent(Context context, String courseUrl) {
        Intent intent = new Intent(context, MindMapAct.class);
        intent.putExtra("url", courseUrl);
        return intent;
    }

    /**
     * Does nothing; no toolbar is set up for this screen.
     */
    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        // Progress reaches 100 when the page finishes, and the bar is hidden then. A later load
        // reporting less than 100 shows the bar again with the new value.
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(view.GONE);
                } else {
                    mProgressBar.setVisibility(view.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        // Appends "/rrlapp/Android" to the default user agent so pages can detect this suffix; for
        // example "...Safari/537.36" becomes "...Safari/537.36/rrlapp/Android".
        String agent = mWebview.getSettings().getUserAgentString();
        agent = agent + "/rrlapp/Android";
        mWebview.getSettings().setUserAgentString(agent);
        // JavaScript must be on for page script to call the bridge handlers registered below.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebview.loadUrl(url);


        // Ignores both data and the callback function, so the page gets no reply.
        mWebview.registerHandler("appCloseWebView", (data, function) -> {
            //APP关闭WebView  app原生关闭当前页面
            finish();
        });
        mWebview.registerHandler("appToShare", (data, function) -> {
            //APP获取手机负责微信、朋友圈、QQ、QQ空间、微博进行分享
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Gson gson = new Gson();
            //将json文件转回map
            Map<String, String> gsonMap = gson.fromJson(data, type);
            String shareTitle = gsonMap.get("shareTitle");
            String shareDesc = gsonMap.get("shareDesc");
            String shareUrl = gsonMap.get("shareUrl");
            String shareImage = gsonMap.get("shareImage");
            String shareType = gsonMap.get("shareType");

            ShareBean shareBean = new ShareBean();
            shareBean.setTitle(shareTitle);
            shareBean.setSubTitle(shareDesc);
            shareBean.setLinkUrl(shareUrl);
            shareBean.setImagesAddress(shareImage);
            shareBean.setShareType(shareType);

            // shareType is passed both as the first argument and inside the bean; only the
            // argument decides the platform.
            shareplatformByType(shareType, shareBean);
        });

        // Reads the "id" and "category" strings, as in the sample above, and passes them unchanged
        // to the product detail screen; an absent key is passed as null.
        mWebview.registerHandler("appLearnAtOnce", (data, function) -> {
            //APP转至试学页面
            //"{\"id\":\"107\",\"category\":\"1\"}";
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Gson gson = new Gson();
            //将json文件转回map
            Map<String, String> gsonMap = gson.fromJson(data, type);
            String id = gsonMap.get("id");
            String category = gsonMap.get("category");

            startActivity(ProductDetailsAct.newIntent(MindMapAct.this, id, category));
        });
        mWebview.registerHandler("appLearnClass", (data, function) -> {
            //APP转至试学分类页面
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Gson gson = new Gson();
            //将json文件转回map
            Map<String, String> gsonMap = gson.fromJson(data, type);
            String id = gsonMap.get("tab_category");
            String title = gsonMap.get("title");
            String imgUrl = gsonMap.get("format");
            // All three keys must be non-empty, or the call is dropped with no reply.
            // "tab_category" and "format" must also be integer strings, since both go through
            // Integer.parseInt.
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(title) || TextUtils.isEmpty(imgUrl)) {
                return;
            }
            HomeNewBean homeNewBean = new HomeNewBean();
            homeNewBean.setType(Integer.parseInt(id));
            homeNewBean.setFormat(Integer.parseInt(imgUrl));
            homeNewBean.setTitle(title);
            // Only type and title reach the next screen; format is parsed into the bean but not
            // passed on. The type is turned back into a string, so "12" arrives as "12" while
            // "012" arrives as "12".
            startActivity(MoreClassItemAct.Companion.newIntent(this,  homeNewBean.getType() + "", homeNewBean.getTitle()));

        });


    }

    /**
     * Turns the page's shareType key into an index from 0 to 4 and shares through the matching
     * SHARE_MEDIA channel. A null key or an unrecognised one, such as "email", leaves type at -1
     * and falls through to the popup branch.
     */
    private void shareplatformByType(String shareType, ShareBean shareBean) {
        int type = -1;
        // A null key is replaced by an empty string because a switch on a null String throws
        // NullPointerException.
        switch (shareType == null ? "" : shareType) {
            case "wechat":
                type = 0;//微信
                break;
            case "wechatTimeline":
                type = 1;//微信朋友圈
                break;
            case "qq":
                type = 2;//qq
                break;
            case "qqZone":
                type = 3;//qq空间
                break;
            case "weibo":
                type = 4;//微博
                break;
        }
        switch (type) {
            case 0: {
                if (shareBean == null) return;
                if (UserConfig.isLogin() && sharesPageHost(shareBean.getLinkUrl())) {
                    String cookie = UserConfig.getInstance().getUserInfo().getCookie();
                    shareUrl = shareBean.getLinkUrl() + "?cookie=" + cookie;
                } else {
                    shareUrl = shareBean.getLinkUrl();
                }
                ShareUtil.shareWeb(this, shareBean.getLinkUrl(),
                        shareBean.getTitle(), shareBean.getSubTitle(),
                        shareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.WEIXIN);
                break;
            }
            case 1: {
                if (shareBean == null) return;
                if (UserConfig.isLogin() && sharesPageHost(shareBean.getLinkUrl())) {
                    String cookie = UserConfig.getInstance().getUserInfo().getCookie();
                    shareUrl = shareBean.getLinkUrl() + "?cookie=" + cookie;
                } else {
                    shareUrl = shareBean.getLinkUrl();
                }
                // Apart from the link source, cases 1 to 4 differ only in the SHARE_MEDIA constant
                // passed here.
                ShareUtil.shareWeb(this, shareUrl,
                        shareBean.getTitle(), shareBean.getSubTitle(),
                        shareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            }
            case 2: {
                if (shareBean == null) return;
                if (UserConfig.isLogin() && sharesPageHost(shareBean.getLinkUrl())) {
                    String cookie = UserConfig.getInstance().getUserInfo().getCookie();
                    shareUrl = shareBean.getLinkUrl() + "?cookie=" + cookie;
                } else {
                    shareUrl = shareBean.getLinkUrl();
                }
                ShareUtil.shareWeb(this, shareUrl,
                        shareBean.getTitle(), shareBean.getSubTitle(),
                        shareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.QQ);
                break;
            }
            case 3: {
                if (shareBean == null) return;
                if (UserConfig.isLogin() && sharesPageHost(shareBean.getLinkUrl())) {
                    String cookie = UserConfig.getInstance().getUserInfo().getCookie();
                    shareUrl = shareBean.getLinkUrl() + "?cookie=" + cookie;
                } else {
                    shareUrl = shareBean.getLinkUrl();
                }
                ShareUtil.shareWeb(this, shareUrl,
                        shareBean.getTitle(), shareBean.getSubTitle(),
                        shareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.QZONE);
                break;

            }
            case 4: {
                if (shareBean == null) return;
                if (UserConfig.isLogin() && sharesPageHost(shareBean.getLinkUrl())) {
                    String cookie = UserConfig.getInstance().getUserInfo().getCookie();
                    shareUrl = shareBean.getLinkUrl() + "?cookie=" + cookie;
                } else {
                    shareUrl = shareBean.getLinkUrl();
                }
                ShareUtil.shareWeb(this, shareUrl,
                        shareBean.getTitle(), shareBean.getSubTitle(),
                        shareBean.getImagesAddress(), R.mipmap.icon,  SHARE_MEDIA.SINA);
                break;
            }
            default:
                // Logs the "productDetail_2_0" analytics event before the null check, so the event
                // is counted even when no bean is given.
                MobclickAgent.onEvent(this, "productDetail_2_0", "分享");
                ShareBean share = new ShareBean();
                if (shareBean == null) return;
                share.setTitle(shareBean.getTitle());
                // An empty subtitle falls back to the title, so the popup shows the title twice
                // rather than a blank description.
                if (TextUtils.isEmpty(shareBean.getSubTitle())) {
                    share.setSubTitle(shareBean.getTitle());
                } else {
                    share.setSubTitle(shareBean.getSubTitle());
                }
                share.setImagesAddress(shareBean.getImagesAddress());
                // Follows the same cookie rule as cases 0 to 4, but stores the result in the
                // copied bean's link instead of the shareUrl field.
                if (UserConfig.isLogin() && sharesPageHost(shareBean.getLinkUrl())) {
                    String cookie = UserConfig.getInstance().getUserInfo().getCookie();
                    share.setLinkUrl(shareBean.getLinkUrl() + "?cookie=" + cookie);
                } else {
                    share.setLinkUrl(shareBean.getLinkUrl());
                }
                SharePopWindow shareByCopyWindow = new SharePopWindow(MindMapAct.this, share, 0, "");
                shareByCopyWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                shareByCopyWindow.setOnDismissListener(() -> shareByCopyWindow.dismiss());
                // Without a visible navigation bar, yoff stays 0. With a bar 48 px high it becomes
                // -(40 + 96) = -136, which lifts the popup above the anchor.
                int yoff = 0;
                if (OsUtils.checkDeviceHasNavigationBar(this) && OsUtils.isNavigationBarVisible(this)) {
                    int currentNavigationBarHeight = OsUtils.getCurrentNavigationBarHeight(this);
                    yoff = -(40 + currentNavigationBarHeight * 2);
                }
                shareByCopyWindow.showAsDropDown(mLyTop, 0, yoff, Gravity.TOP);
                break;
        }

    }


    private boolean sharesPageHost(String link) {
        String pageUrl = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(link)) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(Uri.parse(link).getHost());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history, undoing in-page navigation one page at a
        // time. Only when there is no history does the activity handle the key, which normally
        // finishes it.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebview.canGoBack()) {
                mWebview.goBack();// 返回前一个页面
                return true;
            } else {

                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public int getLayoutId() {
        // The layout must contain my_webview, progressBar and top_view, the ids bound by the
        // @BindView fields above.
        return R.layout.layout_mind_map;
    }
}
