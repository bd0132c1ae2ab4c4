/*
 * Shows the about screen with the version label, the current cache size and rows for the app
 * description, cache clearing and the store listing. A tap on the clear row first blanks four
 * stored preference strings and deletes all browse records. It then hands the external and
 * internal cache directories to a ClearUtil. That ClearUtil's onPreClear and onPostClear callbacks
 * swap the size label for a progress bar and back again. isClearing and clearUtil carry the state
 * between those two callbacks.
 */
package com.briratec.humanchain.modle.mine.set

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.OnClick

import com.umeng.analytics.MobclickAgent
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.modle.mine.AboutUsAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.sunshine.dao.db.BrowseRecordDaoUtils
import com.briratec.humanchain.utils.BufferSizeUtil
import com.briratec.humanchain.utils.ClearUtil
import com.briratec.humanchain.utils.PreferencesUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.utils.ToastUtil

@RequiresPresenter(AboutWePresenter::class)
class AboutWeAct : RxBaseActivity<AboutWePresenter>(), ClearUtil.OnClearListener {

    @BindView(R.id.my_view)
    lateinit var mTopView: View

    @BindView(R.id.tv_version_code)
    lateinit var mTvVersionCode: TextView

    @BindView(R.id.tv_size)
    lateinit var mTvRubbish: TextView

    @BindView(R.id.my_prograss_bar)
    lateinit var mPrograssBar: ProgressBar

    /**
     * True only between onPreClear and onPostClear.
     */
    var isClearing: Boolean = false

    /**
     * Non-null only while a clear is under way, because onPostClear sets it back to null.
     */
    internal var clearUtil: ClearUtil? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_about_we
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initImmersionBar2(mTopView as Toolbar, R.color.white, true)
        nvSetBarTitle("关于我们")
        mTvVersionCode.text = "V" + SinginUtils.getVersionName(this)
        // Both cache directories go to BufferSizeUtil before the size label reads getClearSize.
        BufferSizeUtil.getInstance(externalCacheDir, cacheDir)
        mTvRubbish.text = BufferSizeUtil.getClearSize()
    }

    override fun initToolBar() {

    }

    @OnClick(R.id.ly_app_desc, R.id.ly_clear_rubbish, R.id.ly_to_market)
    fun onClick(v: View) {
        if (v.id == R.id.ly_app_desc) {
            startActivity(AboutUsAct.newIntent(this))
        } else if (v.id == R.id.ly_clear_rubbish) {
            // Preferences and browse records are emptied straight away on the tap, before
            // ClearUtil handles the cache directories.
            MobclickAgent.onEvent(this, "settingView", "清理缓存")
            PreferencesUtils.putString("homefragmentKnowdata", "")
            PreferencesUtils.putString("categoryData", "")
            PreferencesUtils.putString("homefragmentnewdata", "")
            PreferencesUtils.putString("horse_race_lamp_data", "")
            BrowseRecordDaoUtils(this).deleteAll()
            val context = applicationContext
            val filePath = context.externalCacheDir
            val pkPath = context.cacheDir
            clearUtil = ClearUtil(context, filePath, pkPath)
            // The listener is attached before execute, so onPreClear and onPostClear can reach
            // this activity.
            clearUtil?.setClearListener(this)
            clearUtil?.execute()
        } else if (v.id == R.id.ly_to_market) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=" + packageName)
            // Checking resolveActivity first avoids an ActivityNotFoundException when no installed
            // app handles market: URIs, and a toast is shown instead.
            if (intent.resolveActivity(packageManager) != null) { //可以接收
                startActivity(intent)
            } else { //没有应用市场
                ToastUtil.showShort("您的系统中没有安装应用市场")
            }
        }
    }


    override fun onPreClear() {
        isClearing = true
        mTvRubbish.visibility = View.GONE
        mPrograssBar.visibility = View.VISIBLE
    }

    override fun onPostClear() {
        clearUtil = null
        isClearing = false
        mTvRubbish.visibility = View.VISIBLE
        mPrograssBar.visibility = View.GONE
        // Shows a fixed zero size instead of measuring the directories again after clearing.
        mTvRubbish.text = "0.00KB"
    }

    companion object {
        /**
         * Builds an explicit intent for this screen with no extras.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, AboutWeAct::class.java)
            return intent
        }
    }
}
