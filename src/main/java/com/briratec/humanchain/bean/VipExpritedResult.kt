/*
 * Response shape with a numeric code, a message and a string payload.
 */
package com.briratec.humanchain.bean

data class VipExpritedResult(
    val code: Int,
    val `data`: String,
    val msg: String
)
