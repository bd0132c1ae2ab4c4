/*
 * Holds sign-in figures, where only status can be reassigned and time_difference is kept as a
 * Long.
 */
package com.briratec.humanchain.bean

data class SignInList(val fraction: Int,
                      val limit:Int,
                      var status:Int,
                      val count: Int,
                      val coordinate :Int,
                      val time_difference : Long
)
