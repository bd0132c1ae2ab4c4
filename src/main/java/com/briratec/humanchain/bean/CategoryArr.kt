/*
 * Implements Serializable, so an id and its category name can go through Java object serialization
 * together.
 */
package com.briratec.humanchain.bean

import java.io.Serializable

data class CategoryArr(
    val id: Int,
    val category_name: String
) : Serializable
