/*
 * Keeps score and date_time as Strings and status as an Int, and all four fields are read-only.
 */
package com.briratec.humanchain.bean

data class CreditDetails(
    val type: String,
    val score: String,
    val date_time: String,
    val status: Int
)
