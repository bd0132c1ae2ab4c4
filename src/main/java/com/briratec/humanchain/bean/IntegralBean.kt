/*
 * Pairs an Int code with a list of IntegralDataBean entries carried under data.
 */
package com.briratec.humanchain.bean

data class IntegralBean(
    val code: Int,
    val `data`: List<IntegralDataBean>
)
