/*
 * Holds typed references to the applicability list item: a drop image, a name text and a
 * separator, under a ConstraintLayout root. The constructor is private, so a holder comes only
 * from inflate or bind, and inflate funnels into bind. bind returns a holder only when all three
 * child ids resolve; otherwise it throws, naming the first one absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemApplicabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView applicabilityItemDrop;

  @NonNull
  public final TextView applicabilityItemName;

  @NonNull
  public final View separator;

  private ItemApplicabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView applicabilityItemDrop,
      @NonNull TextView applicabilityItemName, @NonNull View separator) {
    this.rootView = rootView;
    this.applicabilityItemDrop = applicabilityItemDrop;
    this.applicabilityItemName = applicabilityItemName;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplicabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root has no parent to build layout params from, and it is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplicabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so that bind gets the item root; a true flag with a null
    // parent would fail at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_applicability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplicabilityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run drop, name, separator; that order decides which id the exception reports when
    // several are absent.
    missingId: {
      id = R.id.applicabilityItem_drop;
      AppCompatImageView applicabilityItemDrop = ViewBindings.findChildViewById(rootView, id);
      if (applicabilityItemDrop == null) {
        break missingId;
      }

      id = R.id.applicabilityItem_name;
      TextView applicabilityItemName = ViewBindings.findChildViewById(rootView, id);
      if (applicabilityItemName == null) {
        break missingId;
      }

      // The separator is typed as plain View, so a view of any class carrying this id satisfies
      // the lookup.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ItemApplicabilityBinding((ConstraintLayout) rootView, applicabilityItemDrop,
          applicabilityItemName, separator);
    }
    // getResourceName turns the numeric id into its package:type/name form, giving a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
