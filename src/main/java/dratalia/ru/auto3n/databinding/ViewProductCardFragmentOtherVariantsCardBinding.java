/*
 * Binds a linear-layout root with three children: a plain view, a card view and a text view. A
 * fourth field is the root itself. inflate builds the tree from the layout resource, optionally
 * adds it to a parent, and always calls bind. bind looks up the three children in order and breaks
 * at the first one missing, which yields a NullPointerException with that id's resource name. Only
 * after all three are found does it cast the root and fill both the rootView field and the root
 * field with the same object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductCardFragmentOtherVariantsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View idViewProductCardPageFragmentOtherVariantsCardAdditionalMargin;

  @NonNull
  public final CardView idViewProductCardPageFragmentOtherVariantsCardOtherVariantsButton;

  @NonNull
  public final TextView idViewProductCardPageFragmentOtherVariantsCardOtherVariantsDescription;

  /**
   * The same object as rootView, since bind casts the root for both.
   */
  @NonNull
  public final LinearLayout idViewProductCardPageFragmentOtherVariantsCardOtherVariantsRoot;

  /**
   * Stores references only. bind has already checked that each is non-null.
   */
  private ViewProductCardFragmentOtherVariantsCardBinding(@NonNull LinearLayout rootView,
      @NonNull View idViewProductCardPageFragmentOtherVariantsCardAdditionalMargin,
      @NonNull CardView idViewProductCardPageFragmentOtherVariantsCardOtherVariantsButton,
      @NonNull TextView idViewProductCardPageFragmentOtherVariantsCardOtherVariantsDescription,
      @NonNull LinearLayout idViewProductCardPageFragmentOtherVariantsCardOtherVariantsRoot) {
    this.rootView = rootView;
    this.idViewProductCardPageFragmentOtherVariantsCardAdditionalMargin = idViewProductCardPageFragmentOtherVariantsCardAdditionalMargin;
    this.idViewProductCardPageFragmentOtherVariantsCardOtherVariantsButton = idViewProductCardPageFragmentOtherVariantsCardOtherVariantsButton;
    this.idViewProductCardPageFragmentOtherVariantsCardOtherVariantsDescription = idViewProductCardPageFragmentOtherVariantsCardOtherVariantsDescription;
    this.idViewProductCardPageFragmentOtherVariantsCardOtherVariantsRoot = idViewProductCardPageFragmentOtherVariantsCardOtherVariantsRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductCardFragmentOtherVariantsCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductCardFragmentOtherVariantsCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true, the parent must be
    // non-null, because it receives the view next.
    View root = inflater.inflate(R.layout.view__product_card_fragment__other_variants_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductCardFragmentOtherVariantsCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // First of three lookups. id is set before each one, so after a break it holds the id of the
      // child that failed.
      id = R.id.id__view__product_card_page_fragment__other_variants_card__additional_margin;
      View idViewProductCardPageFragmentOtherVariantsCardAdditionalMargin = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentOtherVariantsCardAdditionalMargin == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__other_variants_card__other_variants_button;
      // The result is assigned as a CardView, so a view of another class with this id throws
      // ClassCastException instead of the missing-view error.
      CardView idViewProductCardPageFragmentOtherVariantsCardOtherVariantsButton = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentOtherVariantsCardOtherVariantsButton == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__other_variants_card__other_variants_description;
      // If both this and the card view were present but this is missing, the break leaves id set
      // to the description id.
      TextView idViewProductCardPageFragmentOtherVariantsCardOtherVariantsDescription = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentOtherVariantsCardOtherVariantsDescription == null) {
        break missingId;
      }

      // No lookup is needed for this field. A root that is not a LinearLayout fails here with
      // ClassCastException, after the three children have been found.
      LinearLayout idViewProductCardPageFragmentOtherVariantsCardOtherVariantsRoot = (LinearLayout) rootView;

      // Reached only when all three lookups returned non-null views.
      return new ViewProductCardFragmentOtherVariantsCardBinding((LinearLayout) rootView,
          idViewProductCardPageFragmentOtherVariantsCardAdditionalMargin,
          idViewProductCardPageFragmentOtherVariantsCardOtherVariantsButton,
          idViewProductCardPageFragmentOtherVariantsCardOtherVariantsDescription,
          idViewProductCardPageFragmentOtherVariantsCardOtherVariantsRoot);
    }
    // Only the break path reaches this point. getResourceName turns the last assigned id into the
    // name put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
