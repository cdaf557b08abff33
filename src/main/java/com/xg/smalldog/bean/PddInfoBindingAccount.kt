/*
 * Groups an account name, a remaining count kept as text, and receiver details.
 */
package com.xg.smalldog.bean

data class PddInfoBindingAccount(
    val account_name: String,
    val surplus_brush_num: String,
    val receive_name: String,
    val receive_mobile: String,
    val address: String
)
