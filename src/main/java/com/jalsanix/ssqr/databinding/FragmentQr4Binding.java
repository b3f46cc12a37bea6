/*
 * Wraps the fragment_qr4 layout, whose root must be a FrameLayout, and exposes a LinearLayout
 * container, a Spinner and two AppCompatEditText inputs as final fields. The inflate overloads
 * create the tree and hand it to bind. bind resolves the four children in order and throws on the
 * first one absent. The constructor stores its arguments unchecked, so only bind guarantees
 * non-null fields.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;

public final class FragmentQr4Binding implements ViewBinding {
    public final FrameLayout root;

    public final LinearLayout qr4Container;

    public final Spinner qr4Spinner;

    public final AppCompatEditText qr4FirstInput;

    public final AppCompatEditText qr4SecondInput;

    public FragmentQr4Binding(FrameLayout root, LinearLayout qr4Container,
            Spinner qr4Spinner, AppCompatEditText qr4FirstInput, AppCompatEditText qr4SecondInput) {
        this.root = root;
        this.qr4Container = qr4Container;
        this.qr4Spinner = qr4Spinner;
        this.qr4FirstInput = qr4FirstInput;
        this.qr4SecondInput = qr4SecondInput;
    }

    @Override
    public FrameLayout getRoot() { return root; }

    public static FragmentQr4Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentQr4Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so parent only supplies LayoutParams; it must
        // be non-null when attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_qr4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing ID, or ClassCastException if rootView
     * is not a FrameLayout.
     */
    public static FragmentQr4Binding bind(View rootView) {
        // Leaving the block early means a required view is missing.
        int id;
        // id is updated before each lookup, so a break leaves the failing ID in it. For example, a
        // missing qr4_spinner is reported, and neither input is looked up.
        missingId: {
            id = R.id.qr4_container;
            LinearLayout qr4Container = ViewBindings.findChildViewById(rootView, id);
            if (qr4Container == null) {
                break missingId;
            }

            id = R.id.qr4_spinner;
            Spinner qr4Spinner = ViewBindings.findChildViewById(rootView, id);
            if (qr4Spinner == null) {
                break missingId;
            }

            id = R.id.qr4_first_input;
            AppCompatEditText qr4FirstInput = ViewBindings.findChildViewById(rootView, id);
            if (qr4FirstInput == null) {
                break missingId;
            }

            id = R.id.qr4_second_input;
            AppCompatEditText qr4SecondInput = ViewBindings.findChildViewById(rootView, id);
            if (qr4SecondInput == null) {
                break missingId;
            }

            return new FragmentQr4Binding((FrameLayout) rootView, qr4Container, qr4Spinner, qr4FirstInput,
                    qr4SecondInput);
        }
        // Turns the numeric ID into its resource name, such as one ending in id/qr4_spinner, so
        // the error names the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
