/*
 * Names a place and keeps its area names in a mutable java.util.ArrayList.
 */
package com.briratec.humanchain.bean

import java.util.ArrayList

data class CityBean(
    val name: String,
    val area: ArrayList<String>
)
