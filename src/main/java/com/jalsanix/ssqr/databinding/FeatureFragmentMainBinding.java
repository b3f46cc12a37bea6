/*
 * Binds the feature_fragment_main layout, whose three buttons bind looks up in the order scan,
 * create, ocr; inflate inflates the layout unattached, optionally adds its root to the parent, and
 * hands it to bind, which either wraps the three buttons with the root or throws a
 * NullPointerException naming the first button id it could not find.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;

/**
 * Holds the views of feature_fragment_main. bind requires the root to be a LinearLayout, or the
 * cast throws ClassCastException.
 */
public final class FeatureFragmentMainBinding implements ViewBinding {
    public final LinearLayout root;

    public final AppCompatButton scanButton;

    public final AppCompatButton createButton;

    public final AppCompatButton ocrButton;

    public FeatureFragmentMainBinding(LinearLayout root, AppCompatButton scanButton,
            AppCompatButton createButton, AppCompatButton ocrButton) {
        this.root = root;
        this.scanButton = scanButton;
        this.createButton = createButton;
        this.ocrButton = ocrButton;
    }

    @Override
    public LinearLayout getRoot() { return root; }

    public static FeatureFragmentMainBinding inflate(LayoutInflater inflater) {
        // The root is returned unattached, with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static FeatureFragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind needs; a
        // true attachToParent then adds it by hand, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.feature_fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeatureFragmentMainBinding bind(View rootView) {
        // Leaving the block early means a required view is missing.
        int id;
        missingId: {
            // Lookups stop at the first miss: with create_button and ocr_button both absent, the
            // break at create leaves id as R.id.create_button, and ocr_button is never searched.
            id = R.id.scan_button;
            AppCompatButton scanButton = ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) {
                break missingId;
            }

            id = R.id.create_button;
            AppCompatButton createButton = ViewBindings.findChildViewById(rootView, id);
            if (createButton == null) {
                break missingId;
            }

            id = R.id.ocr_button;
            AppCompatButton ocrButton = ViewBindings.findChildViewById(rootView, id);
            if (ocrButton == null) {
                break missingId;
            }

            return new FeatureFragmentMainBinding((LinearLayout) rootView, scanButton, createButton,
                    ocrButton);
        }
        // Reached only after a break, with id naming the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
