/*
 * Wraps header_multiline, whose ConstraintLayout root holds the back button, the bookmark toggle,
 * the clear button and the custom multiline title. The root is also held a second time under
 * idHeaderWithBackButton. inflate creates the tree and defers to bind, which checks each required
 * child in a fixed order and fails fast with the first missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.MultilineTitleTextView;

public final class HeaderMultilineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton idBackButton;

  @NonNull
  public final ToggleButton idBookmarkButton;

  @NonNull
  public final ImageButton idClearButton;

  /**
   * Holds the same object as rootView. bind assigns it from a cast of the root rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout idHeaderWithBackButton;

  @NonNull
  public final MultilineTitleTextView idTitle;

  private HeaderMultilineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton idBackButton, @NonNull ToggleButton idBookmarkButton,
      @NonNull ImageButton idClearButton, @NonNull ConstraintLayout idHeaderWithBackButton,
      @NonNull MultilineTitleTextView idTitle) {
    this.rootView = rootView;
    this.idBackButton = idBackButton;
    this.idBookmarkButton = idBookmarkButton;
    this.idClearButton = idClearButton;
    this.idHeaderWithBackButton = idHeaderWithBackButton;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMultilineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is left to addView below, so bind receives the
    // same view either way.
    View root = inflater.inflate(R.layout.header_multiline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMultilineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run back, bookmark, clear, title. The first null stops the chain, so later views are
    // not searched and the error names only that one.
    missingId: {
      id = R.id.id_back_button;
      ImageButton idBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idBackButton == null) {
        break missingId;
      }

      id = R.id.id_bookmark_button;
      ToggleButton idBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarkButton == null) {
        break missingId;
      }

      id = R.id.id_clear_button;
      ImageButton idClearButton = ViewBindings.findChildViewById(rootView, id);
      if (idClearButton == null) {
        break missingId;
      }

      // The root is taken as-is rather than searched, since the child lookup looks only under the
      // root. A root of another type throws ClassCastException here instead of the missing-view
      // error.
      ConstraintLayout idHeaderWithBackButton = (ConstraintLayout) rootView;

      id = R.id.id_title;
      // The result type is inferred from the assignment, so a view with this id that is not a
      // MultilineTitleTextView throws ClassCastException here.
      MultilineTitleTextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      return new HeaderMultilineBinding((ConstraintLayout) rootView, idBackButton, idBookmarkButton,
          idClearButton, idHeaderWithBackButton, idTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
