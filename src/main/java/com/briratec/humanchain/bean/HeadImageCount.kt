/*
 * Holds four unvalidated Int fields: fraction, limit, status and count; no check ties count to
 * limit.
 */
package com.briratec.humanchain.bean

data class HeadImageCount(
    val fraction: Int,
    val limit: Int,
    val status: Int,
    val count: Int
)
