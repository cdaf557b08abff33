/*
 * Holds the collect and goods lists of NewCollectInfoGood records inside a NewCollectInfo
 * response.
 */
package com.xg.pickup.bean

data class NewCollectInfoData(
    val collect: List<NewCollectInfoGood>,
    val goods: List<NewCollectInfoGood>
)
