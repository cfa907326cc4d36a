/*
 * Binds a card-view root that holds one BonusesTextView. inflate builds the tree from the layout
 * resource, optionally adds it to a parent, and hands it to bind. bind finds the child by id and
 * throws a NullPointerException naming the id if it is missing. Otherwise it casts the root to
 * CardView and builds the holder.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.BonusesTextView;

public final class ViewProductCardPageFragmentBonusesCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Non-null in every built holder, because bind throws before construction if it is absent.
   */
  @NonNull
  public final BonusesTextView idBonusesValue;

  private ViewProductCardPageFragmentBonusesCardItemBinding(@NonNull CardView rootView,
      @NonNull BonusesTextView idBonusesValue) {
    this.rootView = rootView;
    this.idBonusesValue = idBonusesValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductCardPageFragmentBonusesCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductCardPageFragmentBonusesCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. When attachToParent is true, the parent must be
    // non-null for the addView that follows.
    View root = inflater.inflate(R.layout.view__product_card_page_fragment__bonuses_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductCardPageFragmentBonusesCardItemBinding bind(@NonNull View rootView) {
    int id = R.id.id__bonuses_value;
    // A view with this id that is not a BonusesTextView throws ClassCastException on assignment.
    BonusesTextView idBonusesValue = ViewBindings.findChildViewById(rootView, id);
    if (idBonusesValue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens only after the child is found, so a missing child is reported before a
    // wrong root type.
    return new ViewProductCardPageFragmentBonusesCardItemBinding((CardView) rootView, idBonusesValue);
  }
}
