package com.briratec.humanchain.modle.updateinfo

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.bean.ProvinceBean
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.AppUtils
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.GlideCircleTransforms
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.utils.ToastUtil
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * My profile: head image, nickname, introduction, sex, birthday and area. Nickname and
 * introduction open UpdatePersonalInfosAct; sex, birthday and area are picked here and saved
 * through the presenter.
 */
@RequiresPresenter(PersonalInfosPresenter::class)
class PersonalInfosAct : RxBaseActivity<PersonalInfosPresenter>(), View.OnClickListener {

    /**
     * Provinces from province.json. Index i of options2Items (city names) and options3Items
     * (area names per city) belongs to province i.
     */
    var options1Items = ArrayList<ProvinceBean>()
    val options2Items = ArrayList<ArrayList<String>>()
    val options3Items = ArrayList<ArrayList<ArrayList<String>>>()

    /**
     * Sex choices filled by the presenter; the index is the value saved ("0" 男, "1" 女).
     */
    val gender = ArrayList<String>()

    lateinit var mTopView: Toolbar
    lateinit var mImgHead: ImageView
    lateinit var mTvNickname: TextView
    lateinit var mTvIntroduce: TextView
    lateinit var mTvSex: TextView
    lateinit var mTvBirthday: TextView
    lateinit var mTvArea: TextView

    override fun getLayoutId(): Int {
        return R.layout.layout_personal_infos
    }

    override fun initToolBar() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        mTopView = findViewById(R.id.top)
        mImgHead = findViewById(R.id.img_head)
        mTvNickname = findViewById(R.id.tv_nickname)
        mTvIntroduce = findViewById(R.id.tv_introduce)
        mTvSex = findViewById(R.id.tv_sex)
        mTvBirthday = findViewById(R.id.tv_birthday)
        mTvArea = findViewById(R.id.tv_area)
        initImmersionBar2(mTopView, R.color.white, true)
        nvSetBarTitle("个人资料")
        findViewById<View>(R.id.ly_head_image).setOnClickListener(this)
        findViewById<View>(R.id.ly_nickname).setOnClickListener(this)
        findViewById<View>(R.id.ly_introduce).setOnClickListener(this)
        findViewById<View>(R.id.ly_sex).setOnClickListener(this)
        findViewById<View>(R.id.ly_birthday).setOnClickListener(this)
        findViewById<View>(R.id.ly_area).setOnClickListener(this)
        presenter.initJsonData()
        presenter.addGenderData()
        // Head image, sex, birthday and area are filled once here. Nickname and introduction are
        // left to onResume. With no cached user, every field keeps the layout's text.
        val userInfo = UserConfig.getInstance().userInfo
        if (userInfo != null) {
            Glide.with(this).load(userInfo.userimage).transform(GlideCircleTransforms(this)).into(mImgHead)
            // Same rule as the presenter: 1 is 女, anything else 男.
            mTvSex.text = if (userInfo.sex == 1) "女" else "男"
            mTvBirthday.text = userInfo.birthday
            mTvArea.text = userInfo.area
        }
    }

    /**
     * Nickname and introduction are edited in UpdatePersonalInfosAct, which updates the cached
     * user, so they are refilled on every return.
     */
    override fun onResume() {
        super.onResume()
        // With no cached user, nickname and introduction keep whatever they last showed.
        val userInfo = UserConfig.getInstance().userInfo ?: return
        // isEmpty is true for null as well as "", so a missing username falls back to nickname.
        if (!TextUtils.isEmpty(userInfo.username)) {
            mTvNickname.text = userInfo.username
        } else {
            mTvNickname.text = userInfo.nickname
        }
        mTvIntroduce.text = userInfo.introduction
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ly_head_image -> startActivityForResult(Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_HEAD_IMAGE)
            R.id.ly_nickname -> startActivity(UpdatePersonalInfosAct.newIntent(this, true))
            R.id.ly_introduce -> startActivity(UpdatePersonalInfosAct.newIntent(this, false))
            // which is the position in gender, sent as a string. For example, tapping the second
            // entry saves "1".
            R.id.ly_sex -> AlertDialog.Builder(this)
                    .setItems(gender.toTypedArray()) { _, which ->
                        save(which.toString(), "", "")
                    }
                    .show()
            R.id.ly_birthday -> chooseBirthday()
            R.id.ly_area -> chooseArea()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // data is null when the picker is cancelled, so uri is null-checked before use.
        val uri = data?.data
        if (requestCode == REQUEST_HEAD_IMAGE && resultCode == Activity.RESULT_OK && uri != null) {
            uploadHeadImage(uri)
        }
    }

    /**
     * Starts at the saved birthday ("yyyy-MM-dd") when it can be read, otherwise today; dates
     * after today cannot be picked.
     */
    private fun chooseBirthday() {
        val calendar = Calendar.getInstance()
        // Parses the shown text. Anything that is not three integer parts joined by '-', such as
        // an empty text, keeps today.
        val parts = mTvBirthday.text.toString().split("-")
        if (parts.size == 3 && parts.all { it.toIntOrNull() != null }) {
            // Calendar months start at 0, so "1990-05-07" becomes set(1990, 4, 7).
            calendar.set(parts[0].toInt(), parts[1].toInt() - 1, parts[2].toInt())
        }
        val dialog = DatePickerDialog(this, { _, year, month, day ->
            save("", String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day), "")
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    /**
     * Province, then city, then area, one list each; the saved text joins the names with
     * spaces. A level with no entries ends the choice there.
     */
    private fun chooseArea() {
        // The lists are empty until presenter.initJsonData has filled them, and then a tap does
        // nothing.
        if (options1Items.isEmpty()) {
            return
        }
        val provinces = options1Items.map { it.pickerViewText }
        choose("选择省份", provinces) { p ->
            val cities = options2Items[p]
            if (cities.isEmpty()) {
                save("", "", provinces[p])
            } else {
                choose("选择城市", cities) { c ->
                    val areas = options3Items[p][c]
                    if (areas.isEmpty()) {
                        save("", "", provinces[p] + " " + cities[c])
                    } else {
                        choose("选择地区", areas) { a ->
                            save("", "", provinces[p] + " " + cities[c] + " " + areas[a])
                        }
                    }
                }
            }
        }
    }

    /**
     * onChosen gets the tapped position in items.
     */
    private fun choose(title: String, items: List<String>, onChosen: (Int) -> Unit) {
        AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(items.toTypedArray()) { _, which -> onChosen(which) }
                .show()
    }

    /**
     * Saves one field; the others are passed empty, so the server and the presenter leave them
     * as they are.
     */
    private fun save(sex: String, birthday: String, area: String) {
        // Seconds, taken five minutes past DateUtils.getTimes(). A value of 1_700_000_000_000
        // gives "1700000300".
        val timestamp = ((DateUtils.getTimes() + 60000 * 5) / 1000).toString()
        val map = HashMap<String, String>()
        // Empty fields are left out of the signed map.
        if (!TextUtils.isEmpty(sex)) {
            map["sex"] = sex
        }
        if (!TextUtils.isEmpty(birthday)) {
            map["birthday"] = birthday
        }
        if (!TextUtils.isEmpty(area)) {
            map["area"] = area
        }
        map["apitoken"] = "YOUR_API_TOKEN"
        map["timestamp"] = timestamp
        // The same timestamp string is both signed and sent. Computing it again here could make
        // the two differ.
        presenter.updatePersonInfo(sex, birthday, area, timestamp, SinginUtils.restuleMD5Str(map))
    }

    /**
     * Sends the picked picture as the new head image. When the screen was opened for the task
     * centre's head-image task, success is reported back with RESULT_OK.
     */
    private fun uploadHeadImage(uri: Uri) {
        // A null result means the picture could not be read. The user is told, and nothing is
        // sent.
        val image = AppUtils.imageToBase64(this, uri, 800)
        if (image == null) {
            ToastUtil.showShort("图片读取失败，请重新选择")
            return
        }
        // The current milliseconds give each upload its own file name.
        val fileName = "head_" + System.currentTimeMillis() + ".jpg"
        val timestamp = ((DateUtils.getTimes() + 60000 * 5) / 1000).toString()
        val map = HashMap<String, String>()
        map["fileName"] = fileName
        map["url"] = image
        map["apitoken"] = "YOUR_API_TOKEN"
        map["timestamp"] = timestamp
        // Both onSuccess and onError hide this view again.
        showLoadingView()
        GoodModle.uploadHeadFile(fileName, image, timestamp, SinginUtils.restuleMD5Str(map))
                .subscribe(object : BaseSubscriber(this) {
                    override fun onSuccess(json: String) {
                        hideLoadingView()
                        val result = Gson().fromJson(json, JsonResult::class.java)
                        // Only code 0 changes the shown head image, which is drawn from the local
                        // uri. On any other code the server's msg is shown.
                        if (result.code == 0) {
                            Glide.with(this@PersonalInfosAct).load(uri)
                                    .transform(GlideCircleTransforms(this@PersonalInfosAct)).into(mImgHead)
                            // RESULT_OK is set only when opened as the task. Otherwise the caller
                            // gets the default result.
                            if (intent.getBooleanExtra("isTask", false)) {
                                setResult(Activity.RESULT_OK)
                            }
                        } else {
                            ToastUtil.showShort(result.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        hideLoadingView()
                    }
                })
    }

    companion object {

        private const val REQUEST_HEAD_IMAGE = 1

        /**
         * isTask is true when the task centre's head-image task opens the screen; it then gets
         * RESULT_OK once a head image is uploaded.
         */
        @JvmStatic
        fun newIntent(context: Context, isTask: Boolean): Intent {
            val intent = Intent(context, PersonalInfosAct::class.java)
            intent.putExtra("isTask", isTask)
            return intent
        }
    }
}
