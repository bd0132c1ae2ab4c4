/*
 * Keeps its three counts as Strings, so any arithmetic on them needs parsing first.
 */
package com.briratec.humanchain.bean

data class BlogHeaderData(
    val read_time_count: String,//阅读时长
    val login_continuity_day: String,//登陆天数
    val user_read_count: String//阅读书籍
)
