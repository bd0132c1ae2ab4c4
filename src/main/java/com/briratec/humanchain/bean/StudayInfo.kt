/*
 * Holds read, share, note and scoring counts plus read time, all kept as strings.
 */
package com.briratec.humanchain.bean

data class StudayInfo(val read_count:String,
                      val read_time:String,
                      val share_count:String,
                      val note_count:String,
                      val scoring_count:String) {
}
