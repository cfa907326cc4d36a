/*
 * Wraps the product card's add-to-basket button layout, giving typed fields for its two progress
 * bars, the add button, the counter text field and the plus and minus frames. Callers get an
 * instance from inflate, which inflates the layout and hands the root to bind, or they call bind
 * on a view that is already inflated. bind looks up each child by id in a fixed order. It then
 * either builds the object with every reference filled or throws, naming the first id it could not
 * find. All fields are final, so the references stay tied to the views that were present when bind
 * ran.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import dratalia.ru.auto3n.R;

/**
 * Instances are created only by bind through the private constructor, so a holder never exists
 * with a view missing.
 */
public final class ProductCardAddToBasketButtonBinding implements ViewBinding {
  /**
   * The CardView at the top of the layout, returned by getRoot; it is the same object as
   * idProductCardBottomButton.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar idBottomProgress;

  @NonNull
  public final Button idProductCardAddToBasketButton;

  /**
   * Not looked up by id: bind assigns the root view itself here, so anything done through this
   * field also affects getRoot().
   */
  @NonNull
  public final CardView idProductCardBottomButton;

  @NonNull
  public final TextInputEditText idProductCardBottomButtonEditTextCounter;

  @NonNull
  public final FrameLayout idProductCardBottomButtonEditingLayout;

  @NonNull
  public final FrameLayout idProductCardBottomButtonMinusButton;

  @NonNull
  public final FrameLayout idProductCardBottomButtonMinusButtonFakeButton;

  @NonNull
  public final FrameLayout idProductCardBottomButtonPlusButton;

  @NonNull
  public final FrameLayout idProductCardBottomButtonPlusButtonFakeButton;

  @NonNull
  public final ProgressBar idProductCardBottomButtonProgressBar;

  /**
   * Stores references that bind has already checked; it does no lookups or checks of its own.
   */
  private ProductCardAddToBasketButtonBinding(@NonNull CardView rootView,
      @NonNull ProgressBar idBottomProgress, @NonNull Button idProductCardAddToBasketButton,
      @NonNull CardView idProductCardBottomButton,
      @NonNull TextInputEditText idProductCardBottomButtonEditTextCounter,
      @NonNull FrameLayout idProductCardBottomButtonEditingLayout,
      @NonNull FrameLayout idProductCardBottomButtonMinusButton,
      @NonNull FrameLayout idProductCardBottomButtonMinusButtonFakeButton,
      @NonNull FrameLayout idProductCardBottomButtonPlusButton,
      @NonNull FrameLayout idProductCardBottomButtonPlusButtonFakeButton,
      @NonNull ProgressBar idProductCardBottomButtonProgressBar) {
    this.rootView = rootView;
    this.idBottomProgress = idBottomProgress;
    this.idProductCardAddToBasketButton = idProductCardAddToBasketButton;
    this.idProductCardBottomButton = idProductCardBottomButton;
    this.idProductCardBottomButtonEditTextCounter = idProductCardBottomButtonEditTextCounter;
    this.idProductCardBottomButtonEditingLayout = idProductCardBottomButtonEditingLayout;
    this.idProductCardBottomButtonMinusButton = idProductCardBottomButtonMinusButton;
    this.idProductCardBottomButtonMinusButtonFakeButton =
        idProductCardBottomButtonMinusButtonFakeButton;
    this.idProductCardBottomButtonPlusButton = idProductCardBottomButtonPlusButton;
    this.idProductCardBottomButtonPlusButtonFakeButton =
        idProductCardBottomButtonPlusButtonFakeButton;
    this.idProductCardBottomButtonProgressBar = idProductCardBottomButtonProgressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ProductCardAddToBasketButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardAddToBasketButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params suited
    // to that parent, while the actual adding is left to the next step; a null parent is accepted
    // here.
    View root = inflater.inflate(R.layout.product_card_add_to_basket_button, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView whose descendants include every id listed below. A root of another
   * type that still has the first two children fails at the cast for idProductCardBottomButton
   * with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ProductCardAddToBasketButtonBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // The labelled block lets each failed lookup jump to the error path while id still holds the
    // value that was being searched for.
    missingId: {
      id = R.id.id_bottom_progress;
      ProgressBar idBottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (idBottomProgress == null) {
        break missingId;
      }

      id = R.id.id__product_card_add_to_basket_button;
      Button idProductCardAddToBasketButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardAddToBasketButton == null) {
        break missingId;
      }

      // The root is reused for this field instead of being searched for, because findChildViewById
      // looks only among descendants and skips the view it is given.
      CardView idProductCardBottomButton = (CardView) rootView;

      id = R.id.id__product_card__bottom_button__edit_text_counter;
      TextInputEditText idProductCardBottomButtonEditTextCounter = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardBottomButtonEditTextCounter == null) {
        break missingId;
      }

      id = R.id.id__product_card__bottom_button_editing_layout;
      FrameLayout idProductCardBottomButtonEditingLayout = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardBottomButtonEditingLayout == null) {
        break missingId;
      }

      id = R.id.id__product_card__bottom_button__minus_button;
      FrameLayout idProductCardBottomButtonMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardBottomButtonMinusButton == null) {
        break missingId;
      }

      id = R.id.id__product_card__bottom_button__minus_button_fake_button;
      FrameLayout idProductCardBottomButtonMinusButtonFakeButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardBottomButtonMinusButtonFakeButton == null) {
        break missingId;
      }

      id = R.id.id__product_card__bottom_button__plus_button;
      FrameLayout idProductCardBottomButtonPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardBottomButtonPlusButton == null) {
        break missingId;
      }

      id = R.id.id__product_card__bottom_button__plus_button_fake_button;
      FrameLayout idProductCardBottomButtonPlusButtonFakeButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardBottomButtonPlusButtonFakeButton == null) {
        break missingId;
      }

      id = R.id.id__product_card__bottom_button__progress_bar;
      ProgressBar idProductCardBottomButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardBottomButtonProgressBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views; the root is passed twice,
      // once as rootView and once as idProductCardBottomButton.
      return new ProductCardAddToBasketButtonBinding((CardView) rootView, idBottomProgress,
          idProductCardAddToBasketButton, idProductCardBottomButton,
          idProductCardBottomButtonEditTextCounter, idProductCardBottomButtonEditingLayout,
          idProductCardBottomButtonMinusButton, idProductCardBottomButtonMinusButtonFakeButton,
          idProductCardBottomButtonPlusButton, idProductCardBottomButtonPlusButtonFakeButton,
          idProductCardBottomButtonProgressBar);
    }
    // id still holds the value set just before the failed lookup. For example, if the minus button
    // frame is absent, the message ends with the resource name for
    // id__product_card__bottom_button__minus_button, in the package:id/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
