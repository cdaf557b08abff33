/*
 * Declares two argument key strings that are visible only inside this file.
 */
package com.xg.smalldog.ui.activity.info

private val ARG_PARAM1 = "param1"
private val ARG_PARAM2 = "param2"
