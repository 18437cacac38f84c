/*
 * Starts the home from the launcher under Robolectric, prints its shown texts and saves a 480 ×
 * 800 picture of it. Layout runs twice, waiting for images in between, so the picture shows the
 * loaded banners. print walks the content view depth first and writes one line for each shown
 * TextView.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): starts the app from the launcher under
 * Robolectric, prints what the home shows and saves a picture of it to
 * app/target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity home = MainActivityTest.startFromLauncher().get();
        // Lays out the plan list once at its tall size before the whole window is measured.
        MainActivityTest.planList(home);
        View root = home.getWindow().getDecorView().getRootView();
        // rows that the bigger picture shows load their banners on the first layout: let Glide
        // finish them, then lay out again for the picture
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            // Only the first pass waits, 50 × 20 ms, for about 1 s of image loading; the second
            // pass only lays out again.
            for (int i = 0; pass == 0 && i < 50; i++) {
                Thread.sleep(20);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            }
        }

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        System.out.println("Screen: " + home.getClass().getSimpleName() + ", title: " + toolbar.getTitle());
        print(home.findViewById(R.id.content_main_layout));

        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // Relative to the working directory; mkdirs creates the folder on the first run.
        File out = new File("target/screenshots/home.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }

    /** Prints each shown text, one line per list row. */
    static void print(View view) {
        // A hidden view hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print; other views print only through their
        // children.
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
