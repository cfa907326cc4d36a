/*
 * Binds the four views of the page_params_variants_filter layout, a list container, a title, a
 * back button and a toolbar card, to typed fields. inflate builds the layout and hands its root to
 * bind. bind looks up each child by id and constructs the binding only if all four exist;
 * otherwise it throws with the first missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class PageParamsVariantsFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton toBack;

  @NonNull
  public final CardView toolbar;

  /**
   * Private; bind calls it only after every child lookup has returned non-null.
   */
  private PageParamsVariantsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView container, @NonNull TextView title, @NonNull ImageButton toBack,
      @NonNull CardView toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.toBack = toBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageParamsVariantsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageParamsVariantsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root, not the parent; the parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.page_params_variants_filter, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageParamsVariantsFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The first id that cannot be found ends the checks; if the title and the toolbar are both
      // absent, the message names title.
      id = R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toBack;
      ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
      if (toBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting assumes the root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new PageParamsVariantsFilterBinding((ConstraintLayout) rootView, container, title,
          toBack, toolbar);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
