/*
 * Binds the views of the page_product_card_actions_block layout to typed fields: five clickable
 * rows (ask about, replace, reviews, used info, wrong analog) and the two reviews text views.
 * inflate builds the layout and hands its root to bind. bind resolves all seven children by id in
 * a fixed order and constructs the binding only when each one is present; otherwise it throws with
 * the first missing id. Unlike the page bindings, its root is a LinearLayout.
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

public final class PageProductCardActionsBlockBinding implements ViewBinding {
  /**
   * Root of the block, returned by getRoot; bind casts the incoming view to LinearLayout, so it
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout askAbout;

  @NonNull
  public final LinearLayout replace;

  @NonNull
  public final LinearLayout reviews;

  @NonNull
  public final TextView reviewsCount;

  @NonNull
  public final TextView reviewsText;

  @NonNull
  public final LinearLayout usedInfo;

  @NonNull
  public final LinearLayout wrongAnalog;

  /**
   * Private, so every instance comes from bind with all seven lookups already checked for null.
   */
  private PageProductCardActionsBlockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout askAbout, @NonNull LinearLayout replace, @NonNull LinearLayout reviews,
      @NonNull TextView reviewsCount, @NonNull TextView reviewsText, @NonNull LinearLayout usedInfo,
      @NonNull LinearLayout wrongAnalog) {
    this.rootView = rootView;
    this.askAbout = askAbout;
    this.replace = replace;
    this.reviews = reviews;
    this.reviewsCount = reviewsCount;
    this.reviewsText = reviewsText;
    this.usedInfo = usedInfo;
    this.wrongAnalog = wrongAnalog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageProductCardActionsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageProductCardActionsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False for attach makes the inflater return the block's own root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.page_product_card_actions_block, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageProductCardActionsBlockBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checks stop at the first missing id; if reviewsCount is absent, reviewsText, usedInfo and
      // wrongAnalog are never looked up, and the error names reviewsCount.
      id = R.id.askAbout;
      LinearLayout askAbout = ViewBindings.findChildViewById(rootView, id);
      if (askAbout == null) {
        break missingId;
      }

      id = R.id.replace;
      LinearLayout replace = ViewBindings.findChildViewById(rootView, id);
      if (replace == null) {
        break missingId;
      }

      id = R.id.reviews;
      LinearLayout reviews = ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }

      id = R.id.reviewsCount;
      TextView reviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewsCount == null) {
        break missingId;
      }

      id = R.id.reviewsText;
      TextView reviewsText = ViewBindings.findChildViewById(rootView, id);
      if (reviewsText == null) {
        break missingId;
      }

      id = R.id.usedInfo;
      LinearLayout usedInfo = ViewBindings.findChildViewById(rootView, id);
      if (usedInfo == null) {
        break missingId;
      }

      id = R.id.wrongAnalog;
      LinearLayout wrongAnalog = ViewBindings.findChildViewById(rootView, id);
      if (wrongAnalog == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all children were
      // found.
      return new PageProductCardActionsBlockBinding((LinearLayout) rootView, askAbout, replace,
          reviews, reviewsCount, reviewsText, usedInfo, wrongAnalog);
    }
    // Resolves the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
