/*
 * Holds an Int code and a list of HotGiftDataBean entries, which may be empty.
 */
package com.briratec.humanchain.bean

data class HotGiftBean(
    val code: Int,
    val data: List<HotGiftDataBean>
)
