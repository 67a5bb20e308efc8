package com.basic.appbasiclibs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lorritor.blood.thremometer_diary.intouch.R;

/**
 * Opened by CrashHandler after an uncaught error: shows the report it sends as the "error" extra.
 */
public class ScreenErrorReport extends Activity {

    public TextView errorText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_error_report);
        errorText = findViewById(R.id.lbl_error);
        // With no "error" extra, this gets null and the text shows empty.
        errorText.setText(getIntent().getStringExtra("error"));
    }
}
