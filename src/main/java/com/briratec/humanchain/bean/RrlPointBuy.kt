/*
 * Wraps a single rrpoint value, held as text rather than a number.
 */
package com.briratec.humanchain.bean

data class RrlPointBuy (
        val rrpoint: String
)
