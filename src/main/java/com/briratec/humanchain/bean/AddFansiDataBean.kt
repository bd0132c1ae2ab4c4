/*
 * Keeps user_id and fans_id read-only, while type is a var that can be reassigned after the object
 * is built.
 */
package com.briratec.humanchain.bean

data class AddFansiDataBean(
    val user_id: Int,
    val fans_id: Int,
    var type: Int
)
