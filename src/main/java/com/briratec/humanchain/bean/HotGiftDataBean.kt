/*
 * Links an Int goods_id to an images_src string for one entry in HotGiftBean.
 */
package com.briratec.humanchain.bean

data class HotGiftDataBean(
    val goods_id: Int,
    val images_src: String
)
