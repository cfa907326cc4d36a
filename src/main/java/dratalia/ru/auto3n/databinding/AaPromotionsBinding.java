/*
 * Binds R.layout.aa_promotions under a ConstraintLayout root. It holds a RecyclerView, a
 * ProgressBar and two included layouts, which are kept as their own binding objects rather than as
 * raw views. bind looks up each child by id in a fixed order. For an include, it finds the
 * include's root here and at once hands it to that layout's own bind, so the nested layout is
 * bound within this same call.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaPromotionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView container;

  /**
   * A nested binding, not a view; its views are reached through that binding's fields.
   */
  @NonNull
  public final LayoutNoPromotionsBinding layoutNoPromotionsBlock;

  @NonNull
  public final ProgressBar progress;

  /**
   * Also a nested binding, built from the view whose id is toolbar, so that id must belong to a
   * layout matching AaToolbarWithFilterBinding.
   */
  @NonNull
  public final AaToolbarWithFilterBinding toolbar;

  private AaPromotionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView container,
      @NonNull LayoutNoPromotionsBinding layoutNoPromotionsBlock, @NonNull ProgressBar progress,
      @NonNull AaToolbarWithFilterBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.layoutNoPromotionsBlock = layoutNoPromotionsBlock;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches to parent only through addView and only when attachToParent is true, so parent must
   * be non-null then. Otherwise parent only supplies layout params.
   */
  @NonNull
  public static AaPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaPromotionsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutNoPromotionsBlock;
      // Fetched as a plain View because its concrete type is left to
      // LayoutNoPromotionsBinding.bind, not checked here.
      View layoutNoPromotionsBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoPromotionsBlock == null) {
        break missingId;
      }
      // Runs before progress and toolbar are looked up, so whatever the nested bind does with its
      // own views happens before those lookups.
      LayoutNoPromotionsBinding binding_layoutNoPromotionsBlock = LayoutNoPromotionsBinding.bind(layoutNoPromotionsBlock);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as the no-promotions block: a null here is reported by this method, while the
      // views inside the toolbar are resolved by AaToolbarWithFilterBinding.bind.
      AaToolbarWithFilterBinding binding_toolbar = AaToolbarWithFilterBinding.bind(toolbar);

      return new AaPromotionsBinding((ConstraintLayout) rootView, container,
          binding_layoutNoPromotionsBlock, progress, binding_toolbar);
    }
    // Only ids checked directly in this method reach here. For example, a missing progress yields
    // a message ending in "id/progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
