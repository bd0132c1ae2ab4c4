/*
 * Immutable data class holding an Int code, a GoldCoin payload and a message string.
 */
package com.briratec.humanchain.bean

data class GoldCoinDetailBean(
    val code: Int,
    val data: GoldCoin,
    val msg: String
)
