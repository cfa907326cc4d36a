/*
 * Holds typed references to a linear-layout root and to its button and text children. inflate
 * builds the tree from the layout resource, adds it to a parent if asked, and always ends in bind.
 * bind finds each child by id and stops at the first one that is absent. A failure is raised as a
 * NullPointerException naming the missing resource instead of leaving a field null, so every
 * public field of a built holder is non-null.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewPriceItemExpiredLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button idViewBasketPageFragmentPriceItemExpiredButton;

  @NonNull
  public final TextView idViewBasketPageFragmentPriceItemExpiredText;

  private ViewPriceItemExpiredLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button idViewBasketPageFragmentPriceItemExpiredButton,
      @NonNull TextView idViewBasketPageFragmentPriceItemExpiredText) {
    this.rootView = rootView;
    this.idViewBasketPageFragmentPriceItemExpiredButton = idViewBasketPageFragmentPriceItemExpiredButton;
    this.idViewBasketPageFragmentPriceItemExpiredText = idViewBasketPageFragmentPriceItemExpiredText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceItemExpiredLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPriceItemExpiredLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here, and the attach step below runs only when the
    // flag is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view__price_item_expired_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPriceItemExpiredLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id is overwritten before each one. If both children are
      // missing, id still holds the button's id at the break, so only the button is named in the
      // message.
      id = R.id.id__view__basket_page_fragment__price_item_expired_button;
      Button idViewBasketPageFragmentPriceItemExpiredButton = ViewBindings.findChildViewById(rootView, id);
      if (idViewBasketPageFragmentPriceItemExpiredButton == null) {
        break missingId;
      }

      id = R.id.id__view__basket_page_fragment__price_item_expired_text;
      TextView idViewBasketPageFragmentPriceItemExpiredText = ViewBindings.findChildViewById(rootView, id);
      if (idViewBasketPageFragmentPriceItemExpiredText == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ViewPriceItemExpiredLayoutBinding((LinearLayout) rootView,
          idViewBasketPageFragmentPriceItemExpiredButton, idViewBasketPageFragmentPriceItemExpiredText);
    }
    // This is reached only through a break, and it turns the numeric id left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
