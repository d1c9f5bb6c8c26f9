/*
 * Robolectric tests of MainActivity: start() builds the activity and lays it out, and titles()
 * reads every bound title off the grid's adapter. The tests cover the list shown at start,
 * switching between the two lists, keeping the list across recreation, and the Intent sent by the
 * download button.
 */
package com.ixsafen.wordprocessor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does and lays its window out at a phone's size. */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains tasks posted to the main looper during setup, so the views they add exist before
        // measuring.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create child views,
        // which tests reach through getChildAt; without a layout pass it has none.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        return activity;
    }

    /** Every title the grid's adapter binds, in order. */
    private static List<String> titles(MainActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Checks that the grid uses a two-column GridLayoutManager; the cast fails if another
        // manager is set.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        RecyclerView.Adapter adapter = grid.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Binds each position into a fresh holder instead of reading laid-out children, so
            // items off screen are counted too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            titles.add(((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void showsMoviesAtStartAndSwitchesBetweenTheLists() {
        MainActivity activity = start();
        List<String> movies = titles(activity);
        assertEquals(107, movies.size());
        assertEquals(List.of("Moby Dick", "Devil’s Deal"), movies.subList(0, 2));
        // The last of the 107 titles sits at index 106; the trailing space is part of the title as
        // bound.
        assertEquals("Avatar ", movies.get(106));

        activity.findViewById(R.id.documentaries).performClick();
        // A click only commits a fragment transaction; the idle runs it before the titles are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> documentaries = titles(activity);
        assertEquals(11, documentaries.size());
        assertEquals(List.of("13th", "The White Helmets"), documentaries.subList(0, 2));
        assertEquals("Life In A Day", documentaries.get(10));

        activity.findViewById(R.id.movies).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(movies, titles(activity));
    }

    @Test
    public void listStaysWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // No idle is needed here: recreate() rebuilds the activity from saved state, and the
        // fragment manager restores the fragment that was showing.
        controller.recreate();
        assertEquals(107, titles(controller.get()).size());

        controller.get().findViewById(R.id.documentaries).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        assertEquals(11, titles(controller.get()).size());
    }

    @Test
    public void downloadOpensTheApkLink() {
        MainActivity activity = start();
        activity.findViewById(R.id.bolt_download).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://cdn.example/app-release.apk", intent.getDataString());
    }
}
