/*
 * Immutable data class holding an Int code and a single LevelDataBean payload.
 */
package com.briratec.humanchain.bean

data class GradeBean(
    val code: Int,
    val data: LevelDataBean
)
