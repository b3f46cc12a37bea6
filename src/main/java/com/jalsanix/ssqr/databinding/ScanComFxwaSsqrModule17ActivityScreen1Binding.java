/*
 * Holds a LinearLayout in a public, reassignable root field and returns it from getRoot.
 */
package com.jalsanix.ssqr.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ScanComFxwaSsqrModule17ActivityScreen1Binding implements ViewBinding {
    public LinearLayout root;

    @Override
    public LinearLayout getRoot() { return root; }
}
