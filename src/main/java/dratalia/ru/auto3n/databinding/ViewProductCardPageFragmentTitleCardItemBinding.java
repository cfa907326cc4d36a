/*
 * Binds the title card item layout, whose root CardView is itself exposed as a field alongside a
 * single TextView child. Either inflate overload builds the view tree and passes it to bind. bind
 * casts the root and looks up the title by id, throwing a NullPointerException with the id's
 * resource name if the title is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductCardPageFragmentTitleCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView, because bind casts the one root view for both fields.
   */
  @NonNull
  public final CardView idViewProductCardPageFragmentTitleCardItem;

  @NonNull
  public final TextView idViewProductCardPageFragmentTitleCardItemTitle;

  private ViewProductCardPageFragmentTitleCardItemBinding(@NonNull CardView rootView,
      @NonNull CardView idViewProductCardPageFragmentTitleCardItem,
      @NonNull TextView idViewProductCardPageFragmentTitleCardItemTitle) {
    this.rootView = rootView;
    this.idViewProductCardPageFragmentTitleCardItem = idViewProductCardPageFragmentTitleCardItem;
    this.idViewProductCardPageFragmentTitleCardItemTitle = idViewProductCardPageFragmentTitleCardItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductCardPageFragmentTitleCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout params are not resolved and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductCardPageFragmentTitleCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than to the inflater, so passing true with a null
    // parent cannot work.
    View root = inflater.inflate(R.layout.view__product_card_page_fragment__title_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductCardPageFragmentTitleCardItemBinding bind(@NonNull View rootView) {
    // The cast runs before the child lookup. A root that is not a CardView therefore fails with
    // ClassCastException even when the title is present.
    CardView idViewProductCardPageFragmentTitleCardItem = (CardView) rootView;

    int id = R.id.id__view__product_card_page_fragment__title_card_item__title;
    TextView idViewProductCardPageFragmentTitleCardItemTitle = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, the failure is thrown inline here instead of breaking out of a
    // labeled block.
    if (idViewProductCardPageFragmentTitleCardItemTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewProductCardPageFragmentTitleCardItemBinding((CardView) rootView,
        idViewProductCardPageFragmentTitleCardItem, idViewProductCardPageFragmentTitleCardItemTitle);
  }
}
