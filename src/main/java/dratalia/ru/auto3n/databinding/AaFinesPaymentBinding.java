/*
 * Holds typed references to the five required views of the fines payment layout, including a
 * WebView named paymentForm, under a ConstraintLayout root. inflate produces the root and passes
 * it to bind; bind resolves each view by id in a fixed order and either returns a complete binding
 * or throws a NullPointerException naming the first view not found.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * View binding for aa_fines_payment.xml.
 */
public final class AaFinesPaymentBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Only the reference is held; this binding configures nothing on the WebView.
     */
    public final WebView paymentForm;

    public final ProgressBar progress;

    public final TextView title;

    public final ImageButton toBack;

    public final CardView toolbar;

    private AaFinesPaymentBinding(
            ConstraintLayout rootView,
            WebView paymentForm,
            ProgressBar progress,
            TextView title,
            ImageButton toBack,
            CardView toolbar) {
        this.rootView = rootView;
        this.paymentForm = paymentForm;
        this.progress = progress;
        this.title = title;
        this.toBack = toBack;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AaFinesPaymentBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AaFinesPaymentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, only supplies layout parameters at inflation; attaching happens in
        // the next step and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.aa_fines_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AaFinesPaymentBinding bind(
            View rootView) {
        // Leaving the block means the view with the current id was not found.
        int id;
        // paymentForm is looked up first, so a layout missing it fails on that id even if other
        // views are also absent, since the block exits at the first null.
        missingId: {
            id = R.id.paymentForm;
            WebView paymentForm = ViewBindings.findChildViewById(rootView, id);
            if (paymentForm == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toBack;
            ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
            if (toBack == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CardView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All five lookups succeeded here; the root cast throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new AaFinesPaymentBinding((ConstraintLayout) rootView, paymentForm, progress,
                    title, toBack, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
