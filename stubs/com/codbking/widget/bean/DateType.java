// Stand-in for the codbking date-picker library (not served): which date parts the dialog asks
// for. Only year-month-day is used by the app.
package com.codbking.widget.bean;

/**
 * Only year-month-day, where the library's enum also has types with hours and minutes.
 */
public enum DateType {
    TYPE_YMD
}
