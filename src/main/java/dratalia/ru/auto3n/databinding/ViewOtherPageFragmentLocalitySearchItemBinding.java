/*
 * Binds the view__other_page_fragment__locality_search_item layout. Its FrameLayout root holds a
 * search ImageButton, a ProgressBar and an AppCompatEditText. inflate builds the tree and hands it
 * to bind. bind looks the children up in a fixed order: button, progress bar, then edit text. It
 * returns an immutable holder only when all three are present; otherwise it throws with the name
 * of the first missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewOtherPageFragmentLocalitySearchItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton idOtherPageFragmentLocalitySearchButton;

    @NonNull
    public final ProgressBar idProgress;

    /**
     * Same object as rootView; the root frame is exposed again under its own id-based name.
     */
    @NonNull
    public final FrameLayout idViewOtherPageFragmentLocalityPageSearchItem;

    @NonNull
    public final AppCompatEditText idViewOtherPageFragmentLocalityPageSearchItemEditText;

    private ViewOtherPageFragmentLocalitySearchItemBinding(@NonNull FrameLayout rootView,
            @NonNull ImageButton idOtherPageFragmentLocalitySearchButton,
            @NonNull ProgressBar idProgress,
            @NonNull FrameLayout idViewOtherPageFragmentLocalityPageSearchItem,
            @NonNull AppCompatEditText idViewOtherPageFragmentLocalityPageSearchItemEditText) {
        this.rootView = rootView;
        this.idOtherPageFragmentLocalitySearchButton = idOtherPageFragmentLocalitySearchButton;
        this.idProgress = idProgress;
        this.idViewOtherPageFragmentLocalityPageSearchItem = idViewOtherPageFragmentLocalityPageSearchItem;
        this.idViewOtherPageFragmentLocalityPageSearchItemEditText = idViewOtherPageFragmentLocalityPageSearchItemEditText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOtherPageFragmentLocalitySearchItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, giving a detached root without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOtherPageFragmentLocalitySearchItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here; it is attached explicitly below,
        // so a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.view__other_page_fragment__locality_search_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOtherPageFragmentLocalitySearchItemBinding bind(@NonNull View rootView) {
        // id holds the first required child that could not be found
        int id;
        // Any break leaves the block before the return and reaches the throw, with id still set to
        // the lookup that failed.
        missingId:
        {
            id = R.id.id__other_page_fragment_locality__search_button;
            ImageButton idOtherPageFragmentLocalitySearchButton = ViewBindings.findChildViewById(rootView, id);
            if (idOtherPageFragmentLocalitySearchButton == null) {
                break missingId;
            }

            // Reached only when the search button exists. Example: button present, progress bar
            // absent, so the break leaves id at id_progress and the exception names that id.
            id = R.id.id_progress;
            ProgressBar idProgress = ViewBindings.findChildViewById(rootView, id);
            if (idProgress == null) {
                break missingId;
            }

            // The cast sits after two lookups, so a missing button or progress bar is reported
            // before a wrong root type shows up as ClassCastException.
            FrameLayout idViewOtherPageFragmentLocalityPageSearchItem = (FrameLayout) rootView;

            id = R.id.id__view__other_page_fragment__locality_page_search_item__edit_text;
            // The found view must be an AppCompatEditText; a plain EditText under this id would
            // fail the assignment with ClassCastException.
            AppCompatEditText idViewOtherPageFragmentLocalityPageSearchItemEditText = ViewBindings.findChildViewById(rootView, id);
            if (idViewOtherPageFragmentLocalityPageSearchItemEditText == null) {
                break missingId;
            }

            // The root is cast again for the private constructor; both casts yield the same
            // FrameLayout.
            return new ViewOtherPageFragmentLocalitySearchItemBinding((FrameLayout) rootView,
                    idOtherPageFragmentLocalitySearchButton, idProgress,
                    idViewOtherPageFragmentLocalityPageSearchItem,
                    idViewOtherPageFragmentLocalityPageSearchItemEditText);
        }
        // The full resource name of the failed id goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
