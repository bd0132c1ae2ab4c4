/*
 * Pairs an Int rrpoints amount with a gold value stored as a String.
 */
package com.briratec.humanchain.bean

data class GoldExchange(
    val rrpoints: Int,
    val gold: String
)
