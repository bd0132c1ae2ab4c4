/*
 * Pairs an Int code with a list of MessageDataBean entries carried under data.
 */
package com.briratec.humanchain.bean

data class MessageBean(
    val code: Int,
    val `data`: List<MessageDataBean>
)
