/*
 * Pairs an integer code with a ScoreInfoBean payload, with no message field.
 */
package com.briratec.humanchain.bean

data class ScoreInfo (
        val code: Int,
        val data: ScoreInfoBean
)
