/*
 * Resolves the close button, the ok button and a media3 PlayerView from the evaluation_onboarding
 * layout, rooted in a FrameLayout. The inflate overloads create the tree and delegate to bind,
 * which searches for the three views in order and only then builds the instance, so callers can
 * use playerView without a null check.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Holds typed references to the views of the evaluation_onboarding layout, resolved once in bind.
 */
public final class EvaluationOnboardingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton close;

    @NonNull
    public final Button ok;

    /**
     * Only the view is held here; no player is created or set by this type.
     */
    @NonNull
    public final PlayerView playerView;

    private EvaluationOnboardingBinding(@NonNull FrameLayout rootView, @NonNull ImageButton close,
            @NonNull Button ok, @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.close = close;
        this.ok = ok;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvaluationOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvaluationOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the root only gets layout parameters generated by the parent
        // and stays unattached; true adds it, and then parent must not be null.
        View root = inflater.inflate(R.layout.evaluation_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvaluationOnboardingBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out with id naming that view; e.g. a layout lacking only
        // playerView reports R.id.playerView.
        missingId: {
            id = R.id.close;
            ImageButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.ok;
            Button ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            return new EvaluationOnboardingBinding((FrameLayout) rootView, close, ok, playerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
