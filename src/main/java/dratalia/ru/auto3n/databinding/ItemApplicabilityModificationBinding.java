/*
 * Wraps the applicability modification item, a ConstraintLayout root holding an inner
 * ConstraintLayout container and two text views. Either inflate overload inflates the layout,
 * optionally attaches it, and hands the root to bind. bind resolves the container, the on-scheme
 * text and the show-more text in that order, and returns a holder only if all three are present.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemApplicabilityModificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, so it is a separate view from getRoot() even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout modificationItemContainer;

  @NonNull
  public final TextView modificationItemOnScheme;

  @NonNull
  public final TextView modificationItemShowMore;

  private ItemApplicabilityModificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout modificationItemContainer,
      @NonNull TextView modificationItemOnScheme, @NonNull TextView modificationItemShowMore) {
    this.rootView = rootView;
    this.modificationItemContainer = modificationItemContainer;
    this.modificationItemOnScheme = modificationItemOnScheme;
    this.modificationItemShowMore = modificationItemShowMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplicabilityModificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; with no parent to generate
    // layout params from, the root's layout_ attributes are not applied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplicabilityModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_applicability_modification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplicabilityModificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id still set; e.g. a layout that lacks only the show-more
    // text passes the first two checks and ends up reporting modificationItem_showMore.
    missingId: {
      id = R.id.modificationItem_container;
      ConstraintLayout modificationItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (modificationItemContainer == null) {
        break missingId;
      }

      id = R.id.modificationItem_onScheme;
      TextView modificationItemOnScheme = ViewBindings.findChildViewById(rootView, id);
      if (modificationItemOnScheme == null) {
        break missingId;
      }

      id = R.id.modificationItem_showMore;
      TextView modificationItemShowMore = ViewBindings.findChildViewById(rootView, id);
      if (modificationItemShowMore == null) {
        break missingId;
      }

      return new ItemApplicabilityModificationBinding((ConstraintLayout) rootView,
          modificationItemContainer, modificationItemOnScheme, modificationItemShowMore);
    }
    // Reached only through a break, so the resource name always belongs to the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
