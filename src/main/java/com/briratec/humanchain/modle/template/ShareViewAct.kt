/*
 * Builds a share page for one item. initViews reads a ShareBean and a MaterialBean from the
 * launching intent, fills in the title, description, cover and a QR code of the link, and hides
 * share buttons for apps that CheckThirdAppUtil does not find. onResume redraws the earnings line
 * and the user block on every return, so a login made through the login button shows on return.
 * Each share button hands the link to ShareUtil and, for logged-in users, reports the share to the
 * server with a signed parameter map. The save button renders the poster view to an image file in
 * the camera folder.
 */
package com.briratec.humanchain.modle.template

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.umeng.socialize.bean.SHARE_MEDIA
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.entity.ShareBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.UserModel
import com.briratec.humanchain.modle.mine.logins.SignInAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.CheckThirdAppUtil
import com.briratec.humanchain.utils.GlideCircleTransforms
import com.briratec.humanchain.utils.QRCodeUtil
import com.briratec.humanchain.utils.ShareUtil
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.utils.ToastUtil
import com.briratec.humanchain.widget.NewRoundImageView

import java.io.File
import java.io.FileOutputStream
import java.util.HashMap

@RequiresPresenter(ShareViewPresenter::class)
class ShareViewAct : RxBaseActivity<ShareViewPresenter>() {

    @BindView(R.id.top)
    lateinit var mView: android.view.View

    /**
     * 二维码
     */
    @BindView(R.id.img_code)
    lateinit var mImgCode: ImageView

    @BindView(R.id.tv_title)
    lateinit var mTvShareTitle: TextView

    @BindView(R.id.img_user_head)
    lateinit var mImgUserhead: ImageView

    @BindView(R.id.tv_user_name)
    lateinit var mTvUserName: TextView

    @BindView(R.id.ly_user_info)
    lateinit var mLyUserInfo: LinearLayout

    @BindView(R.id.img_cover)
    lateinit var mImgCover: NewRoundImageView

    @BindView(R.id.ly_qq)
    lateinit var mLyQq: LinearLayout

    @BindView(R.id.ly_qq_zone)
    lateinit var mLyQqZone: LinearLayout

    @BindView(R.id.ly_top)
    lateinit var mLyView: android.view.View
    /**
     * 微信
     */
    @BindView(R.id.ly_wechat)
    lateinit var mLyWeChat: LinearLayout
    /**
     * 微信朋友圈
     */
    @BindView(R.id.ly_wechat_friends)
    lateinit var mLyWeChatFriends: LinearLayout
    /**
     * 新浪
     */
    @BindView(R.id.ly_sina)
    lateinit var mLySina: LinearLayout

    /**
     * 产品标题
     */
    @BindView(R.id.tv_pro_title)
    lateinit var mTvProTitle: TextView

    /**
     * 产品描述
     */
    @BindView(R.id.tv_pro_desc)
    lateinit var mTvProDesc: TextView

    /**
     * 登陆
     */
    @BindView(R.id.tv_login)
    lateinit var mTvLogin: TextView

    @BindView(R.id.ly_link)
    lateinit var mLyLink: LinearLayout

    @BindView(R.id.ly_title_view)
    lateinit var mLyTitleView: LinearLayout
    /**
     * 长按识别二维码提示
     */
    @BindView(R.id.tv_click_long)
    lateinit var mTvClickLong: TextView

    /**
     * Item title, placed in front of the link when it is copied to the clipboard.
     */
    var title: String = ""

    lateinit var mShareBean: ShareBean

    /**
     * Item audio_id as text; sent as object_id when a share is reported.
     */
    var mProId = ""
    var isBlog = 0
    /**
     * Item category; 4 switches the QR hint text, the reported share type and the signed
     * parameters.
     */
    var mCategory = 0
    /**
     * Earnings shown in the share title: one tenth of the item money with two decimals. Stays
     * empty when money is empty.
     */
    var mMoney: String = ""

    override fun initViews(savedInstanceState: Bundle?) {
        // The bound top view is cast to Toolbar, so the layout must use a Toolbar for this id.
        initImmersionBar2(mView as Toolbar, R.color.white, true)
        nvSetBarTitle("分享")
        // Both extras are cast to non-null types, so starting this screen without either of them
        // throws; newIntent puts both.
        mShareBean = intent.getSerializableExtra("shareBean") as ShareBean
        val bean = intent.getSerializableExtra("bean") as MaterialBean
        mCategory = bean.category
        title = bean.title
        mProId = bean.audio_id.toString()
        isBlog = bean.category
        if (!TextUtils.isEmpty(bean.money)) {
            // Takes one tenth of the money to three decimals, then cuts off the last digit,
            // leaving two decimals without rounding at that place: "20" gives 2.0, then "2.000",
            // then "2.00".
            mMoney = String.format("%.3f", (bean.money.toDouble() * 0.1))
            mMoney=mMoney.substring(0,mMoney.length - 1)
        }

        if (bean.category == 4) {
            mTvClickLong.text = "长按识别二维码收听"
        } else {
            mTvClickLong.text = "长按识别二维码查看"
        }

        // Free items and zero prices in any of the three spellings hide the earnings line;
        // INVISIBLE keeps its space in the layout.
        if (bean.isFree == 1 || "0.00" == bean.money || "0.0" == bean.money
                || "0" == bean.money) {
            mTvShareTitle.visibility = android.view.View.INVISIBLE
            mLyTitleView.visibility = android.view.View.INVISIBLE
        } else {
            mTvShareTitle.visibility = android.view.View.VISIBLE
            mLyTitleView.visibility = android.view.View.VISIBLE
        }

        mTvProTitle.text = bean.title
        mTvProDesc.text = mShareBean.subTitle

        // The large cover is preferred; the normal cover is used only when the large one is empty.
        if (TextUtils.isEmpty(bean.big_cover_image_src)) {
            Glide.with(this).load(bean.cover_image_src).into(mImgCover)
        } else {
            Glide.with(this).load(bean.big_cover_image_src).into(mImgCover)
        }
        var iswxavl = CheckThirdAppUtil.isWeixinAvilible(this)
        var isqqavl = CheckThirdAppUtil.isInstalled(this, "com.tencent.mobileqq")
        var isxlavl = CheckThirdAppUtil.isInstalled(this, "com.sina.weibo")
        // 生成二维码
        val mBitmap = QRCodeUtil.createQRCodeBitmap(mShareBean.linkUrl, 480, 480)
        mImgCode.setImageBitmap(mBitmap)
        // The WeChat and Moments buttons, the QQ and Qzone buttons, and the Weibo button each
        // follow whether their app was found on the device.
        if (iswxavl) {
            mLyWeChat.visibility = android.view.View.VISIBLE
            mLyWeChatFriends.visibility = android.view.View.VISIBLE
        } else {
            mLyWeChat.visibility = android.view.View.GONE
            mLyWeChatFriends.visibility = android.view.View.GONE
        }
        if (isqqavl) {
            mLyQq.visibility = android.view.View.VISIBLE
            mLyQqZone.visibility = android.view.View.VISIBLE
        } else {
            mLyQq.visibility = android.view.View.GONE
            mLyQqZone.visibility = android.view.View.GONE
        }
        if (isxlavl) {
            mLySina.visibility = android.view.View.VISIBLE
        } else {
            mLySina.visibility = android.view.View.GONE
        }
    }

    /**
     * Runs on each resume rather than once in initViews, so coming back from SignInAct switches
     * the block to the logged-in form.
     */
    override fun onResume() {
        super.onResume()
        if (UserConfig.isLogin()) {
            mTvLogin.visibility = android.view.View.GONE
            // The text is set first and then wrapped in a span, because the span end index depends
            // on the prefix chosen in each branch.
            mTvShareTitle.text = "分享可赚" + mMoney + "元"
            mImgUserhead.visibility = android.view.View.VISIBLE
            mTvUserName.visibility = android.view.View.VISIBLE
            mTvUserName.text = UserConfig.getInstance().userInfo.username
            Glide.with(this).load(UserConfig.getInstance().userInfo.userimage)
                    .transform(GlideCircleTransforms(this))
                    .placeholder(R.mipmap.ic_no_login_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(mImgUserhead)

            val strs = mTvShareTitle.text.toString()
            val spanstr = SpannableString(strs)
            val yellowSpan = ForegroundColorSpan(Color.parseColor("#333333"))
            // 前两个字符设置为深灰色
            spanstr.setSpan(yellowSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mTvShareTitle.text = spanstr
        } else {
            mTvLogin.visibility = android.view.View.VISIBLE
            mTvShareTitle.text = "后分享可赚" + mMoney + "元"
            mImgUserhead.visibility = android.view.View.GONE
            mTvUserName.visibility = android.view.View.GONE

            val strs = mTvShareTitle.text.toString()
            val spannableStr = SpannableString(strs)
            val yellowSpan = ForegroundColorSpan(Color.parseColor("#333333"))
            // 前三个字符设置为深灰色
            spannableStr.setSpan(yellowSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mTvShareTitle.text = spannableStr
        }
    }

    @OnClick(R.id.ly_qq, R.id.ly_qq_zone, R.id.ly_wechat, R.id.ly_wechat_friends, R.id.ly_sina,R.id.ly_link,
            R.id.ly_save_pic, R.id.tv_login)
    fun onClick(view: android.view.View) {
        when (view.id) {
            R.id.ly_link -> {
                val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies title, label and link as one plain-text entry; trim drops spaces and
                // control characters at both ends.
                cmb.primaryClip = ClipData.newPlainText(null, (title + "链接地址：" + (mShareBean.linkUrl)).trim { it <= ' ' })
                ToastUtil.showShort("复制成功")
            }
            R.id.ly_qq -> {
                // 做分享
                ShareUtil.shareWeb(this, mShareBean.linkUrl, mShareBean.title, mShareBean.subTitle, mShareBean.imagesAddress, R.mipmap.icon, SHARE_MEDIA.QQ)
                // In each share branch, share() runs right after shareWeb returns, without waiting
                // on any result of the share itself.
                share()
            }
            R.id.ly_qq_zone -> {
                // 做分享
                ShareUtil.shareWeb(this, mShareBean.linkUrl, mShareBean.title, mShareBean.subTitle, mShareBean.imagesAddress, R.mipmap.icon, SHARE_MEDIA.QZONE)
                share()
            }
            R.id.ly_wechat -> {
                // 做分享
                ShareUtil.shareWeb(this, mShareBean.linkUrl, mShareBean.title, mShareBean.subTitle, mShareBean.imagesAddress, R.mipmap.icon, SHARE_MEDIA.WEIXIN)
                share()
            }
            R.id.ly_wechat_friends -> {
                ShareUtil.shareWeb(this, mShareBean.linkUrl, mShareBean.title, mShareBean.subTitle, mShareBean.imagesAddress, R.mipmap.icon, SHARE_MEDIA.WEIXIN_CIRCLE)
                share()
            }
            R.id.ly_sina -> {
                ShareUtil.shareWeb(this, mShareBean.linkUrl, mShareBean.title, mShareBean.subTitle, mShareBean.imagesAddress, R.mipmap.icon, SHARE_MEDIA.SINA)
                share()
            }
            R.id.ly_save_pic -> {
                // Posted to the current thread's queue so the capture runs after the click
                // handling finishes.
                Handler().post { viewSaveToImage(mLyView) }
            }
            R.id.tv_login -> {
                startActivity(SignInAct.newIntent(this@ShareViewAct))
            }
        }
    }

    /**
     * Reports a share only for logged-in users. The parameter map is passed through orderByNum and
     * then restuleMD5Str, and the result is sent as the signature. Category 4 sends "product" as
     * the share type; other categories send an empty string.
     */
    private fun share() {
        if (UserConfig.isLogin()) {
            val md5 = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setMap(mProId, mCategory)))
            if (mCategory == 4) {
                userShare(mProId, "product", md5)
            } else {
                userShare(mProId, "", md5)
            }

        }
    }

    /**
     * Renders the view to a bitmap and writes it under DCIM/Camera with a millisecond timestamp
     * name, then asks the media scanner to index the file.
     */
    fun viewSaveToImage(view: android.view.View) {
        val cachebmp = getCacheBitmapFromView(view)
        val fileDir = File(Environment.getExternalStorageDirectory().toString() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator
                + "Camera" + File.separator)
        if (!fileDir.exists()) { // 如果不存在，那就建立这个文件夹
            // mkdir creates only the last folder, so this relies on DCIM already existing.
            fileDir.mkdir()
        }
        val filename = System.currentTimeMillis().toString() + ".jpg"
        val file = File(fileDir, filename)// 将要保存图片的路径
        try
        {
            val bos = FileOutputStream(file)
            // If no bitmap was captured, the !! throws here; the catch prints the exception and no
            // toast is shown.
            val isSuccess = cachebmp!!.compress(Bitmap.CompressFormat.PNG, 90, bos)
            bos.flush()
            bos.close()
            val uri = Uri.fromFile(file)// 获取这个图片的uri
            // 发送广播
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            if (isSuccess) {
                ToastUtil.showShort("保存成功")
            } else {
                ToastUtil.showShort("保存失败")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Frees the drawing cache built in getCacheBitmapFromView after the file work is done.
        view.destroyDrawingCache()
    }

    /**
     * Enables the view's drawing cache, builds it and creates a new bitmap from it. Returns null
     * when the cache could not be built; the cache is disabled again only when it was built.
     */
    fun getCacheBitmapFromView(view: android.view.View): Bitmap? {
        var shot: Bitmap? = null
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache(true)
        val cache = view.drawingCache
        if (cache != null) {
            shot = Bitmap.createBitmap(cache)
            view.isDrawingCacheEnabled = false
        }
        return shot
    }

    // setMap分享所用参数
    private fun setMap(audioid: String, flag: Int): Map<String, String> {
        val map = HashMap<String, String>()
        if (flag == 4) {
            map.put("object_id", audioid)
            map.put("type", "2")
            map.put("audio_id_type", "product")
            map.put("apitoken", "YOUR_API_TOKEN")
        } else {
            map.put("object_id", audioid)
            map.put("type", "2")
            map.put("apitoken", "YOUR_API_TOKEN")
        }
        return map
    }

    // 记录分享
    private fun userShare(activitId: String, shareType: String, signature: String) {
        // The response body is ignored on success; any other outcome is left to BaseSubscriber.
        UserModel.userShare(activitId, shareType, signature)
                .subscribe(object : BaseSubscriber(this) {
                    override fun onSuccess(json: String) {

                    }

                })
    }

    /**
     * Left empty; the toolbar is set up in initViews.
     */
    override fun initToolBar() {

    }

    override fun getLayoutId(): Int {
        return R.layout.layout_share_product
    }

    companion object {
        /**
         * The extra keys here must match the ones read in initViews.
         */
        fun newIntent(context: Context, shareBean: ShareBean, bean: MaterialBean): Intent {
            val intent = Intent(context, ShareViewAct::class.java)
            intent.putExtra("shareBean", shareBean)
            intent.putExtra("bean", bean)
            return intent
        }
    }
}
