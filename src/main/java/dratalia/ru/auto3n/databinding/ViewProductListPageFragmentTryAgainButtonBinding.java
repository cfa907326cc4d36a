/*
 * Wraps a CardView-rooted layout containing one button, which bind finds by id and exposes as a
 * field. The inflate overloads build the tree from the layout resource and pass it to bind, which
 * throws if the button is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductListPageFragmentTryAgainButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button idViewProductListPageFragmentTryAgainButton;

  private ViewProductListPageFragmentTryAgainButtonBinding(@NonNull CardView rootView,
      @NonNull Button idViewProductListPageFragmentTryAgainButton) {
    this.rootView = rootView;
    this.idViewProductListPageFragmentTryAgainButton = idViewProductListPageFragmentTryAgainButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductListPageFragmentTryAgainButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so no addView happens and the null parent is never
    // touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductListPageFragmentTryAgainButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent; the parent only shapes the layout params, and
    // the flag below decides attachment.
    View root = inflater.inflate(R.layout.view__product_list_page_fragment__try_again_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductListPageFragmentTryAgainButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id__view__product_list_page_fragment__try_again_button;
      Button idViewProductListPageFragmentTryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentTryAgainButton == null) {
        break missingId;
      }

      // rootView is cast to CardView only after the button check, so a wrong root type shows up as
      // ClassCastException while a missing button shows up as the missing-view error.
      return new ViewProductListPageFragmentTryAgainButtonBinding((CardView) rootView,
          idViewProductListPageFragmentTryAgainButton);
    }
    // Only one id is ever tried, so the message always names the button id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
