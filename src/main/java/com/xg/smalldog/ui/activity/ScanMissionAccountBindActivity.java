/*
 * Shows the scan-mission account binding layout and has no bindings or listeners of its own.
 */
package com.xg.smalldog.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.xg.smalldog.R;

public class ScanMissionAccountBindActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_mission_account_bind);
    }
}
