/*
 * Holds typed references to the four required views of the fines history layout, whose root is a
 * ConstraintLayout. Inflating goes through bind, which resolves container, title, toBack and
 * toolbar by id in that order and either returns a complete binding or throws a
 * NullPointerException naming the first view not found.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * View binding for aa_fines_history.xml.
 */
public final class AaFinesHistoryBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final RecyclerView container;

    public final TextView title;

    public final ImageButton toBack;

    public final CardView toolbar;

    private AaFinesHistoryBinding(
            ConstraintLayout rootView,
            RecyclerView container,
            TextView title,
            ImageButton toBack,
            CardView toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
        this.toBack = toBack;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AaFinesHistoryBinding inflate(
            LayoutInflater inflater) {
        // Convenience overload with no parent; the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since addView is called on it after
     * inflation; with false it only shapes the root's layout parameters and may be null.
     */
    public static AaFinesHistoryBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.aa_fines_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AaFinesHistoryBinding bind(
            View rootView) {
        // Leaving the block means the view with the current id was not found.
        int id;
        // Each failed lookup breaks out of the block with id still holding that lookup's value;
        // for example, a missing toolbar after three successful lookups leaves id equal to
        // R.id.toolbar.
        missingId: {
            id = R.id.container;
            RecyclerView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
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

            return new AaFinesHistoryBinding((ConstraintLayout) rootView, container, title, toBack,
                    toolbar);
        }
        // The resource name of the missing id goes into the exception message, so the error names
        // the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
