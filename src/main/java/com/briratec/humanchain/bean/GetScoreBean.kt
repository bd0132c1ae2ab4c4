/*
 * Pairs an integer code with a non-null list of TimeBean.
 */
package com.briratec.humanchain.bean

data class GetScoreBean(
    val code: Int,
    val data: List<TimeBean>,
)
