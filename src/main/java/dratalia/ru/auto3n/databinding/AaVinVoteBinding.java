/*
 * Gives typed access to the views of the aa_vin_vote layout so callers use final fields instead of
 * repeated ID lookups. Both inflate overloads inflate the layout and hand its root to bind, or
 * callers pass an already inflated root to bind directly. bind resolves seven child views by ID in
 * a fixed order and throws at the first one that is absent. A returned instance therefore holds
 * every view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaVinVoteBinding implements ViewBinding {
    /**
     * The layout's top-level view. It stays private and is exposed only through getRoot, and bind
     * requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ScrollView body;

    @NonNull
    public final ImageButton cancel;

    @NonNull
    public final AppCompatEditText comment;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final Button send;

    @NonNull
    public final CardView toolbar;

    @NonNull
    public final RatingBar votes;

    /**
     * Private, so instances come only from bind, which has already checked each child for null.
     */
    private AaVinVoteBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ScrollView body,
            @NonNull ImageButton cancel,
            @NonNull AppCompatEditText comment,
            @NonNull ProgressBar progress,
            @NonNull Button send,
            @NonNull CardView toolbar,
            @NonNull RatingBar votes
    ) {
        this.rootView = rootView;
        this.body = body;
        this.cancel = cancel;
        this.comment = comment;
        this.progress = progress;
        this.send = send;
        this.toolbar = toolbar;
        this.votes = votes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching. The root's layout_* attributes then get no parent
     * to build params from, and the caller must add the root to a hierarchy itself.
     */
    @NonNull
    public static AaVinVoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaVinVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params. Attaching
        // stays false here and is done below, so inflate returns the layout's own root rather than
        // the parent, and bind searches the right view.
        View root = inflater.inflate(R.layout.aa_vin_vote, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaVinVoteBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives the nested checks one exit. Any lookup that returns null falls
        // out of the block with id still holding the ID just tried.
        missingId:
        {
            id = R.id.body;
            ScrollView body = ViewBindings.findChildViewById(rootView, id);
            if (body != null) {
                id = R.id.cancel;
                ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
                if (cancel != null) {
                    id = R.id.comment;
                    AppCompatEditText comment = ViewBindings.findChildViewById(rootView, id);
                    if (comment != null) {
                        id = R.id.progress;
                        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                        if (progress != null) {
                            id = R.id.send;
                            Button send = ViewBindings.findChildViewById(rootView, id);
                            if (send != null) {
                                id = R.id.toolbar;
                                CardView toolbar = ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    id = R.id.votes;
                                    RatingBar votes = ViewBindings.findChildViewById(rootView, id);
                                    if (votes != null) {
                                        // Reached only after all seven lookups succeed. The cast
                                        // throws ClassCastException if the layout root is not a
                                        // ConstraintLayout.
                                        return new AaVinVoteBinding(
                                                (ConstraintLayout) rootView, body, cancel,
                                                comment, progress, send, toolbar, votes
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Lookups stop at the first null, so the message names only that view. For example, if
        // body and cancel are found but comment is not, id is R.id.comment and the later views are
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
