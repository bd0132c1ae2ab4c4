/*
 * Pairs an integer code with a TaskDataBean payload in one immutable value.
 */
package com.briratec.humanchain.bean

data class TaskBean(val code: Int,
                    val data: TaskDataBean)
