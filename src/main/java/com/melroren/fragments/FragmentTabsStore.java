/*
 * Inflates activity_category_fragment into its container and returns it without attaching anything
 * to its views; newInstance just builds a fresh instance with no arguments.
 */
package com.melroren.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melroren.R;

public class FragmentTabsStore extends Fragment {

    public static FragmentTabsStore newInstance() {
        FragmentTabsStore fragment = new FragmentTabsStore();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.activity_category_fragment, container, false);
        return rootView;
    }

}
