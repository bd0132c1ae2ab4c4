/*
 * Holds one message record; only readStatus is mutable after construction.
 */
package com.briratec.humanchain.bean

data class MessageDataBean(
    val message_id: Int,
    val title: String,
    val message: String,
    val date_time: String,
    val author: String,
    var readStatus: Int
)
