/*
 * Holds an Int code and a list of IdentityDataBean entries, which may be empty.
 */
package com.briratec.humanchain.bean

data class IdentityBean(
    val code: Int,
    val data: List<IdentityDataBean>
)
