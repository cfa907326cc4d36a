/*
 * Wraps the price_place_holder layout, whose root is a FrameLayout, giving callers four typed
 * child fields: a ConstraintLayout background, two TextViews and a ProgressBar. inflate creates
 * the tree and delegates to bind. bind either finds all four children and constructs the binding,
 * or throws naming the first id it could not find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductCardPageFragmentPricePlaceHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout idProductCardPageFragmentPricePlaceHolderBackground;

  /**
   * Declared as TextView even though its name says Button. The lookup casts to TextView, so a
   * Button in the layout still fits, because Button extends TextView.
   */
  @NonNull
  public final TextView idProductCardPageFragmentPricePlaceHolderButton;

  @NonNull
  public final TextView idProductCardPageFragmentPricePlaceHolderText;

  /**
   * The same field name and R.id.id_progress appear in the other-scenario binding. Each binding
   * searches only its own root, so the shared id causes no clash.
   */
  @NonNull
  public final ProgressBar idProgress;

  private ViewProductCardPageFragmentPricePlaceHolderBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout idProductCardPageFragmentPricePlaceHolderBackground,
      @NonNull TextView idProductCardPageFragmentPricePlaceHolderButton,
      @NonNull TextView idProductCardPageFragmentPricePlaceHolderText,
      @NonNull ProgressBar idProgress) {
    this.rootView = rootView;
    this.idProductCardPageFragmentPricePlaceHolderBackground = idProductCardPageFragmentPricePlaceHolderBackground;
    this.idProductCardPageFragmentPricePlaceHolderButton = idProductCardPageFragmentPricePlaceHolderButton;
    this.idProductCardPageFragmentPricePlaceHolderText = idProductCardPageFragmentPricePlaceHolderText;
    this.idProgress = idProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductCardPageFragmentPricePlaceHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductCardPageFragmentPricePlaceHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout parameters but never lets the inflater attach. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view__product_card_page_fragment__price_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductCardPageFragmentPricePlaceHolderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups go in field order. If both the background and the progress bar were missing, the
      // message would name the background id, since the first null ends the block.
      id = R.id.id_product_card_page_fragment__price_place_holder_background;
      ConstraintLayout idProductCardPageFragmentPricePlaceHolderBackground = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardPageFragmentPricePlaceHolderBackground == null) {
        break missingId;
      }

      id = R.id.id_product_card_page_fragment__price_place_holder_button;
      TextView idProductCardPageFragmentPricePlaceHolderButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardPageFragmentPricePlaceHolderButton == null) {
        break missingId;
      }

      id = R.id.id_product_card_page_fragment__price_place_holder_text;
      TextView idProductCardPageFragmentPricePlaceHolderText = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardPageFragmentPricePlaceHolderText == null) {
        break missingId;
      }

      id = R.id.id_progress;
      ProgressBar idProgress = ViewBindings.findChildViewById(rootView, id);
      if (idProgress == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children are found.
      return new ViewProductCardPageFragmentPricePlaceHolderBinding((FrameLayout) rootView,
          idProductCardPageFragmentPricePlaceHolderBackground,
          idProductCardPageFragmentPricePlaceHolderButton,
          idProductCardPageFragmentPricePlaceHolderText, idProgress);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
