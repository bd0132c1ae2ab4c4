/*
 * Holds one tab entry's title, image source and integer type and format fields as an immutable
 * value.
 */
package com.briratec.humanchain.bean

data class TabItemBean(val title: String, val type: Int, val image_src: String, val format: Int, val is_article: Int, val just_format: Int)
