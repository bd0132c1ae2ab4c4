/*
 * Holds an Int code and one GoldExchangeData payload; unlike GoldCoinDetailBean, it has no message
 * field.
 */
package com.briratec.humanchain.bean

data class GoldExchangeBean(
    val code: Int,
    val data: GoldExchangeData
)
