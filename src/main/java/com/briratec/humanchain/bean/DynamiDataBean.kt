/*
 * Holds one feed entry's text, image sources and two integers as read-only values.
 */
package com.briratec.humanchain.bean

data class DynamiDataBean(
    val username: String,
    val type: String,
    val comment_info: String,
    val tag_document: String,
    val created_at: String,
    val title: String,
    val author_image_src: String,
    val cover_image_src: String,
    val audio_id: Int,
    val category: Int
)
