/*
 * Binds a FrameLayout holding three ImageButtons. inflate builds the tree and delegates to bind,
 * which finds each button among the root's descendants in the order the fields are declared. If a
 * button cannot be found, bind throws NullPointerException naming the first missing one.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * A view binding class for the layout "layout_mails.xml". The binding instance has the views defined in the
 * XML layout file, and the layout inflation routines to create them.
 */
public final class LayoutMailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton idGmailButton;

    @NonNull
    public final ImageButton idMailButton;

    @NonNull
    public final ImageButton idYandexButton;

    private LayoutMailsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton idGmailButton,
            @NonNull ImageButton idMailButton, @NonNull ImageButton idYandexButton) {
        this.rootView = rootView;
        this.idGmailButton = idGmailButton;
        this.idMailButton = idMailButton;
        this.idYandexButton = idYandexButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and false, so the result is detached
        // and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the new root, which bind needs;
        // with attachToParent true, the caller must pass a non-null parent.
        View root = inflater.inflate(R.layout.layout_mails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMailsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each search so that, after a break, it names the button that was
        // not found; for example, if id_mail_button is absent, bind stops there and
        // id_yandex_button is never searched.
        missingId: {
            id = R.id.id_gmail_button;
            ImageButton idGmailButton = ViewBindings.findChildViewById(rootView, id);
            if (idGmailButton == null) {
                break missingId;
            }

            id = R.id.id_mail_button;
            ImageButton idMailButton = ViewBindings.findChildViewById(rootView, id);
            if (idMailButton == null) {
                break missingId;
            }

            id = R.id.id_yandex_button;
            ImageButton idYandexButton = ViewBindings.findChildViewById(rootView, id);
            if (idYandexButton == null) {
                break missingId;
            }

            return new LayoutMailsBinding((FrameLayout) rootView, idGmailButton, idMailButton,
                    idYandexButton);
        }
        // Resolves the int ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
