/*
 * Collects feedback text, an optional picture and an optional phone number, and submits them
 * through SuggestPresenter along with a signature over the same values. Tapping a grid tile opens
 * the gallery. onActivityResult keeps the chosen Uri in mImageUri and swaps the grid to show it.
 * submit reads the fields, converts any picture, builds the timestamp and signature, shows the
 * loading view and hands off to the presenter.
 */
package com.briratec.humanchain.modle.mine.set

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.AppUtils
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.utils.ToastUtil
import java.util.HashMap

/**
 * Feedback: the opinion, at most one picture (sent as Base64) and an optional phone number.
 */
@RequiresPresenter(SuggestPresenter::class)
class SuggestAct : RxBaseActivity<SuggestPresenter>() {

    lateinit var mTopView: Toolbar
    lateinit var mEtContent: EditText
    lateinit var mEtPhone: EditText
    lateinit var mRecyclerView: RecyclerView

    /**
     * One adapter serves the whole lifetime of the activity. Its data is replaced as a whole list,
     * never edited in place.
     */
    private val mAdapter = ChooseImageAdp()

    /**
     * The picked picture, or null while the grid shows only the add tile.
     */
    private var mImageUri: Uri? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_suggest
    }

    override fun initToolBar() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        mTopView = findViewById(R.id.top)
        mEtContent = findViewById(R.id.et_suggest_content)
        mEtPhone = findViewById(R.id.et_suggest_phone)
        mRecyclerView = findViewById(R.id.recycler_suggest_pic)
        initImmersionBar2(mTopView, R.color.white, true)
        nvSetBarTitle("意见反馈")
        // A grid of four columns; with its single item only the first cell is filled.
        mRecyclerView.layoutManager = GridLayoutManager(this, 4)
        mRecyclerView.adapter = mAdapter
        // "" is the add tile; tapping it, or the picked picture, opens the gallery, and a new
        // pick replaces the old one.
        mAdapter.setNewData(arrayListOf(""))
        // The clicked position is ignored, so every item opens the same gallery picker.
        mAdapter.setOnItemClickListener { _, _, _ ->
            startActivityForResult(Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE)
        }
        findViewById<View>(R.id.btn_suggest_submit).setOnClickListener { submit() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, or one with no data Uri, leaves the current picture and the grid
        // unchanged.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && uri != null) {
            mImageUri = uri
            // The add view is turned off and the list is replaced by the one Uri string, so a
            // later pick replaces the picture instead of adding to it.
            mAdapter.setIsShowAddView(false)
            mAdapter.setNewData(arrayListOf(uri.toString()))
        }
    }

    private fun submit() {
        // The text is trimmed first, so input of only spaces counts as empty and is refused before
        // anything else is read.
        val content = mEtContent.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("请输入您的意见或建议")
            return
        }
        val phone = mEtPhone.text.toString().trim()
        var fileName = ""
        var image = ""
        val uri = mImageUri
        if (uri != null) {
            val base64 = AppUtils.imageToBase64(this, uri, 1280)
            // If conversion fails, nothing is sent, the user is asked to pick again, and mImageUri
            // stays as it was.
            if (base64 == null) {
                ToastUtil.showShort("图片读取失败，请重新选择")
                return
            }
            // fileName is set only together with a picture, so setMap leaves out both keys when no
            // picture was chosen.
            fileName = "suggest_" + System.currentTimeMillis() + ".jpg"
            image = base64
        }
        // Adds 5 × 60000 = 300000 to getTimes() and then divides by 1000. For example,
        // 1,700,000,000,000 becomes 1,700,000,300,000 and then 1700000300.
        val timestamp = ((DateUtils.getTimes() + 60000 * 5) / 1000).toString()
        // The signature is computed from the same values passed to submit below, so any change to
        // what is sent must be made in setMap too.
        val signature = SinginUtils.restuleMD5Str(setMap(content, phone, fileName, image, timestamp))
        // The presenter hides the loading view when the answer comes.
        showLoadingView()
        presenter.submit(content, phone, fileName, image, timestamp, signature)
    }

    /**
     * Signs what UserModel.submitSuggest sends: empty phone, fileName and picture are left out.
     */
    private fun setMap(content: String, phone: String, fileName: String, image: String,
                       timestamp: String): Map<String, String> {
        val map = HashMap<String, String>()
        map["opinion"] = content
        if (!TextUtils.isEmpty(phone)) {
            map["phone"] = phone
        }
        if (!TextUtils.isEmpty(fileName)) {
            map["fileName"] = fileName
        }
        if (!TextUtils.isEmpty(image)) {
            map["url"] = image
        }
        map["apitoken"] = "YOUR_API_TOKEN"
        // The timestamp is signed as the same string that is passed to the presenter.
        map["timestamp"] = timestamp
        return map
    }

    companion object {

        /**
         * Matched in onActivityResult to recognise the gallery pick's result.
         */
        private const val REQUEST_PICK_IMAGE = 1

        fun newIntent(context: Context): Intent {
            return Intent(context, SuggestAct::class.java)
        }
    }
}
