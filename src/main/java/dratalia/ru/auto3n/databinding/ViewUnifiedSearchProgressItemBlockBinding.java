/*
 * Binds the progress item layout: a LinearLayout root holding an LProgressBar and a TextView,
 * found by the ids determinateBar and id_percentage. bind looks them up in that order. It throws
 * with the missing id's name if either one is absent, and otherwise returns a binding with both
 * fields non-null.
 */
package dratalia.ru.auto3n.databinding;

import android.annotation.SuppressLint;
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
import dratalia.ru.auto3n.modules.app.views.LProgressBar;

/** A view binding of {@code view_unified_search_progress_item_block}. */
@SuppressLint("InflateParams")
public final class ViewUnifiedSearchProgressItemBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LProgressBar, so the view under determinateBar must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LProgressBar determinateBar;

  @NonNull
  public final TextView idPercentage;

  private ViewUnifiedSearchProgressItemBlockBinding(@NonNull LinearLayout rootView,
      @NonNull LProgressBar determinateBar, @NonNull TextView idPercentage) {
    this.rootView = rootView;
    this.determinateBar = determinateBar;
    this.idPercentage = idPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnifiedSearchProgressItemBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnifiedSearchProgressItemBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the LinearLayout root that bind casts;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_unified_search_progress_item_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnifiedSearchProgressItemBlockBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.determinateBar;
      LProgressBar determinateBar = ViewBindings.findChildViewById(rootView, id);
      if (determinateBar == null) {
        break missingId;
      }

      id = R.id.id_percentage;
      TextView idPercentage = ViewBindings.findChildViewById(rootView, id);
      if (idPercentage == null) {
        break missingId;
      }

      return new ViewUnifiedSearchProgressItemBlockBinding((LinearLayout) rootView,
          determinateBar, idPercentage);
    }
    // Example: with determinateBar present but id_percentage absent, id was last set to
    // R.id.id_percentage, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
