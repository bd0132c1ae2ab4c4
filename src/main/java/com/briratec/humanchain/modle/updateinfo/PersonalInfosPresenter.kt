/*
 * Fills the view's province, city and area picker lists from the bundled province.json, supplies
 * the two gender labels, and sends personal info updates. After a successful update, each
 * non-empty field is written both to its TextView and to the userInfo cached in UserConfig. Empty
 * fields keep their old values.
 */
package com.briratec.humanchain.modle.updateinfo

import android.text.TextUtils
import com.google.gson.Gson
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.GetJsonDataUtil

class PersonalInfosPresenter : BasePresenter<PersonalInfosAct>() {

    /**
     * Builds three index-aligned lists: options1Items[i] is province i, options2Items[i] holds its
     * city names, and options3Items[i][c] holds the areas of city c. Entries are appended, so the
     * view lists should be empty and this should run once.
     */
    fun initJsonData() {//解析数据
        val JsonData = GetJsonDataUtil().getJson(view, "province.json")//获取json文件数据
        val jsonBean = GetJsonDataUtil().parseData(JsonData)//转成实体
        view!!.options1Items = jsonBean
        for (i in 0 until jsonBean.size) {//遍历省份
            val cityList = ArrayList<String>()//该省的城市列表（第二级）
            val provinceAreaList = ArrayList<ArrayList<String>>()//该省的所有地区列表（第三极）
            for (c in 0 until jsonBean[i].city.size) {//遍历该省份的所有城市
                val cityName = jsonBean[i].city[c].name
                cityList.add(cityName)//添加城市
                val cityAreaList = ArrayList<String>()//该城市的所有地区列表
                // The areas are copied into a new list, so the picker data does not share the
                // parsed bean's list.
                cityAreaList.addAll(jsonBean[i].city[c].area)
                provinceAreaList.add(cityAreaList)//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            view!!.options2Items.add(cityList)
            /**
             * 添加地区数据
             */
            view!!.options3Items.add(provinceAreaList)
        }
    }

    /**
     * Index 0 is the male label and index 1 the female label. This matches updatePersonInfo, where
     * sex "1" shows the female label.
     */
    fun addGenderData() {
        view!!.gender.add("男")
        view!!.gender.add("女")
    }

    fun updatePersonInfo(sex: String, birthday: String, area: String, timestamp: String, signature: String) {
        view!!.showLoadingView()
        GoodModle.updatePersonInfo(sex, birthday, area, timestamp, signature)
                .subscribe(object : BaseSubscriber(view) {

                    override fun onSuccess(json: String) {
                        view!!.hideLoadingView()
                        val result = Gson().fromJson(json, JsonResult::class.java)
                        if (result.code == 0) {
                            if (!TextUtils.isEmpty(birthday)) {
                                view!!.mTvBirthday.text = birthday
                                UserConfig.getInstance().userInfo.birthday = birthday
                            }
                            if (!TextUtils.isEmpty(sex)) {
                                // Any non-empty value other than "1" shows the male label. toInt
                                // throws if sex is not numeric.
                                if (sex == "1") {
                                    view!!.mTvSex.text = "女"
                                } else {
                                    view!!.mTvSex.text = "男"
                                }
                                UserConfig.getInstance().userInfo.sex = sex.toInt()
                            }
                            if (!TextUtils.isEmpty(area)) {
                                view!!.mTvArea.text = area
                                UserConfig.getInstance().userInfo.area = area
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view!!.hideLoadingView()
                    }
                })
    }

}
