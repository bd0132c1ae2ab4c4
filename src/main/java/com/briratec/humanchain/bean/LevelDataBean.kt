/*
 * Groups an IconInfo, a list of LevelBean entries and a StudayInfo into one value.
 */
package com.briratec.humanchain.bean

data class LevelDataBean(
    val icon_info: IconInfo,
    val image_info: List<LevelBean>,
    val study_note: StudayInfo
)
