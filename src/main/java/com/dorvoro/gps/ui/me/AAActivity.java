/*
 * Shows the activity_aa layout when the activity is created, and keeps no state or setup of its
 * own.
 */
package com.dorvoro.gps.ui.me;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvoro.gps.R;

public class AAActivity extends AppCompatActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aa);
    }
}
