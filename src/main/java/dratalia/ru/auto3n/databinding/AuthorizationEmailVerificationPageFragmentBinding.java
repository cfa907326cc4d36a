/*
 * Binds the authorization_email_verification_page_fragment layout: an error text, a main text, a
 * confirmation info text and a button under a CoordinatorLayout root. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up the four children in a fixed order
 * and casts the root once the two texts are found. It throws naming the first child missing.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AuthorizationEmailVerificationPageFragmentBinding implements ViewBinding {
    private final @NonNull CoordinatorLayout rootView;

    public final @NonNull TextView idAuthorizationEmailVerificationPageFragmentError;

    public final @NonNull TextView idAuthorizationEmailVerificationPageFragmentMainText;

    /**
     * Not looked up by ID. bind fills it by casting rootView, so it is the same object getRoot
     * returns.
     */
    public final @NonNull CoordinatorLayout idAuthorizationEmailVerificationPageFragmentRoot;

    public final @NonNull TextView idSpecialInfoAboutConfirmation;

    public final @NonNull Button idViewAuthorizationThroughCabinetPageFragmentSocialsButton;

    /**
     * Private, so instances are built only by bind after every child has been found.
     */
    private AuthorizationEmailVerificationPageFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView idAuthorizationEmailVerificationPageFragmentError,
            @NonNull TextView idAuthorizationEmailVerificationPageFragmentMainText,
            @NonNull CoordinatorLayout idAuthorizationEmailVerificationPageFragmentRoot,
            @NonNull TextView idSpecialInfoAboutConfirmation,
            @NonNull Button idViewAuthorizationThroughCabinetPageFragmentSocialsButton) {
        this.rootView = rootView;
        this.idAuthorizationEmailVerificationPageFragmentError = idAuthorizationEmailVerificationPageFragmentError;
        this.idAuthorizationEmailVerificationPageFragmentMainText = idAuthorizationEmailVerificationPageFragmentMainText;
        this.idAuthorizationEmailVerificationPageFragmentRoot = idAuthorizationEmailVerificationPageFragmentRoot;
        this.idSpecialInfoAboutConfirmation = idSpecialInfoAboutConfirmation;
        this.idViewAuthorizationThroughCabinetPageFragmentSocialsButton = idViewAuthorizationThroughCabinetPageFragmentSocialsButton;
    }

    @Override
    public @NonNull CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, leaving it to the caller to place the root.
     */
    public static @NonNull AuthorizationEmailVerificationPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull AuthorizationEmailVerificationPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout params. Attaching waits for the next step, so bind receives
        // the layout root instead of the parent.
        View root = inflater.inflate(R.layout.authorization_email_verification_page_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull AuthorizationEmailVerificationPageFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup falls out of this block with id still set to the ID just tried,
        // which the code after the block reports.
        missingId: {
            id = R.id.id__authorization_email_verification_page_fragment__error;
            TextView idAuthorizationEmailVerificationPageFragmentError = ViewBindings.findChildViewById(rootView, id);
            if (idAuthorizationEmailVerificationPageFragmentError != null) {
                id = R.id.id__authorization_email_verification_page_fragment__main_text;
                TextView idAuthorizationEmailVerificationPageFragmentMainText = ViewBindings.findChildViewById(rootView, id);
                if (idAuthorizationEmailVerificationPageFragmentMainText != null) {
                    // The cast comes after the error and main-text lookups. If either text is
                    // missing, that is reported before a wrong root type could fail here.
                    CoordinatorLayout idAuthorizationEmailVerificationPageFragmentRoot = (CoordinatorLayout) rootView;

                    id = R.id.id_special_info_about_confirmation;
                    TextView idSpecialInfoAboutConfirmation = ViewBindings.findChildViewById(rootView, id);
                    if (idSpecialInfoAboutConfirmation != null) {
                        id = R.id.id__view__authorization_through_cabinet_page_fragment__socials_button;
                        Button idViewAuthorizationThroughCabinetPageFragmentSocialsButton = ViewBindings.findChildViewById(rootView, id);
                        if (idViewAuthorizationThroughCabinetPageFragmentSocialsButton != null) {
                            // Reached only when all four lookups succeed. The same root object is
                            // passed both as rootView and as the public root field.
                            return new AuthorizationEmailVerificationPageFragmentBinding((CoordinatorLayout) rootView,
                                    idAuthorizationEmailVerificationPageFragmentError,
                                    idAuthorizationEmailVerificationPageFragmentMainText,
                                    idAuthorizationEmailVerificationPageFragmentRoot,
                                    idSpecialInfoAboutConfirmation,
                                    idViewAuthorizationThroughCabinetPageFragmentSocialsButton);
                        }
                    }
                }
            }
        }
        // For example, if both texts and id_special_info_about_confirmation are found but the
        // button is not, id is the button's ID and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
