/*
 * Binds a parameter card built on a CardView that holds a RelativeLayout container, three
 * TextViews and one plain View. Code filling in a parameter row can then set the title,
 * description and dots text without searching the tree. Creation goes through inflate, which
 * delegates to bind. bind looks up the five children in order and either builds an unchanging
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductCardPageFragmentDynamicParameterCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout idDynamicParameterCardItemMainLayout;

  @NonNull
  public final TextView idViewProductCardPageFragmentDynamicParameterCardItemDots;

  @NonNull
  public final TextView idViewProductCardPageFragmentDynamicParameterCardItemParameterDescription;

  @NonNull
  public final TextView idViewProductCardPageFragmentDynamicParameterCardItemParameterTitle;

  /**
   * Typed as a plain View, so whatever widget carries this id in the layout is accepted without a
   * class check; it is looked up in this card's own tree like the other children.
   */
  @NonNull
  public final View idViewProductListPageFragmentProductItemDividerView;

  /**
   * Private; only bind calls it, after confirming that all five children exist.
   */
  private ViewProductCardPageFragmentDynamicParameterCardItemBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout idDynamicParameterCardItemMainLayout,
      @NonNull TextView idViewProductCardPageFragmentDynamicParameterCardItemDots,
      @NonNull TextView idViewProductCardPageFragmentDynamicParameterCardItemParameterDescription,
      @NonNull TextView idViewProductCardPageFragmentDynamicParameterCardItemParameterTitle,
      @NonNull View idViewProductListPageFragmentProductItemDividerView) {
    this.rootView = rootView;
    this.idDynamicParameterCardItemMainLayout = idDynamicParameterCardItemMainLayout;
    this.idViewProductCardPageFragmentDynamicParameterCardItemDots = idViewProductCardPageFragmentDynamicParameterCardItemDots;
    this.idViewProductCardPageFragmentDynamicParameterCardItemParameterDescription = idViewProductCardPageFragmentDynamicParameterCardItemParameterDescription;
    this.idViewProductCardPageFragmentDynamicParameterCardItemParameterTitle = idViewProductCardPageFragmentDynamicParameterCardItemParameterTitle;
    this.idViewProductListPageFragmentProductItemDividerView = idViewProductListPageFragmentProductItemDividerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attachment, so the
   * root's layout parameters are not resolved against any container.
   */
  @NonNull
  public static ViewProductCardPageFragmentDynamicParameterCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the returned view is the card itself. Attaching
   * is done afterwards with addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ViewProductCardPageFragmentDynamicParameterCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__product_card_page_fragment__dynamic_parameter_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first miss. Example: if the main layout and
   * the dots text are found but the description text is absent, id holds the description's id at
   * the break. The thrown message names that resource, never the later title or divider.
   */
  @NonNull
  public static ViewProductCardPageFragmentDynamicParameterCardItemBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id__dynamic_parameter_card_item__main_layout;
      RelativeLayout idDynamicParameterCardItemMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (idDynamicParameterCardItemMainLayout == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__dynamic_parameter_card_item__dots;
      TextView idViewProductCardPageFragmentDynamicParameterCardItemDots = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentDynamicParameterCardItemDots == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__dynamic_parameter_card_item__parameter_description;
      TextView idViewProductCardPageFragmentDynamicParameterCardItemParameterDescription = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentDynamicParameterCardItemParameterDescription == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__dynamic_parameter_card_item__parameter_title;
      TextView idViewProductCardPageFragmentDynamicParameterCardItemParameterTitle = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentDynamicParameterCardItemParameterTitle == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__product_item__divider_view;
      // Assigned to View, so no narrowing cast applies here and only the view's presence is
      // checked.
      View idViewProductListPageFragmentProductItemDividerView = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentProductItemDividerView == null) {
        break missingId;
      }

      // The CardView cast on the root happens last; a root of another class gives a
      // ClassCastException rather than the missing-view message.
      return new ViewProductCardPageFragmentDynamicParameterCardItemBinding((CardView) rootView,
          idDynamicParameterCardItemMainLayout, idViewProductCardPageFragmentDynamicParameterCardItemDots,
          idViewProductCardPageFragmentDynamicParameterCardItemParameterDescription,
          idViewProductCardPageFragmentDynamicParameterCardItemParameterTitle,
          idViewProductListPageFragmentProductItemDividerView);
    }
    // id still holds the value set just before the failing lookup, because each assignment comes
    // right before its own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
