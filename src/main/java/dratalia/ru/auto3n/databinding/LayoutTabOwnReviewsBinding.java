/*
 * Wraps layout_tab_own_reviews, a layout consisting of a single AppCompatTextView, so rootView and
 * text1 point at the same object. inflate produces the view, and bind validates and casts it; no
 * child lookups take place.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class LayoutTabOwnReviewsBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text1;

  private LayoutTabOwnReviewsBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabOwnReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabOwnReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, since attaching happens in the next step.
    // Passing true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_tab_own_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabOwnReviewsBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException carrying the message rootView. A root of
    // another view class is rejected by ClassCastException when it is cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView text1 = (AppCompatTextView) rootView;

    return new LayoutTabOwnReviewsBinding((AppCompatTextView) rootView, text1);
  }
}
