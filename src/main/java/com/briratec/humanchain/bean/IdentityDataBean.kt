/*
 * Immutable value holding three strings, name, id and desc; as a data class, equality compares all
 * three by content.
 */
package com.briratec.humanchain.bean

data class IdentityDataBean(
    val name: String,
    val id: String,
    val desc: String
)
