/*
 * Pairs an object id with a read time; both fields are mutable.
 */
package com.briratec.humanchain.bean

data class ReadTimeBean(
    var object_id: String,
    var read_time: Long,
)
