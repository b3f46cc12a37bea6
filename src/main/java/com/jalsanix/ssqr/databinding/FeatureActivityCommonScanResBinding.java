/*
 * View binding for feature_activity_common_scan_res: it inflates the layout, finds a text view,
 * two buttons and a title bar by id, and keeps them as final fields. inflate inflates unattached,
 * adds the root to the parent only when asked and passes it to bind. bind checks the views in the
 * order text_view, button1, button2, title_bar and throws at the first one absent, naming it.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;
import com.hjq.bar.TitleBar;

/**
 * Holds the views of feature_activity_common_scan_res. bind requires the root to be a LinearLayout,
 * or the cast throws ClassCastException.
 */
public final class FeatureActivityCommonScanResBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView textView;

    public final AppCompatButton button1;

    public final AppCompatButton button2;

    /**
     * The title bar type comes from an external widget library, so the layout must declare that
     * same class under title_bar.
     */
    public final TitleBar titleBar;

    public FeatureActivityCommonScanResBinding(LinearLayout root, TextView textView,
            AppCompatButton button1, AppCompatButton button2, TitleBar titleBar) {
        this.root = root;
        this.textView = textView;
        this.button1 = button1;
        this.button2 = button2;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() { return root; }

    public static FeatureActivityCommonScanResBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    public static FeatureActivityCommonScanResBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.feature_activity_common_scan_res, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeatureActivityCommonScanResBinding bind(View rootView) {
        // Leaving the block early means a required view is missing.
        int id;
        // A break leaves id set to the first missing view; for example, a layout lacking button2
        // leaves id at R.id.button2 even if title_bar is also missing.
        missingId: {
            id = R.id.text_view;
            // Lookup searches below the root only, never the root itself.
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.button1;
            AppCompatButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            AppCompatButton button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when all four views were found.
            return new FeatureActivityCommonScanResBinding((LinearLayout) rootView, textView,
                    button1, button2, titleBar);
        }
        // Reached only after a break, with id naming the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
