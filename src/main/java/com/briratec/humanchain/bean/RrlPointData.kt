/*
 * Holds a warning text, a mutable list of RrlPointPrice entries, and rrpoint.
 */
package com.briratec.humanchain.bean

data class RrlPointData (
        val warning: String,
        val price: ArrayList<RrlPointPrice>,
        val rrpoint: String
)
