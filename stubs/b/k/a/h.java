// Stand-in for the support Fragment under its obfuscated name, as fragment.HistoryFragment uses
// it. The lifecycle calls reach the obfuscated methods: a(inflater, container, state) is
// onCreateView, a(view, state) onViewCreated, c(state) onActivityCreated, O() onDestroy; l() is
// getContext, w() getResources, e() getActivity.
package b.k.a;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class h extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    public void a(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        c(savedInstanceState);
    }

    public void c(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        O();
    }

    public void O() {
        super.onDestroy();
    }

    public final Context l() {
        return getContext();
    }

    public final Resources w() {
        return getResources();
    }

    public final FragmentActivity e() {
        return getActivity();
    }
}
