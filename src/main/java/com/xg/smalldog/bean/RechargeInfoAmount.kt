/*
 * Pairs one recharge amount with its points value, both whole integers.
 */
package com.xg.smalldog.bean

data class RechargeInfoAmount(
    val amount: Int,
    val points: Int
)
