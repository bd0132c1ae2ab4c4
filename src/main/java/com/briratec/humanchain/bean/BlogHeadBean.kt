/*
 * Pairs an integer code with a single BlogHeaderData payload that is not nullable.
 */
package com.briratec.humanchain.bean

data class BlogHeadBean(
    val code: Int,
    val `data`: BlogHeaderData
)
