/*
 * Only shows the activity_policy layout; it has no logic of its own.
 */
package com.evroza.postercreatorapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
    }
}
