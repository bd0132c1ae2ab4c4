/*
 * Holds three integer task counters as an immutable value that compares by all fields.
 */
package com.briratec.humanchain.bean

data class TaskData(val fraction_or_count: Int ,val status: Int ,val read_count: Int )
