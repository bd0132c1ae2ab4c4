/*
 * Shows the signed-in user's name and avatar and builds an invitation link from the stored share
 * URL and cookie. It sends that link to a server to be shortened and draws the result as a QR
 * code. Buttons share the link to whichever social apps are installed, copy an invitation text to
 * the clipboard, or save a snapshot of a layout area into the DCIM Camera folder. The data path is
 * initViews, then getFriendCookie when no cookie is stored, then setShareBeanInfo, then
 * getShareShortUrl. The share and copy handlers read mShareBean, which only setShareBeanInfo
 * assigns.
 */
package com.briratec.humanchain.modle.mine.vip

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.gson.Gson
import com.umeng.socialize.bean.SHARE_MEDIA
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.LoginBean
import com.briratec.humanchain.entity.ShareBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.GoodsModle
import com.briratec.humanchain.http.modle.UserModel
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.CheckThirdAppUtil
import com.briratec.humanchain.utils.GlideCircleTransforms
import com.briratec.humanchain.utils.QRCodeUtil
import com.briratec.humanchain.utils.ShareUtil
import com.briratec.humanchain.utils.ToastUtil
import com.briratec.humanchain.widget.GlideCircleTransform

import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder

@RequiresPresenter(InvitationFriendsPresenter::class)
class InvitationFriendsAct : RxBaseActivity<InvitationFriendsPresenter>() {

    /**
     * initViews casts this view to Toolbar, so the layout's R.id.top must be a Toolbar.
     */
    @BindView(R.id.top)
    lateinit var mView:View
    @BindView(R.id.tv_user_name)
    lateinit var mTvUserName: TextView
    @BindView(R.id.img_user_head)
    lateinit var mImgHead: ImageView
    @BindView(R.id.ly_link)
    lateinit var mLyLink: LinearLayout
    @BindView(R.id.ly_wechat)
    lateinit var mLyWeChat: LinearLayout
    @BindView(R.id.ly_wechat_friends)
    lateinit var mLyWeChatFriends: LinearLayout
    @BindView(R.id.ly_qq)
    lateinit var mLyQq: LinearLayout
    @BindView(R.id.ly_qq_zone)
    lateinit var mLyQqZone: LinearLayout
    @BindView(R.id.ly_sina)
    lateinit var mLySina: LinearLayout
    @BindView(R.id.img_head_picture)
    lateinit var img_head_picture: ImageView


    /**
     * This is the area that the save-picture button snapshots into an image file.
     */
    @BindView(R.id.ly_top_view)
    lateinit var mLyView:View

    @BindView(R.id.img_code)
    lateinit var mImgCode: ImageView

    /**
     * This row is made visible only after the short-URL request returns code 0, and it is hidden
     * on any failure.
     */
    @BindView(R.id.ly_share)
    lateinit var mLyShareView:LinearLayout



    /**
     * This is assigned only in setShareBeanInfo, and the short-URL callback changes its link in
     * place.
     */
    lateinit var mShareBean: ShareBean

    companion object {
        fun newIntent(context: Context):Intent{
            return Intent(context, InvitationFriendsAct::class.java)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_invitation_team
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The cast fails at runtime unless the bound view really is a Toolbar.
        initImmersionBar2(mView as Toolbar, R.color.white, true)

        nvSetBarTitle("邀请好友")
        // These three install checks decide which share rows are visible. WeChat controls two rows
        // and QQ controls two.
        var isWechat  = CheckThirdAppUtil.isWeixinAvilible(this)
        var isQq = CheckThirdAppUtil.isInstalled(this,"com.tencent.mobileqq")
        var isSina = CheckThirdAppUtil.isInstalled(this,"com.sina.weibo")

        var loginBean = UserConfig.getInstance().getUserInfo()
        // The username is preferred and the nickname is the fallback. This must run before
        // setShareBeanInfo, because the share title is read back from this TextView.
        if (!TextUtils.isEmpty(loginBean.username)) {
            mTvUserName.text = loginBean.username
        } else {
            mTvUserName.text = loginBean.nickname
        }
        Glide.with(this).load(loginBean.userimage).transform(GlideCircleTransforms(this)).into(mImgHead)

        // When no cookie is stored yet, it is fetched first and setShareBeanInfo runs from that
        // callback. Otherwise the share info is built at once.
        if (TextUtils.isEmpty(loginBean.cookie)){
            getFriendCookie()
        }else {
           setShareBeanInfo(loginBean)
        }

        if (isWechat){
            mLyWeChat.visibility  = View.VISIBLE
            mLyWeChatFriends.visibility = View.VISIBLE
        }else{
            mLyWeChat.visibility = View.GONE
            mLyWeChatFriends.visibility = View.GONE
        }
        if (isQq){
            mLyQq.visibility = View.VISIBLE
            mLyQqZone.visibility = View.VISIBLE
        }else{
            mLyQq.visibility = View.GONE
            mLyQqZone.visibility = View.GONE
        }
        if (isSina){
            mLySina.visibility = View.VISIBLE
        }else{
            mLySina.visibility = View.GONE
        }

        // The background image is center-cropped first and then passed to GlideCircleTransform
        // with 12.
        Glide.with(this).load(R.drawable.icon_invite_tint_bg)
            .transform(CenterCrop(), GlideCircleTransform(this,12))
            .into(img_head_picture)
    }




    /**
     * ly_save_pic has no bound field, so only this handler uses that id.
     */
    @OnClick(R.id.ly_wechat, R.id.ly_wechat_friends, R.id.ly_qq, R.id.ly_qq_zone, R.id.ly_sina, R.id.ly_link, R.id.ly_save_pic)
    fun onClick(v: View) {
        when (v.id) {
            R.id.ly_wechat -> {
                // The five share branches differ only in the SHARE_MEDIA target. Each passes the
                // current link, title, subtitle and image address along with the app icon.
                ShareUtil.shareWeb(this, mShareBean.getLinkUrl(),
                    mShareBean.getTitle(), mShareBean.getSubTitle(), mShareBean.getImagesAddress(),
                    R.mipmap.icon, SHARE_MEDIA.WEIXIN)
            }
            R.id.ly_wechat_friends -> {
                ShareUtil.shareWeb(this, mShareBean.getLinkUrl(),
                    mShareBean.getTitle(), mShareBean.getSubTitle(), mShareBean.getImagesAddress(),
                    R.mipmap.icon, SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            R.id.ly_qq -> {
                ShareUtil.shareWeb(this, mShareBean.getLinkUrl(),
                    mShareBean.getTitle(), mShareBean.getSubTitle(), mShareBean.getImagesAddress(),
                    R.mipmap.icon, SHARE_MEDIA.QQ)
            }
            R.id.ly_qq_zone -> {
                ShareUtil.shareWeb(this, mShareBean.getLinkUrl(),
                    mShareBean.getTitle(), mShareBean.getSubTitle(), mShareBean.getImagesAddress(),
                    R.mipmap.icon, SHARE_MEDIA.QZONE)
            }
            R.id.ly_sina -> {
                ShareUtil.shareWeb(this, mShareBean.getLinkUrl(),
                    mShareBean.getTitle(), mShareBean.getSubTitle(), mShareBean.getImagesAddress(),
                    R.mipmap.icon, SHARE_MEDIA.SINA)
            }
            R.id.ly_link -> {
                var cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clipboard text is the displayed name after "@", then the invitation
                // sentence, then the link. The trim removes any leading or trailing characters at
                // or below a space.
                var shareUrl = "@"+mTvUserName.text.toString()+"邀请你，免费领取500金币。链接："+mShareBean.getLinkUrl()
                cmb.setPrimaryClip(ClipData.newPlainText(null, shareUrl.trim { it <= ' ' }))
                ToastUtil.showShort("复制成功")
            }
            R.id.ly_save_pic -> {
                //保存

                var runnable =  Runnable {
                    viewSaveToImage(mLyView)
                }

                var handler = Handler()
                handler.post(runnable)
            }
        }
    }


    private fun getFriendCookie(){
        UserModel.friendCookie().subscribe(object :BaseSubscriber(this){
            override fun onSuccess(json: String) {
                var result = Gson().fromJson(json,JsonResult::class.java)
                // Only code 0 counts as success. The cookie is written to the bean from
                // getUserInfo before the share info is built from getUserInfo again.
                if (0==result.code){
                    var loginBean = UserConfig.getInstance().getUserInfo()
                    loginBean.cookie = result.cookie
                    setShareBeanInfo(UserConfig.getInstance().getUserInfo())
                }else {
                    ToastUtil.showShort("获取分享信息失败\n请稍后重试")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtil.showShort("获取分享信息失败\n请稍后重试")
            }

        })
    }


    private fun setShareBeanInfo(loginBean: LoginBean){
        mShareBean = ShareBean()
        mShareBean.title = mTvUserName.text.toString()+"邀请你，免费领取500金币。"
        mShareBean.subTitle = "面试/求职/运营/产品/营销…海量热门行业职场干货礼包，点击立即领取~"
        // No "?" or "&" is added here, so share_url must already end with the separator. For
        // example, "…?a=1&" with cookie "xyz" gives "…?a=1&cookie=xyz".
        mShareBean.linkUrl = loginBean.share_url+"cookie="+loginBean.cookie
        // URLEncoder form-encodes the link as UTF-8, so "/" becomes "%2F" and a space becomes "+".
        // Only this encoded copy is sent, and mShareBean.linkUrl stays unencoded.
        var encodeUrl = URLEncoder.encode(mShareBean.linkUrl,"utf-8")

        getShareShortUrl(mShareBean,encodeUrl)
    }

    private fun getShareShortUrl(shareBean: ShareBean,linkShare: String){
        // The loading view is hidden in both the success and error callbacks.
        showLoadingView()
        GoodsModle.getShareShortUrl(linkShare).subscribe(object :BaseSubscriber(this){
            override fun onSuccess(json: String) {
                hideLoadingView()
                var result = Gson().fromJson(json, JsonResult::class.java)
                if (result.code==0){
                    var shareUrl = result.url
                    // When the returned short URL is empty, the long link is kept and becomes the
                    // QR content.
                    if (!TextUtils.isEmpty(shareUrl)) {
                        shareBean.linkUrl = shareUrl
                    }
                    // The only caller passes mShareBean, so this reads the same object whose link
                    // was just updated. The bitmap is 480 by 480 pixels.
                    var qrcode = QRCodeUtil.createQRCodeBitmap(mShareBean.linkUrl,480,480)
                    mImgCode.setImageBitmap(qrcode)
                    mLyShareView.visibility = View.VISIBLE
                }else{
                    mLyShareView.visibility = View.GONE
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                hideLoadingView()
                mLyShareView.visibility = View.GONE
            }
        })

    }


    /**
     * View截图
     */
    private fun viewSaveToImage(view: View) {
        //缓存
        val cacheBmp = getCacheBitmapFromView(view)

        // The path is external storage, then DCIM, then Camera, and it ends with a separator.
        val filePath: String = Environment.getExternalStorageDirectory().toString() + File.separator +
                Environment.DIRECTORY_DCIM + File.separator +
                "Camera" + File.separator
        val file = File(filePath)
        if (!file.exists()) {
            // mkdir creates only the last directory, so the DCIM directory must already exist for
            // this to succeed.
            file.mkdir()
        }
        // A millisecond timestamp names the file, so saves made in different milliseconds do not
        // overwrite each other.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val fos = FileOutputStream(File(file, fileName))

        //写入文件
        val result =
            cacheBmp.compress(Bitmap.CompressFormat.PNG, 90, fos).also {
                // Through also, the stream is flushed and closed after compress returns, whether
                // the result is true or false. The quality value 90 has no effect for the lossless
                // PNG format.
                fos.apply {
                    flush()
                    close()
                }
            }
        //刷新图片方法
        val uri = Uri.fromFile(File(file, fileName))
        // The media scanner broadcast lets gallery apps list the new file. It is sent whether or
        // not compress succeeded.
        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        if (result) {
            ToastUtil.showShort("保存成功")
        } else {
            ToastUtil.showShort("保存失败")
        }
        // This frees the drawing cache that getCacheBitmapFromView built.
        view.destroyDrawingCache()//清除缓存
    }

    /**
     * 获取缓存图片Bmp
     */
    private fun getCacheBitmapFromView(view: View): Bitmap {
        // Building the drawing cache renders the view into a bitmap that the view itself holds.
        val drawingCacheEnabled = true
        view.isDrawingCacheEnabled = drawingCacheEnabled
        view.buildDrawingCache(drawingCacheEnabled)
        //从缓存中获取Bmp
        val drawingCache: Bitmap? = view.drawingCache
        return drawingCache?.run {
            // createBitmap copies the cache, so the result stays valid after the cache is disabled
            // and destroyed.
            val bitmap = Bitmap.createBitmap(this)
            view.isDrawingCacheEnabled = false
            //销毁缓存
            bitmap//返回Bmp
        } ?: let {
            // A view that yields no drawing cache makes the save fail with an exception instead of
            // writing a file.
            throw NullPointerException()
        }
    }

    /**
     * This is left empty because initViews sets up the toolbar and its title.
     */
    override fun initToolBar() {

    }

}
