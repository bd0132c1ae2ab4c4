/*
 * Four string fields, prvkey, pubkey, prvkey_base64 and address, held together; the generated
 * equals and toString cover all four.
 */
package com.briratec.humanchain.bean

data class KeyData(
    val prvkey: String,
    val pubkey: String,
    val prvkey_base64: String,
    val address: String
)
