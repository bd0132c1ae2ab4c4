/*
 * Describes one priced item by title, description, integer id and money.
 */
package com.briratec.humanchain.bean

data class RrlPointPrice (
        val productTitle: String,
        val productDesc: String,
        val product_id: Int,
        val money: Int
)
