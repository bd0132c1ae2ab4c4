/*
 * Groups a list of GoldExchange entries with a single Double proportion shared by all of them.
 */
package com.briratec.humanchain.bean

data class GoldExchangeData(
    val gold_exchange: List<GoldExchange>,
    val proportion: Double
)
