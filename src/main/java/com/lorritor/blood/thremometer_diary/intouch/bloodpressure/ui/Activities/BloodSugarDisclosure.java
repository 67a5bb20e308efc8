package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The medical disclosure screen. Only DisclosureOkListener names it, and nothing opens it.
 */
public class BloodSugarDisclosure extends AppCompatActivity {
}
