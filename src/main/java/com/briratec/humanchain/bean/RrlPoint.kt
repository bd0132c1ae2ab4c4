/*
 * Bundles an integer code, an RrlPointBuy payload and a message string.
 */
package com.briratec.humanchain.bean

data class RrlPoint (
        val code: Int,
        val data: RrlPointBuy,
        val msg: String
)
