/*
 * Wraps the fragment_qr1 layout, whose root must be a ScrollView, and exposes its single EditText
 * as qr1Input. The inflate overloads create the tree and pass it to bind, which looks up that one
 * required child and throws if it is absent.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;

public final class FragmentQr1Binding implements ViewBinding {
    public final ScrollView root;

    public final EditText qr1Input;

    public FragmentQr1Binding(ScrollView root, EditText qr1Input) {
        this.root = root;
        this.qr1Input = qr1Input;
    }

    @Override
    public ScrollView getRoot() { return root; }

    public static FragmentQr1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentQr1Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and attaches by hand, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_qr1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentQr1Binding bind(View rootView) {
        // Leaving the block early means a required view is missing.
        int id;
        missingId: {
            id = R.id.qr1_input;
            EditText qr1Input = ViewBindings.findChildViewById(rootView, id);
            if (qr1Input == null) {
                break missingId;
            }

            return new FragmentQr1Binding((ScrollView) rootView, qr1Input);
        }
        // Reached only when qr1_input is missing; the resource name gives a readable message, for
        // example one ending in id/qr1_input.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
