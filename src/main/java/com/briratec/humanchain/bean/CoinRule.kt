/*
 * Implements Serializable, so each rule's condition, type and description can go through Java
 * object serialization together.
 */
package com.briratec.humanchain.bean

import java.io.Serializable

data class CoinRule(
    val condition: Int,//条件
    val type: String,//类型
    val describes: String//描述
) : Serializable
