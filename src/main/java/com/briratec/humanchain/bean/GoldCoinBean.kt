/*
 * Pairs an integer code with a list of GoldCoin tasks.
 */
package com.briratec.humanchain.bean

data class GoldCoinBean(
    val code: Int,
    val data: List<GoldCoin>,
)
