/*
 * Gives typed access to the single TextView of the aa_item_office_times layout and its
 * LinearLayout root. inflate creates the view tree and hands it to bind. bind either returns a
 * filled holder or throws, naming the times id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Holds typed references to the views of the aa_item_office_times layout, resolved once in bind.
 */
public final class AaItemOfficeTimesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView times;

    /**
     * Only bind constructs it, after times has been found.
     */
    private AaItemOfficeTimesBinding(@NonNull LinearLayout rootView, @NonNull TextView times) {
        this.rootView = rootView;
        this.times = times;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AaItemOfficeTimesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaItemOfficeTimesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but not attached; the following addView attaches
        // it only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.aa_item_office_times, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaItemOfficeTimesBinding bind(@NonNull View rootView) {
        int id;
        // Holds just one lookup, but it keeps the same break-and-throw shape, so a missing times
        // view still ends in the resource-named exception below.
        missingId: {
            id = R.id.times;
            TextView times = ViewBindings.findChildViewById(rootView, id);
            if (times == null) {
                break missingId;
            }

            return new AaItemOfficeTimesBinding((LinearLayout) rootView, times);
        }
        // Here id is R.id.times, the only value it can hold at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
