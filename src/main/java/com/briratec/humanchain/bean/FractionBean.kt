/*
 * Only pos and status can change; status starts at 0, data null.
 */
package com.briratec.humanchain.bean

data class FractionBean (
    var pos: Int,
    val name: String,
    val existing: Int,
    var status: Int = 0,
    val data: List<Fraction>? = null
)
