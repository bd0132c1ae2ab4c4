/*
 * Wraps a KeyDataBean beside an Int code, so the key strings sit two levels down, at data.key.
 */
package com.briratec.humanchain.bean

data class KeyBean(
    val code: Int,
    val `data`: KeyDataBean
)
