/*
 * Resolves a back button and a WebView from the LinearLayout root of the fragment_web_view layout.
 * Both inflate overloads create the tree and call bind, which finds the two views and returns an
 * instance only when both are present.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Holds typed references to the views of the fragment_web_view layout, resolved once in bind.
 */
public final class FragmentWebViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton back;

    /**
     * Only the reference is kept; nothing here loads content into it or changes its settings.
     */
    @NonNull
    public final WebView webView;

    private FragmentWebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.back = back;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but without attaching gives the root parent-specific layout
        // parameters; addView then attaches it only when asked, with parent required to be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebViewBinding bind(@NonNull View rootView) {
        int id;
        // A break exits with id set to the failed lookup, so a tree lacking webView but holding
        // back reports R.id.webView.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new FragmentWebViewBinding((LinearLayout) rootView, back, webView);
        }
        // getResourceName gives the package, type and entry name of the id for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
