/*
 * Pairs an integer code with an AddFansiDataBean payload, and repeats type, fans_id and user_id at
 * the top level.
 */
package com.briratec.humanchain.bean

data class AddFansiBean(
    val code: Int,
    val `data`: AddFansiDataBean,
    val type: Int,
    val fans_id: Int,
    val user_id: Int
)
