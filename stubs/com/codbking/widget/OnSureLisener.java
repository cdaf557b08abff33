// Stand-in for the codbking date-picker library (not served): called with the picked date when
// the dialog's confirm button is pressed.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
