/*
 * Binds the view__authorization_entry_page_fragment__comment layout, a LinearLayout root with one
 * text view and three children typed only as View. inflate builds the tree and defers to bind.
 * bind resolves all four children in a fixed order, stops at the first absent one with an
 * exception naming its id, and otherwise passes every reference to the private constructor. The
 * fields are final, so the set of views is fixed for the binding's lifetime.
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

public final class ViewAuthorizationEntryPageFragmentCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the binding offers no widget-specific methods for this child; the same
   * holds for the two top margin fields.
   */
  @NonNull
  public final View idViewAuthorizationEntryPageFragmentCommentBottomMarginView;

  @NonNull
  public final TextView idViewAuthorizationEntryPageFragmentCommentText;

  @NonNull
  public final View idViewAuthorizationEntryPageFragmentCommentTopMarginView24dp;

  @NonNull
  public final View idViewAuthorizationEntryPageFragmentCommentTopMarginView8dp;

  private ViewAuthorizationEntryPageFragmentCommentBinding(@NonNull LinearLayout rootView,
      @NonNull View idViewAuthorizationEntryPageFragmentCommentBottomMarginView,
      @NonNull TextView idViewAuthorizationEntryPageFragmentCommentText,
      @NonNull View idViewAuthorizationEntryPageFragmentCommentTopMarginView24dp,
      @NonNull View idViewAuthorizationEntryPageFragmentCommentTopMarginView8dp) {
    this.rootView = rootView;
    this.idViewAuthorizationEntryPageFragmentCommentBottomMarginView = idViewAuthorizationEntryPageFragmentCommentBottomMarginView;
    this.idViewAuthorizationEntryPageFragmentCommentText = idViewAuthorizationEntryPageFragmentCommentText;
    this.idViewAuthorizationEntryPageFragmentCommentTopMarginView24dp = idViewAuthorizationEntryPageFragmentCommentTopMarginView24dp;
    this.idViewAuthorizationEntryPageFragmentCommentTopMarginView8dp = idViewAuthorizationEntryPageFragmentCommentTopMarginView8dp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the root is what bind receives. When attachToParent is true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view__authorization_entry_page_fragment__comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentCommentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow this order and a missing child stops the chain, so when several are absent
      // only the earliest is reported.
      id = R.id.id__view__authorization_entry_page_fragment__comment__bottom_margin_view;
      View idViewAuthorizationEntryPageFragmentCommentBottomMarginView = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationEntryPageFragmentCommentBottomMarginView == null) {
        break missingId;
      }

      id = R.id.id__view__authorization_entry_page_fragment__comment__text;
      TextView idViewAuthorizationEntryPageFragmentCommentText = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationEntryPageFragmentCommentText == null) {
        break missingId;
      }

      id = R.id.id__view__authorization_entry_page_fragment__comment__top_margin_view_24dp;
      View idViewAuthorizationEntryPageFragmentCommentTopMarginView24dp = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationEntryPageFragmentCommentTopMarginView24dp == null) {
        break missingId;
      }

      // Example: if every child but this last one is found, id holds the top_margin_view_8dp id
      // when the break leaves the block.
      id = R.id.id__view__authorization_entry_page_fragment__comment__top_margin_view_8dp;
      View idViewAuthorizationEntryPageFragmentCommentTopMarginView8dp = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationEntryPageFragmentCommentTopMarginView8dp == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type.
      return new ViewAuthorizationEntryPageFragmentCommentBinding((LinearLayout) rootView,
          idViewAuthorizationEntryPageFragmentCommentBottomMarginView,
          idViewAuthorizationEntryPageFragmentCommentText,
          idViewAuthorizationEntryPageFragmentCommentTopMarginView24dp,
          idViewAuthorizationEntryPageFragmentCommentTopMarginView8dp);
    }
    // getResourceName gives the readable resource name for the id kept by the last assignment
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
