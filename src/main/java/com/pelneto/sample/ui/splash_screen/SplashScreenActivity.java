/*
 * Entry hop with no layout: on creation it starts MainActivityFresco and finishes itself, so
 * pressing Back never returns to this screen.
 */
package com.pelneto.sample.ui.splash_screen;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelneto.sample.ui.fresco.MainActivityFresco;

public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivityFresco.class));
        finish();
    }
}
