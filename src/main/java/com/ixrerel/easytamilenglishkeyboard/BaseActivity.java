/*
 * Subclasses supply a layout id and two setup hooks, and onCreate runs them in a fixed order. The
 * two startActivity overloads open another screen by its class, with or without extras. Nothing
 * here assigns mContext or mGoogleAds.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrerel.easytamilenglishkeyboard.ads.GoogleAds;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout, binds the views, then calls initData and initViews.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected GoogleAds mGoogleAds;

    protected abstract int getLayoutResource();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // Binding comes after setContentView so the annotated views exist, and before the hooks so
        // they can already use them.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews(savedInstanceState);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle, which the one-argument overload always passes, starts the screen with no
        // extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
