/*
 * Broadcast receiver whose own onReceive acts on no intent. HomeActivity uses an anonymous
 * subclass that overrides onReceive to re-check the selected keyboard.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ImeBroadCastRaciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent)
    {

        String action = intent.getAction();
        if (action.equals(Intent.ACTION_INPUT_METHOD_CHANGED))
        {
        }

    }
}
