/*
 * One IntegralDataBean entry: an Int id, while price is kept as a String alongside name,
 * images_src and describe.
 */
package com.briratec.humanchain.bean

data class IntegralDataBean(
    val id: Int,
    val name: String,
    val price: String,
    val images_src: String,
    val describe: String
)
