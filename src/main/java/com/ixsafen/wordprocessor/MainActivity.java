package com.ixsafen.wordprocessor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The launcher: the movie list at start, and two buttons that switch between movies and
 * documentaries.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.movies).setOnClickListener(view -> show(new MoviesFragment(true)));
        findViewById(R.id.documentaries).setOnClickListener(view -> show(new MoviesFragment()));
        // On a recreation the fragment manager brings back the list that was showing.
        if (savedInstanceState == null) {
            show(new MoviesFragment(true));
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
