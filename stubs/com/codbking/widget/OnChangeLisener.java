// Stand-in for the codbking date-picker library (not served): called each time the date shown
// in the dialog changes.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
