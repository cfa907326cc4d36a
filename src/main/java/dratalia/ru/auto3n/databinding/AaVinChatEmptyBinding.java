/*
 * Wraps the aa_vin_chat_empty layout, whose top view is a FrameLayout; no child views are looked
 * up. inflate creates the tree, and bind only checks and casts the top view, so no missing-view
 * error can arise.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class AaVinChatEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private AaVinChatEmptyBinding(@NonNull FrameLayout rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static AaVinChatEmptyBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static AaVinChatEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.aa_vin_chat_empty, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static AaVinChatEmptyBinding bind(@NonNull View rootView) {
      // A null view throws NullPointerException with the message "rootView". A top view that is
      // not a FrameLayout throws ClassCastException at the cast below.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      return new AaVinChatEmptyBinding((FrameLayout) rootView);
    }
}
