/*
 * Turns the fragment_evaluation_filters_brand layout into a typed holder of its views. Both
 * inflate overloads build the view tree and pass its root to bind, which looks up seven required
 * views by id and throws at once if any is absent. Code that already has an inflated root can call
 * bind directly. The private constructor runs only after every lookup succeeds, and the instance
 * only keeps references, setting no text, listeners or state on the views.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class FragmentEvaluationFiltersBrandBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated top view to LinearLayout, so the layout's
   * outermost element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apply;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reset;

  @NonNull
  public final TextInputEditText search;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextView title;

  private FragmentEvaluationFiltersBrandBinding(@NonNull LinearLayout rootView,
      @NonNull TextView apply, @NonNull ImageView back, @NonNull RecyclerView recyclerView,
      @NonNull TextView reset, @NonNull TextInputEditText search,
      @NonNull TextInputLayout searchLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.apply = apply;
    this.back = back;
    this.recyclerView = recyclerView;
    this.reset = reset;
    this.search = search;
    this.searchLayout = searchLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationFiltersBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationFiltersBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater returns the
    // parent rather than the layout's root, and bind needs the root; passing parent still lets the
    // inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.fragment_evaluation_filters_brand, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationFiltersBrandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this block with id still
    // holding that view's id. For example, if apply and back are found but recycler_view is not,
    // the block exits with id equal to R.id.recycler_view and the later views are never searched.
    missingId: {
      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.search;
      TextInputEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new FragmentEvaluationFiltersBrandBinding((LinearLayout) rootView, apply, back,
          recyclerView, reset, search, searchLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
