/*
 * Holds five Int rank and score values and three String image fields; equality compares all eight
 * fields.
 */
package com.briratec.humanchain.bean

data class IconInfo(
    val level_rank: Int,
    val level_score: Int,
    val rank: Int,
    val score: Int,
    val level_icon_src: String,
    val icon_image_src: String,
    val ash_level_icon: String,
    val total_score: Int
)
