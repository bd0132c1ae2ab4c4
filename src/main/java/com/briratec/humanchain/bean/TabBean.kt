/*
 * Pairs an integer code with a read-only list of tab items.
 */
package com.briratec.humanchain.bean

data class TabBean(val code : Int , val data : List<TabItemBean>)
