/*
 * Pairs an integer code with a read-only list of search users.
 */
package com.briratec.humanchain.bean

import com.briratec.humanchain.entity.SearchUserBean

data class SearchUser(val code : Int , val data : List<SearchUserBean>)
