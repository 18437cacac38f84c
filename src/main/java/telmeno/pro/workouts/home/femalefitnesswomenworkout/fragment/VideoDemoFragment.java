/*
 * Builds a bare WebView in code, with no layout file, and loads the address passed as the
 * "video_demo" argument.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * The video page of an exercise's demo: a web view that opens the exercise's video address, given
 * as "video_demo"; with no address it stays blank.
 */
public class VideoDemoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // requireArguments throws when the fragment was made without arguments; a missing or empty
        // address skips loadUrl.
        String url = requireArguments().getString("video_demo");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
