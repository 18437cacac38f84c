/*
 * Supplies a two-page pager: position 1 is an AnimationFragment and every other position is a
 * VideoDemoFragment, each with its own argument bundle. videoUrl and animationName are read only
 * when getItem builds a fragment, so they must be set before the pager first asks for pages.
 * FragmentPagerAdapter reuses fragments it has already added, so later changes to these fields
 * don't reach them.
 */
package app.workout.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.VideoDemoFragment;

import demo.AnimationFragment;

public final class DemoPagerAdapter extends FragmentPagerAdapter {
    public String videoUrl;
    public String animationName;

    public DemoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 1:
                title = "Animation";
                break;
            default:
                title = "Video";
                break;
        }
        return title;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment;
        Bundle bundle = new Bundle();
        switch (position) {
            case 1:
                fragment = new AnimationFragment();
                // The animation fragment gets its name under "param1", while the video fragment
                // gets the URL under "video_demo".
                bundle.putString("param1", this.animationName);
                break;
            default:
                fragment = new VideoDemoFragment();
                bundle.putString("video_demo", this.videoUrl);
                break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

}
