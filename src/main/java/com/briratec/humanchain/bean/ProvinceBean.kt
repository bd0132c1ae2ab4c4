/*
 * Province entry for a picker, carrying the cities beneath it.
 */
package com.briratec.humanchain.bean

import com.contrarywind.interfaces.IPickerViewData

data class ProvinceBean(
    val name: String,
    val city: ArrayList<CityBean>
) : IPickerViewData {

    // 重写该接口：表明为需要显示的内容
    override fun getPickerViewText(): String {
        // The picker shows the province name as this item's text.
        return name
    }

}
