/*
 * Groups five read-only integers into one record compared by value.
 */
package com.briratec.humanchain.bean

data class Fraction (
    val fraction: Int,
    val limit: Int,
    val count: Int,
    val status: Int,
    val coordinate: Int
)
