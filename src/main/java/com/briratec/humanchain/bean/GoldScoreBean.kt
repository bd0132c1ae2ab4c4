/*
 * Implements Serializable so Java serialization can carry it; days is a String, while fraction and
 * day are Ints.
 */
package com.briratec.humanchain.bean

import java.io.Serializable

data class GoldScoreBean(
    val fraction: Int,
    val days: String,
    val day: Int
) : Serializable
