/*
 * Holds one time-related record; status is the only field that can change after construction.
 */
package com.briratec.humanchain.bean

data class TimeBean(
    val fraction: Int,
    val limit: Int,
    var status: Int,
    val count: Int,
    val coordinate: String,
    val time_difference: Long
)
