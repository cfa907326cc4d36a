/*
 * Binds the scheme-info page layout, R.layout.details_scheme_page_fragment_scheme_info, to typed
 * fields for an info text, a scheme image, a subhead text and the CoordinatorLayout root. inflate
 * builds the tree and forwards its root to bind. bind resolves the children in order and
 * constructs the binding only when each is present; otherwise it throws a NullPointerException
 * naming the missing ID.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class DetailsSchemePageFragmentSchemeInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView idDetailsSchemePageFragmentSchemeInfoInfo;

  /**
   * Same object as rootView; bind fills it by casting the root, not by searching for a child.
   */
  @NonNull
  public final CoordinatorLayout idDetailsSchemePageFragmentSchemeInfoRootLayout;

  /**
   * A required ImageView; bind fails if no view with this ID exists under the root.
   */
  @NonNull
  public final ImageView idDetailsSchemePageFragmentSchemeInfoScheme;

  @NonNull
  public final TextView idDetailsSchemePageFragmentSchemeInfoSubhead;

  private DetailsSchemePageFragmentSchemeInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView idDetailsSchemePageFragmentSchemeInfoInfo,
      @NonNull CoordinatorLayout idDetailsSchemePageFragmentSchemeInfoRootLayout,
      @NonNull ImageView idDetailsSchemePageFragmentSchemeInfoScheme,
      @NonNull TextView idDetailsSchemePageFragmentSchemeInfoSubhead) {
    this.rootView = rootView;
    this.idDetailsSchemePageFragmentSchemeInfoInfo = idDetailsSchemePageFragmentSchemeInfoInfo;
    this.idDetailsSchemePageFragmentSchemeInfoRootLayout = idDetailsSchemePageFragmentSchemeInfoRootLayout;
    this.idDetailsSchemePageFragmentSchemeInfoScheme = idDetailsSchemePageFragmentSchemeInfoScheme;
    this.idDetailsSchemePageFragmentSchemeInfoSubhead = idDetailsSchemePageFragmentSchemeInfoSubhead;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsSchemePageFragmentSchemeInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsSchemePageFragmentSchemeInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the root comes back rather than the parent; parent may be null when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.details_scheme_page_fragment_scheme_info, parent, false);
    if (attachToParent) {
      // Throws if parent is null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsSchemePageFragmentSchemeInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break skips the return and reaches the error code with id left at the lookup that failed.
    missingId: {
      id = R.id.id__details_scheme_page_fragment_scheme_info__info;
      TextView idDetailsSchemePageFragmentSchemeInfoInfo = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentSchemeInfoInfo == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, but only after the
      // info text has been found.
      CoordinatorLayout idDetailsSchemePageFragmentSchemeInfoRootLayout = (CoordinatorLayout) rootView;

      id = R.id.id__details_scheme_page_fragment_scheme_info__scheme;
      ImageView idDetailsSchemePageFragmentSchemeInfoScheme = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentSchemeInfoScheme == null) {
        // Example: if the info text is present but the image is gone, this break fires and the
        // message names ..._scheme_info__scheme; the subhead is never checked.
        break missingId;
      }

      id = R.id.id__details_scheme_page_fragment_scheme_info__subhead;
      TextView idDetailsSchemePageFragmentSchemeInfoSubhead = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentSchemeInfoSubhead == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new DetailsSchemePageFragmentSchemeInfoBinding((CoordinatorLayout) rootView,
          idDetailsSchemePageFragmentSchemeInfoInfo, idDetailsSchemePageFragmentSchemeInfoRootLayout,
          idDetailsSchemePageFragmentSchemeInfoScheme, idDetailsSchemePageFragmentSchemeInfoSubhead);
    }
    // Turns id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
