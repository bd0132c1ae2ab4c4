/*
 * Single-field holder that nests one KeyData under the name key.
 */
package com.briratec.humanchain.bean

data class KeyDataBean(
    val key: KeyData
)
