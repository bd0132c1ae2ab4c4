/*
 * Same shape as IntegralBean, but data holds a single IntegralDataBean instead of a list.
 */
package com.briratec.humanchain.bean

data class IntegralDetailBean(
    val code: Int,
    val `data`: IntegralDataBean
)
