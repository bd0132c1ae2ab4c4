/*
 * Pairs an integer code with an RrlPointData payload, without a message.
 */
package com.briratec.humanchain.bean

data class RrlPointBean (
        val code: Int,
        val data: RrlPointData
)
