/*
 * Describes one note with its audio, author, cover and category fields.
 */
package com.briratec.humanchain.bean

import java.io.Serializable

/**
 * Serializable lets a note be passed whole through Java serialization, which also requires
 * CategoryArr to be serializable; isLong is the only mutable field.
 */
data class NoteDataBean(
    val note_id:String,
    val title:String,
    val audio_id:String,
    val author_name:String,
    val author_id:String,
    val note_follow_status:Int,
    val note_user_image:String,
    val cover_image_src:String,
    val audio_type:String,
    val note_user_name:String,
    val note_audio_id:String,
    val note_time:String,
    val note:String,
    var isLong:Boolean,
    val category:Int,
    val category_arr:MutableList<CategoryArr>,
    val desc:String,
    val abstracts:String
) : Serializable
