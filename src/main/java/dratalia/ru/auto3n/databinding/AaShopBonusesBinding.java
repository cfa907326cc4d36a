/*
 * Gives typed access to the views of the bonuses page layout, R.layout.aa_shop_bonuses. inflate
 * builds that layout and passes its root to bind. bind fetches each required view by id in
 * declaration order, wraps the included error section in AaSomethingWrongBinding, and hands all of
 * them to the private constructor. If any view is absent, bind throws a NullPointerException
 * naming the first one it could not find. Fields are final and fixed at bind time.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Page with our bonuses in more details.
 */
public final class AaShopBonusesBinding implements ViewBinding {
  
  /**
   * Root container.
   */
  private final ConstraintLayout rootView;
  
  /**
   * Main scroll container.
   */
  public final ScrollView container;
  
  /**
   * Container for discount by items.
   */
  public final LinearLayout discountByItemsContainer;
  
  /**
   * Text information regarding discount for registration.
   */
  public final TextView discountByRegistration;
  
  /**
   * Block that describes discount for registration.
   */
  public final LinearLayout discountByRegistrationBlock;
  
  /**
   * Text information regarding discount for self-ordering.
   */
  public final TextView discountBySelfOrdering;
  
  /**
   * Block that describes discount for self-ordering.
   */
  public final LinearLayout discountBySelfOrderingBlock;
  
  /**
   * Block shown when something went wrong.
   */
  public final AaSomethingWrongBinding layoutSomethingWrongBlock;
  
  /**
   * Progress indicator.
   */
  public final ProgressBar progress;
  
  /**
   * Title of toolbar.
   */
  public final TextView title;
  
  /**
   * Return to previous page.
   */
  public final ImageButton toBack;
  
  /**
   * Link to the rules of discounts.
   */
  public final TextView toRules;
  
  /**
   * Page toolbar.
   */
  public final CardView toolbar;
  
  /**
   * Private, so bind is the only way in, and bind has checked every argument for null first.
   */
  private AaShopBonusesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView container, @NonNull LinearLayout discountByItemsContainer,
      @NonNull TextView discountByRegistration,
      @NonNull LinearLayout discountByRegistrationBlock,
      @NonNull TextView discountBySelfOrdering,
      @NonNull LinearLayout discountBySelfOrderingBlock,
      @NonNull AaSomethingWrongBinding layoutSomethingWrongBlock,
      @NonNull ProgressBar progress, @NonNull TextView title, @NonNull ImageButton toBack,
      @NonNull TextView toRules, @NonNull CardView toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.discountByItemsContainer = discountByItemsContainer;
    this.discountByRegistration = discountByRegistration;
    this.discountByRegistrationBlock = discountByRegistrationBlock;
    this.discountBySelfOrdering = discountBySelfOrdering;
    this.discountBySelfOrderingBlock = discountBySelfOrderingBlock;
    this.layoutSomethingWrongBlock = layoutSomethingWrongBlock;
    this.progress = progress;
    this.title = title;
    this.toBack = toBack;
    this.toRules = toRules;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is the view to place on screen.
    return rootView;
  }

  @NonNull
  public static AaShopBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only for layout parameters. When attachToParent
    // is true, the view is added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.aa_shop_bonuses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before looking it up, so a break leaves id set to the missing view.
   * For example, if container and discountByItemsContainer exist but discountByRegistration does
   * not, the third step breaks and the message names id/discountByRegistration. Views after the
   * first gap are never checked.
   */
  @NonNull
  public static AaShopBonusesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break from any step skips the return and lands on the shared throw after this block.
    missingId: {
      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.discountByItemsContainer;
      LinearLayout discountByItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountByItemsContainer == null) {
        break missingId;
      }

      id = R.id.discountByRegistration;
      TextView discountByRegistration = ViewBindings.findChildViewById(rootView, id);
      if (discountByRegistration == null) {
        break missingId;
      }

      id = R.id.discountByRegistrationBlock;
      LinearLayout discountByRegistrationBlock = ViewBindings.findChildViewById(rootView, id);
      if (discountByRegistrationBlock == null) {
        break missingId;
      }

      id = R.id.discountBySelfOrdering;
      TextView discountBySelfOrdering = ViewBindings.findChildViewById(rootView, id);
      if (discountBySelfOrdering == null) {
        break missingId;
      }

      id = R.id.discountBySelfOrderingBlock;
      LinearLayout discountBySelfOrderingBlock = ViewBindings.findChildViewById(rootView, id);
      if (discountBySelfOrderingBlock == null) {
        break missingId;
      }

      id = R.id.layoutSomethingWrongBlock;
      View layoutSomethingWrongBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSomethingWrongBlock == null) {
        break missingId;
      }
      // The included error section is found as a plain View and handed to
      // AaSomethingWrongBinding.bind, which builds the nested binding stored in
      // layoutSomethingWrongBlock.
      AaSomethingWrongBinding binding_layoutSomethingWrongBlock = AaSomethingWrongBinding.bind(layoutSomethingWrongBlock);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toBack;
      ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
      if (toBack == null) {
        break missingId;
      }

      id = R.id.toRules;
      TextView toRules = ViewBindings.findChildViewById(rootView, id);
      if (toRules == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded. Casting rootView throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new AaShopBonusesBinding((ConstraintLayout) rootView, container,
          discountByItemsContainer, discountByRegistration, discountByRegistrationBlock,
          discountBySelfOrdering, discountBySelfOrderingBlock, binding_layoutSomethingWrongBlock,
          progress, title, toBack, toRules, toolbar);
    }
    // Turns the numeric id saved by the failed step back into its resource name, so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
