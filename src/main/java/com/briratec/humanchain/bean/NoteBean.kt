/*
 * Wraps a response code with a mutable list of NoteDataBean entries.
 */
package com.briratec.humanchain.bean

data class NoteBean(
    val code: Int,
    val data: MutableList<NoteDataBean>
)
