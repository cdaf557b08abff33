/*
 * Holds an integer amount, two image strings, a time and a status.
 */
package com.xg.smalldog.bean

data class PddInfoOrderFront(
    val front_money: Int,
    val front_img: String,
    val front_img2: String,
    val front_time: Int,
    val front_status: Int
)
