/*
 * Dialog click listener that opens this app's own store listing by package name. It tries the
 * store app's scheme first and the web page second.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The update dialog's OK: opens the app's store page, in the store app when there is one, else
 * in the browser.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public UpdateClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String packageName = activity.getPackageName();
        // startActivity throws ActivityNotFoundException when no installed app handles the market
        // scheme, and that switches to the web address.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Uses the same package name, so both paths show the same listing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
