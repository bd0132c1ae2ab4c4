/*
 * Holds score figures; only name and total_score are fixed, the rest reassignable.
 */
package com.briratec.humanchain.bean

data class ScoreInfoBean (
        val name: String,
        var score : Int,
        var rank: Int,
        var level_score: Int,
        val total_score: Int,
        var level : Int,
        var score_surplus :Int
)
