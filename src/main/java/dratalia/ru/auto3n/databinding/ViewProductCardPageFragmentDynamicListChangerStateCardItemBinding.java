/*
 * Binds a card layout whose root is a CardView carrying a single TextView, and gives callers typed
 * references to both. inflate builds the layout and delegates to bind. bind does the one id lookup
 * and either constructs the binding or throws naming the missing id.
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

public final class ViewProductCardPageFragmentDynamicListChangerStateCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView idViewProductCardPageFragmentDinamicListChangerStateCardItem;

  private ViewProductCardPageFragmentDynamicListChangerStateCardItemBinding(
      @NonNull CardView rootView,
      @NonNull TextView idViewProductCardPageFragmentDinamicListChangerStateCardItem) {
    this.rootView = rootView;
    this.idViewProductCardPageFragmentDinamicListChangerStateCardItem = idViewProductCardPageFragmentDinamicListChangerStateCardItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument overload with no parent and no attachment.
   */
  @NonNull
  public static ViewProductCardPageFragmentDynamicListChangerStateCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since the view is added by hand after
   * inflating with attachment switched off.
   */
  @NonNull
  public static ViewProductCardPageFragmentDynamicListChangerStateCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__product_card_page_fragment__dynamic_list_changer_state_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, id can only hold
   * R.id.id__view__product_card_page_fragment__dinamic_list_changer_state_card_item when the break
   * reaches the error path. The root must also be a CardView, or the cast at construction throws a
   * ClassCastException.
   */
  @NonNull
  public static ViewProductCardPageFragmentDynamicListChangerStateCardItemBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id__view__product_card_page_fragment__dinamic_list_changer_state_card_item;
      TextView idViewProductCardPageFragmentDinamicListChangerStateCardItem = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentDinamicListChangerStateCardItem == null) {
        break missingId;
      }

      return new ViewProductCardPageFragmentDynamicListChangerStateCardItemBinding((CardView) rootView,
          idViewProductCardPageFragmentDinamicListChangerStateCardItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
