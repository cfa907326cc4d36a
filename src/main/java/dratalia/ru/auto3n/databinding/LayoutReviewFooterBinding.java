/*
 * Binds a review footer: a FrameLayout root holding start and end LinearLayout containers, like
 * and dislike SocialButtons, a MessagesButton, a StateButton action, an answer Button, an edit
 * ImageButton and a moderation TextView. Both inflate overloads build the tree and hand its root
 * to bind. bind looks up the nine children one by one in the order shown and stops at the first
 * missing one. A returned binding therefore has every field set; otherwise bind throws
 * NullPointerException whose message carries the failing ID's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.MessagesButton;
import dratalia.ru.auto3n.modules.app.views.buttons.SocialButton;
import dratalia.ru.auto3n.modules.app.views.buttons.StateButton;

/**
 * A view binding class for the layout "layout_review_footer.xml". The binding instance has the views defined in the
 * XML layout file, and the layout inflation routines to create them.
 */
public final class LayoutReviewFooterBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as FrameLayout, which is narrower than the View the
     * interface declares.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed with the app's own button class; bind's lookup casts to it, so a plain view carrying
     * this ID fails with ClassCastException.
     */
    @NonNull
    public final StateButton action;

    @NonNull
    public final Button answer;

    @NonNull
    public final SocialButton dislike;

    @NonNull
    public final ImageButton edit;

    /**
     * Both containers are looked up as separate children, not taken from the root.
     */
    @NonNull
    public final LinearLayout footerEndContainer;

    @NonNull
    public final LinearLayout footerStartContainer;

    @NonNull
    public final SocialButton like;

    @NonNull
    public final MessagesButton messages;

    @NonNull
    public final TextView moderationText;

    private LayoutReviewFooterBinding(@NonNull FrameLayout rootView, @NonNull StateButton action,
            @NonNull Button answer, @NonNull SocialButton dislike, @NonNull ImageButton edit,
            @NonNull LinearLayout footerEndContainer, @NonNull LinearLayout footerStartContainer,
            @NonNull SocialButton like, @NonNull MessagesButton messages,
            @NonNull TextView moderationText) {
        this.rootView = rootView;
        this.action = action;
        this.answer = answer;
        this.dislike = dislike;
        this.edit = edit;
        this.footerEndContainer = footerEndContainer;
        this.footerStartContainer = footerStartContainer;
        this.like = like;
        this.messages = messages;
        this.moderationText = moderationText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReviewFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the new root for bind; parent only guides
        // layout params, and it must be non-null when attachToParent is true because addView is
        // then called on it.
        View root = inflater.inflate(R.layout.layout_review_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutReviewFooterBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the exception code, skipping
        // the constructor; id always holds the ID being searched when a break occurs.
        missingId: {
            id = R.id.action;
            StateButton action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.answer;
            Button answer = ViewBindings.findChildViewById(rootView, id);
            if (answer == null) {
                break missingId;
            }

            id = R.id.dislike;
            SocialButton dislike = ViewBindings.findChildViewById(rootView, id);
            if (dislike == null) {
                break missingId;
            }

            id = R.id.edit;
            ImageButton edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.footerEndContainer;
            LinearLayout footerEndContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerEndContainer == null) {
                break missingId;
            }

            id = R.id.footerStartContainer;
            LinearLayout footerStartContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerStartContainer == null) {
                break missingId;
            }

            // like is searched after both containers, so if like and messages are both absent the
            // message names like and messages is never searched.
            id = R.id.like;
            SocialButton like = ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
                break missingId;
            }

            id = R.id.messages;
            MessagesButton messages = ViewBindings.findChildViewById(rootView, id);
            if (messages == null) {
                break missingId;
            }

            id = R.id.moderationText;
            TextView moderationText = ViewBindings.findChildViewById(rootView, id);
            if (moderationText == null) {
                break missingId;
            }

            return new LayoutReviewFooterBinding((FrameLayout) rootView, action, answer, dislike,
                    edit, footerEndContainer, footerStartContainer, like, messages, moderationText);
        }
        // Names the last ID tried, for example "dratalia.ru.auto3n:id/moderationText" when only that
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
