// Stand-in for the toggle library (com.github.angads25.toggle), which no registry serves:
// a switch that flips on each tap and reports (switch, isOn).
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class LabeledSwitch extends Switch {
    public interface OnToggledListener {
        void onSwitched(LabeledSwitch labeledSwitch, boolean isOn);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOn(boolean on) {
        setChecked(on);
    }

    public void setOnToggledListener(OnToggledListener listener) {
        setOnCheckedChangeListener((button, isOn) -> listener.onSwitched(this, isOn));
    }
}
