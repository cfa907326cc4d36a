/*
 * Gives typed access to a linear layout that holds one button. inflate inflates the layout
 * resource and passes it to bind, which finds the button by id, throws NullPointerException with
 * its resource name if it is absent, and then casts the root to LinearLayout. getRoot returns that
 * cast root.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewGarageNotesPageFragmentWarningItemBlockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * If a view with this id is not a Button, bind throws ClassCastException when it assigns the
     * lookup result.
     */
    @NonNull
    public final Button idViewGarageNotesPageFragmentWarningItemBlock;

    private ViewGarageNotesPageFragmentWarningItemBlockBinding(@NonNull LinearLayout rootView,
            @NonNull Button idViewGarageNotesPageFragmentWarningItemBlock) {
        this.rootView = rootView;
        this.idViewGarageNotesPageFragmentWarningItemBlock = idViewGarageNotesPageFragmentWarningItemBlock;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGarageNotesPageFragmentWarningItemBlockBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses no parent, so there are no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGarageNotesPageFragmentWarningItemBlockBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root. parent, if any, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.view_garage_notes_page_fragment_warning_item_block, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGarageNotesPageFragmentWarningItemBlockBinding bind(@NonNull View rootView) {
        // findChildViewById searches every descendant of rootView, not just its direct children.
        Button idViewGarageNotesPageFragmentWarningItemBlock = ViewBindings.findChildViewById(rootView,
                R.id.id__view_garage_notes_page_fragment_warning_item_block);
        if (idViewGarageNotesPageFragmentWarningItemBlock == null) {
            String resourceName = rootView.getResources()
                    .getResourceName(R.id.id__view_garage_notes_page_fragment_warning_item_block);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast comes after the lookup, so a wrongly typed root that still has the button fails
        // here.
        return new ViewGarageNotesPageFragmentWarningItemBlockBinding((LinearLayout) rootView,
                idViewGarageNotesPageFragmentWarningItemBlock);
    }
}
