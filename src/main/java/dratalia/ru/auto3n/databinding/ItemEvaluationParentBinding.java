/*
 * Binds the item_evaluation_parent_ layout: a LinearLayout root with an ImageView, two TextViews
 * and a FrameLayout found by ID. inflate creates the tree and calls bind. bind checks the four
 * children in a fixed order, then either builds the binding or throws NullPointerException naming
 * the first missing ID. Once built, the fields point at the same view objects for the binding's
 * whole lifetime.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemEvaluationParentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout descriptionLayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances exist only when bind has found all four children.
   */
  private ItemEvaluationParentBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImage,
      @NonNull TextView description, @NonNull FrameLayout descriptionLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The trailing underscore in the layout name is part of the resource name and must match it
    // exactly.
    View root = inflater.inflate(R.layout.item_evaluation_parent_, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationParentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so when a break reaches the throw it holds the failing
    // ID. For example, if arrowImage and description are found but description_layout is not,
    // title is never looked up and the message names description_layout.
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_layout;
      FrameLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout, otherwise ClassCastException is thrown.
      return new ItemEvaluationParentBinding((LinearLayout) rootView, arrowImage, description,
          descriptionLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
