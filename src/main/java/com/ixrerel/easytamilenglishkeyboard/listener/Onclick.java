package com.ixrerel.easytamilenglishkeyboard.listener;

/**
 * Reports a tap on the item at the given adapter position.
 */
public interface Onclick {
    void onClick(int position);
}
