/*
 * Shows the activity_main_tag layout and does nothing else; it binds no views and sets no
 * listeners.
 */
package com.example.dc.zupubao.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.dc.zupubao.R;

public class MainTagActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tag);

    }
}
