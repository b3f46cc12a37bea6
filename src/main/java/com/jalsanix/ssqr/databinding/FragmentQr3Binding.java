/*
 * Wraps the fragment_qr3 layout, whose root must be a FrameLayout, and exposes a LinearLayout
 * container and three AppCompatEditText inputs as final fields. The inflate overloads create the
 * tree and hand it to bind. bind resolves the four children in order and throws on the first one
 * absent. The constructor stores its arguments without checks, so only bind guarantees non-null
 * fields.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;

public final class FragmentQr3Binding implements ViewBinding {
    public final FrameLayout root;

    public final LinearLayout qr3Container;

    public final AppCompatEditText qr3FirstInput;

    public final AppCompatEditText qr3SecondInput;

    public final AppCompatEditText qr3ThirdInput;

    public FragmentQr3Binding(FrameLayout root, LinearLayout qr3Container,
            AppCompatEditText qr3FirstInput, AppCompatEditText qr3SecondInput,
            AppCompatEditText qr3ThirdInput) {
        this.root = root;
        this.qr3Container = qr3Container;
        this.qr3FirstInput = qr3FirstInput;
        this.qr3SecondInput = qr3SecondInput;
        this.qr3ThirdInput = qr3ThirdInput;
    }

    @Override
    public FrameLayout getRoot() { return root; }

    public static FragmentQr3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentQr3Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so parent only supplies LayoutParams; it must
        // be non-null when attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_qr3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing ID, or ClassCastException if rootView
     * is not a FrameLayout.
     */
    public static FragmentQr3Binding bind(View rootView) {
        // Leaving the block early means a required view is missing.
        int id;
        // id is updated before each lookup, so a break leaves the failing ID in it. For example, a
        // missing qr3_second_input reports that ID, and qr3_third_input is never looked up.
        missingId: {
            id = R.id.qr3_container;
            LinearLayout qr3Container = ViewBindings.findChildViewById(rootView, id);
            if (qr3Container == null) {
                break missingId;
            }

            id = R.id.qr3_first_input;
            AppCompatEditText qr3FirstInput = ViewBindings.findChildViewById(rootView, id);
            if (qr3FirstInput == null) {
                break missingId;
            }

            id = R.id.qr3_second_input;
            AppCompatEditText qr3SecondInput = ViewBindings.findChildViewById(rootView, id);
            if (qr3SecondInput == null) {
                break missingId;
            }

            id = R.id.qr3_third_input;
            AppCompatEditText qr3ThirdInput = ViewBindings.findChildViewById(rootView, id);
            if (qr3ThirdInput == null) {
                break missingId;
            }

            return new FragmentQr3Binding((FrameLayout) rootView, qr3Container, qr3FirstInput, qr3SecondInput,
                    qr3ThirdInput);
        }
        // Turns the numeric ID into its resource name, such as one ending in id/qr3_first_input,
        // so the error names the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
