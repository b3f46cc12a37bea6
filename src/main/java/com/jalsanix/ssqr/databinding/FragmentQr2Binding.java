/*
 * Wraps the fragment_qr2 layout, whose root must be a FrameLayout, and exposes its single EditText
 * as qr2Input. The inflate overloads create the tree and pass it to bind, which looks up that one
 * required child and throws if it is absent.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;

public final class FragmentQr2Binding implements ViewBinding {
    public final FrameLayout root;

    public final EditText qr2Input;

    public FragmentQr2Binding(FrameLayout root, EditText qr2Input) {
        this.root = root;
        this.qr2Input = qr2Input;
    }

    @Override
    public FrameLayout getRoot() { return root; }

    public static FragmentQr2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentQr2Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_qr2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentQr2Binding bind(View rootView) {
        // Leaving the block early means a required view is missing.
        int id;
        missingId: {
            id = R.id.qr2_input;
            EditText qr2Input = ViewBindings.findChildViewById(rootView, id);
            if (qr2Input == null) {
                break missingId;
            }

            return new FragmentQr2Binding((FrameLayout) rootView, qr2Input);
        }
        // Reached only when qr2_input is missing; the resource name gives a readable message, for
        // example one ending in id/qr2_input.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
