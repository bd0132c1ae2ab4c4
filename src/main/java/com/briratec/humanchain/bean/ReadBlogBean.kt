/*
 * Response envelope holding a code, a msg and a TaskData payload.
 */
package com.briratec.humanchain.bean

data class ReadBlogBean(
    val code: Int,
    val msg: String,
    val data: TaskData
)
