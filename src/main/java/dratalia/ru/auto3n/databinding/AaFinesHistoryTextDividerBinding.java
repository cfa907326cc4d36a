/*
 * Binds a layout made of a single TextView that serves both as the root and as title, so bind does
 * no id lookups and only checks and casts the given view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

/**
 * View binding for aa_fines_history_text_divider.xml.
 */
public final class AaFinesHistoryTextDividerBinding implements ViewBinding {

    private final TextView rootView;

    public final TextView title;

    private AaFinesHistoryTextDividerBinding(
            TextView rootView,
            TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static AaFinesHistoryTextDividerBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AaFinesHistoryTextDividerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.aa_fines_history_text_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AaFinesHistoryTextDividerBinding bind(
            View rootView) {
        // With no lookups to fail, a null root is the only check made; it is rejected with a
        // NullPointerException whose message is the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the title element.
        TextView title = (TextView) rootView;

        // A root that is not a TextView fails at the cast with ClassCastException.
        return new AaFinesHistoryTextDividerBinding((TextView) rootView, title);
    }
}
