/*
 * One level entry: image_src and name strings plus an Int level.
 */
package com.briratec.humanchain.bean

data class LevelBean(
    val image_src: String,
    val name: String,
    val level : Int
)
