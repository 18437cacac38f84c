/*
 * Builds its view in code, with no layout: an ImageView that Glide fills from the asset path. For
 * example, a param1 of plank loads exercises/plank.jpg.
 */
package demo;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * The animation page of an exercise's demo: the exercise's picture, named by "param1" (the
 * exercise's video name), from assets/exercises.
 */
public class AnimationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide is bound to this fragment, so the load stops with it. requireArguments throws when
        // the fragment has no arguments.
        Glide.with(this)
                .load(Uri.parse("file:///android_asset/exercises/" + requireArguments().getString("param1") + ".jpg"))
                .into(imageView);
        return imageView;
    }
}
