/*
 * Pairs an integer code with a list of CreditDetails records, and the list may be empty.
 */
package com.briratec.humanchain.bean

data class CreditBean(
    val code: Int,
    val `data`: List<CreditDetails>
)
