/*
 * Binds the views of feature_activity_product_barcode. inflate builds the layout and hands its
 * root to bind. bind looks up seven required children by ID in a fixed order and stores them, with
 * the root, in one holder whose fields never change. The first missing view stops the lookups, and
 * bind throws NullPointerException naming that view's resource. A layout edit that drops or
 * renames one of these IDs therefore fails when the binding is made, not later when a field is
 * used.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;
import com.hjq.bar.TitleBar;

/**
 * Holds the views of feature_activity_product_barcode. bind requires the root to be a LinearLayout,
 * or the cast throws ClassCastException.
 */
public final class FeatureActivityProductBarcodeBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * This is the only EditText among the bound views; the other children are TextViews and the
     * TitleBar.
     */
    public final EditText barCodeInput;

    public final TextView brandText;

    public final TextView supplierText;

    public final TextView madeInText;

    public final TextView productNameText;

    public final TextView priceText;

    public final TitleBar titleBar;

    /**
     * Stores whatever views it is given and checks none of them, so only bind guarantees that
     * every field is non-null.
     */
    public FeatureActivityProductBarcodeBinding(LinearLayout root, EditText barCodeInput,
            TextView brandText, TextView supplierText, TextView madeInText,
            TextView productNameText, TextView priceText, TitleBar titleBar) {
        this.root = root;
        this.barCodeInput = barCodeInput;
        this.brandText = brandText;
        this.supplierText = supplierText;
        this.madeInText = madeInText;
        this.productNameText = productNameText;
        this.priceText = priceText;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() { return root; }

    public static FeatureActivityProductBarcodeBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means the root's layout attributes have nothing to resolve against
        // when it is inflated.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds to parent by hand, so parent must be non-null when
     * attachToParent is true.
     */
    public static FeatureActivityProductBarcodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching, because with true inflate would return
        // parent; adding by hand below keeps root as the inflated view itself.
        View root = inflater.inflate(R.layout.feature_activity_product_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeatureActivityProductBarcodeBinding bind(View rootView) {
        // Leaving the block early means a required view is missing.
        int id;
        missingId: {
            // The order of these lookups decides which ID is reported when several are missing: if
            // both bar_code_input and price_text are absent, the message names bar_code_input.
            id = R.id.bar_code_input;
            EditText barCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (barCodeInput == null) {
                break missingId;
            }

            id = R.id.brand_text;
            TextView brandText = ViewBindings.findChildViewById(rootView, id);
            if (brandText == null) {
                break missingId;
            }

            id = R.id.supplier_text;
            TextView supplierText = ViewBindings.findChildViewById(rootView, id);
            if (supplierText == null) {
                break missingId;
            }

            id = R.id.made_in_text;
            TextView madeInText = ViewBindings.findChildViewById(rootView, id);
            if (madeInText == null) {
                break missingId;
            }

            id = R.id.product_name_text;
            TextView productNameText = ViewBindings.findChildViewById(rootView, id);
            if (productNameText == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast runs only after all seven lookups succeed, so a wrong root type shows up as
            // ClassCastException only when every child is present.
            return new FeatureActivityProductBarcodeBinding((LinearLayout) rootView, barCodeInput,
                    brandText, supplierText, madeInText, productNameText, priceText, titleBar);
        }
        // Reached only after a break, with id naming the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
