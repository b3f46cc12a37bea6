/*
 * Binds feature_activity_qrcode. Ten required children are found by ID and kept with the root: a
 * RadioGroup, four RadioButtons, a FrameLayout, a generate button, an ImageView and a nested
 * LinearLayout. inflate creates the view tree and passes it to bind. bind checks each ID in turn
 * and throws NullPointerException naming the first one it cannot find. Each field is set once, so
 * a holder matches only the tree it was built from, and inflating again yields a new holder.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;
import com.hjq.bar.TitleBar;

/**
 * Holds the views of feature_activity_qrcode. bind requires the root to be a LinearLayout, or the
 * cast throws ClassCastException.
 */
public final class FeatureActivityQrcodeBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * bind finds each tab below by its own ID, not by walking this group's children.
     */
    public final RadioGroup radioGroup;

    public final RadioButton tabQr1;

    public final RadioButton tabQr2;

    public final RadioButton tabQr3;

    public final RadioButton tabQr4;

    /**
     * Bound as a plain FrameLayout; nothing here puts content into it.
     */
    public final FrameLayout fragmentContainer;

    public final AppCompatButton btnGenerate;

    public final ImageView ivQrCode;

    /**
     * Shares its type with root, so only the qr_result_view ID tells the two apart.
     */
    public final LinearLayout qrResultView;

    public final TitleBar titleBar;

    /**
     * Parameters must stay in the order bind passes them; the four RadioButtons share a type, so
     * swapping tabQr2 and tabQr3 in that call would still compile.
     */
    public FeatureActivityQrcodeBinding(LinearLayout root, RadioGroup radioGroup,
            RadioButton tabQr1, RadioButton tabQr2, RadioButton tabQr3, RadioButton tabQr4,
            FrameLayout fragmentContainer, AppCompatButton btnGenerate, ImageView ivQrCode,
            LinearLayout qrResultView, TitleBar titleBar) {
        this.root = root;
        this.radioGroup = radioGroup;
        this.tabQr1 = tabQr1;
        this.tabQr2 = tabQr2;
        this.tabQr3 = tabQr3;
        this.tabQr4 = tabQr4;
        this.fragmentContainer = fragmentContainer;
        this.btnGenerate = btnGenerate;
        this.ivQrCode = ivQrCode;
        this.qrResultView = qrResultView;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() { return root; }

    public static FeatureActivityQrcodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds to parent by hand, so parent must be non-null when
     * attachToParent is true.
     */
    public static FeatureActivityQrcodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the root's layout attributes resolve without attaching
        // it; the explicit addView keeps the return value the inflated root.
        View root = inflater.inflate(R.layout.feature_activity_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeatureActivityQrcodeBinding bind(View rootView) {
        // Leaving the block early means a required view is missing.
        int id;
        missingId: {
            // radio_group is checked first; if it is missing, no later lookup runs and its name is
            // the one in the exception.
            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.tab_qr1;
            RadioButton tabQr1 = ViewBindings.findChildViewById(rootView, id);
            if (tabQr1 == null) {
                break missingId;
            }

            id = R.id.tab_qr2;
            RadioButton tabQr2 = ViewBindings.findChildViewById(rootView, id);
            if (tabQr2 == null) {
                break missingId;
            }

            id = R.id.tab_qr3;
            RadioButton tabQr3 = ViewBindings.findChildViewById(rootView, id);
            if (tabQr3 == null) {
                break missingId;
            }

            id = R.id.tab_qr4;
            RadioButton tabQr4 = ViewBindings.findChildViewById(rootView, id);
            if (tabQr4 == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.btn_generate;
            AppCompatButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            id = R.id.iv_qr_code;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.qr_result_view;
            LinearLayout qrResultView = ViewBindings.findChildViewById(rootView, id);
            if (qrResultView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new FeatureActivityQrcodeBinding((LinearLayout) rootView, radioGroup, tabQr1,
                    tabQr2, tabQr3, tabQr4, fragmentContainer, btnGenerate, ivQrCode, qrResultView,
                    titleBar);
        }
        // Reached only after a break, with id naming the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers need no try block, and a broken layout stops the screen at bind
        // time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
