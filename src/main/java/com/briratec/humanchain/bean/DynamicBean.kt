/*
 * Pairs an integer code with a list of DynamiDataBean entries.
 */
package com.briratec.humanchain.bean

data class DynamicBean(
    val code: Int,
    val data: List<DynamiDataBean>
)
