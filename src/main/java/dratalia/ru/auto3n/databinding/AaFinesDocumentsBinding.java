/*
 * Holds typed references to the seven required views of the fines documents layout, whose root is
 * a ConstraintLayout. The inflate methods inflate that layout and pass the root to bind; bind can
 * also be called on a root inflated elsewhere. bind looks up each view by id and builds the
 * binding only if all were found; otherwise it throws, naming the first missing one.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * View binding for aa_fines_documents.xml.
 */
public final class AaFinesDocumentsBinding implements ViewBinding {

    /**
     * Exposed through getRoot as a ConstraintLayout; the cast in bind fails with
     * ClassCastException if the layout root is of another type.
     */
    private final ConstraintLayout rootView;

    public final RecyclerView container;

    public final ProgressBar progress;

    public final TextView title;

    public final ImageButton toBack;

    public final Button toCheckFines;

    public final ImageButton toNewDocument;

    public final CardView toolbar;

    private AaFinesDocumentsBinding(
            ConstraintLayout rootView,
            RecyclerView container,
            ProgressBar progress,
            TextView title,
            ImageButton toBack,
            Button toCheckFines,
            ImageButton toNewDocument,
            CardView toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.progress = progress;
        this.title = title;
        this.toBack = toBack;
        this.toCheckFines = toCheckFines;
        this.toNewDocument = toNewDocument;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AaFinesDocumentsBinding inflate(
            LayoutInflater inflater) {
        // Passes a null parent, so the root gets no container layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static AaFinesDocumentsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Attachment is left off here so a parent only supplies layout parameters; the explicit
        // addView below does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.aa_fines_documents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AaFinesDocumentsBinding bind(
            View rootView) {
        // Leaving the block means the view with the current id was not found.
        int id;
        // Lookups run in field order, and id is set before each one, so a break leaves it on the
        // view that was missing; for example, if toCheckFines is absent the exception names
        // toCheckFines even though container, progress, title and toBack were found.
        missingId: {
            id = R.id.container;
            RecyclerView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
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

            id = R.id.toCheckFines;
            Button toCheckFines = ViewBindings.findChildViewById(rootView, id);
            if (toCheckFines == null) {
                break missingId;
            }

            id = R.id.toNewDocument;
            ImageButton toNewDocument = ViewBindings.findChildViewById(rootView, id);
            if (toNewDocument == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CardView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null views.
            return new AaFinesDocumentsBinding((ConstraintLayout) rootView, container, progress, title,
                    toBack, toCheckFines, toNewDocument, toolbar);
        }
        // The numeric id is converted to its resource name so the message identifies the missing
        // view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
