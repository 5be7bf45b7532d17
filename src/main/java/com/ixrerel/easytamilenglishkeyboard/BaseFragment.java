/*
 * Fragments supply a layout id and two setup hooks. onCreateView inflates the layout, binds views
 * against that root, runs both hooks, then returns the view. The two helpers give the hosting
 * activity and open a screen by its class.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getLayoutResource, binds the views, then calls
 * initVariables and initData.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutResource();

    protected abstract void initVariables(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        initVariables(savedInstanceState);
        initData(savedInstanceState);
        return view;
    }

    public Activity getLifecycleActivity() {
        return getActivity();
    }

    public void startActivity(Class<?> cls) {
        // The intent is built from the hosting activity, so call this only while the fragment is
        // attached.
        startActivity(new Intent(getActivity(), cls));
    }
}
