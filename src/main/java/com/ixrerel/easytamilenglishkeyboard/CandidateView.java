package com.ixrerel.easytamilenglishkeyboard;

import android.content.Context;
import android.view.View;

/**
 * The candidates area of the input method. Suggestions are shown in the input view's own strip,
 * so this view only keeps the service it belongs to.
 */
public class CandidateView extends View {
    private MyKeyboard mService;

    public CandidateView(Context context) {
        super(context);
    }

    public void setService(MyKeyboard service) {
        mService = service;
    }
}
