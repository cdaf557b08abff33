/*
 * Groups the list of amount options with an image URL and a random value.
 */
package com.xg.smalldog.bean

data class RechargeInfo(
    val amount_list: List<RechargeInfoAmount>,
    val img_url: String,
    val random: String
)
