/*
 * Binds the filters page layout, whose root is a LinearLayout, to typed fields for a clear-all
 * button, a close button, the filters container, a main frame, and a sub button card with its
 * text. inflate builds the view tree, optionally adds it to a parent, and passes it to bind. bind
 * looks up each child by ID in a fixed order. The first lookup that returns null ends the search,
 * and the ID held at that moment becomes the text of a NullPointerException. So a binding object
 * exists only when all six children were found.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

/**
 * Holds direct references to the views of one inflated layout so callers do not repeat
 * findViewById; every field is final and is set once in the private constructor.
 */
public final class NEvaluationFiltersPageFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button idClearAllFiltersBtn;

    @NonNull
    public final ImageButton idCloseBtn;

    @NonNull
    public final LRVContainerNBHidden idFiltersContainer;

    @NonNull
    public final FrameLayout idMainLayout;

    @NonNull
    public final CardView idSubBtn;

    @NonNull
    public final TextView idSubTitleBtn;

    private NEvaluationFiltersPageFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull Button idClearAllFiltersBtn, @NonNull ImageButton idCloseBtn,
            @NonNull LRVContainerNBHidden idFiltersContainer, @NonNull FrameLayout idMainLayout,
            @NonNull CardView idSubBtn, @NonNull TextView idSubTitleBtn) {
        this.rootView = rootView;
        this.idClearAllFiltersBtn = idClearAllFiltersBtn;
        this.idCloseBtn = idCloseBtn;
        this.idFiltersContainer = idFiltersContainer;
        this.idMainLayout = idMainLayout;
        this.idSubBtn = idSubBtn;
        this.idSubTitleBtn = idSubTitleBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached; the caller has to add getRoot() to the hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from the
        // parent while attachment waits for the next step; when attachToParent is true the parent
        // must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.n_evaluation_filters_page_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with break,
        // while id keeps the last ID tried; for example, if the close button is absent, id still
        // holds R.id.id_close_btn when the block exits, so the message names that view.
        missingId: {
            id = R.id.id_clear_all_filters_btn;
            Button idClearAllFiltersBtn = ViewBindings.findChildViewById(rootView, id);
            if (idClearAllFiltersBtn == null) {
                break missingId;
            }

            id = R.id.id_close_btn;
            ImageButton idCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (idCloseBtn == null) {
                break missingId;
            }

            id = R.id.id_filters_container;
            LRVContainerNBHidden idFiltersContainer = ViewBindings.findChildViewById(rootView, id);
            if (idFiltersContainer == null) {
                break missingId;
            }

            id = R.id.id__main_layout;
            FrameLayout idMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (idMainLayout == null) {
                break missingId;
            }

            id = R.id.id_sub_btn;
            CardView idSubBtn = ViewBindings.findChildViewById(rootView, id);
            if (idSubBtn == null) {
                break missingId;
            }

            id = R.id.id_sub_title_btn;
            TextView idSubTitleBtn = ViewBindings.findChildViewById(rootView, id);
            if (idSubTitleBtn == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout; any other root type throws
            // ClassCastException even if every child lookup succeeded.
            return new NEvaluationFiltersPageFragmentBinding((LinearLayout) rootView,
                    idClearAllFiltersBtn, idCloseBtn, idFiltersContainer, idMainLayout,
                    idSubBtn, idSubTitleBtn);
        }
        // Reached only through a break, so id is always the ID whose lookup returned null;
        // getResourceName turns it into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
