/*
 * Binds layout aa_sheet_child, a CardView root holding a RecyclerView and a toolbar view. inflate
 * builds and optionally attaches the tree. bind then finds the list by id, treats the root as
 * layoutSheetChild, and wraps the toolbar view in its own AaLayoutToolbar3vBinding. A missing id
 * aborts with a NullPointerException naming it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaSheetChildBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final CardView layoutSheetChild;

  /**
   * Nested binding, so the toolbar's own views are reached through this field.
   */
  @NonNull
  public final AaLayoutToolbar3vBinding layoutToolbar3vBlock;

  private AaSheetChildBinding(@NonNull CardView rootView, @NonNull RecyclerView container,
      @NonNull CardView layoutSheetChild,
      @NonNull AaLayoutToolbar3vBinding layoutToolbar3vBlock) {
    this.rootView = rootView;
    this.container = container;
    this.layoutSheetChild = layoutSheetChild;
    this.layoutToolbar3vBlock = layoutToolbar3vBlock;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaSheetChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaSheetChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root reaches bind; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.aa_sheet_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaSheetChildBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Assigning id inside the argument sets it before the lookup, so a miss here reports
      // container.
      RecyclerView container = ViewBindings.findChildViewById(rootView, id = R.id.container);
      if (container == null) {
        break missingId;
      }

      // The root itself, so this field and getRoot return the same CardView; a non-CardView root
      // throws ClassCastException here, before the toolbar lookup.
      CardView layoutSheetChild = (CardView) rootView;

      View layoutToolbar3vBlock = ViewBindings.findChildViewById(rootView, id = R.id.layoutToolbar3vBlock);
      if (layoutToolbar3vBlock == null) {
        break missingId;
      }
      // Only the outer view is checked here; anything AaLayoutToolbar3vBinding.bind throws passes
      // straight out, since nothing catches it.
      AaLayoutToolbar3vBinding binding_layoutToolbar3vBlock = AaLayoutToolbar3vBinding.bind(layoutToolbar3vBlock);

      return new AaSheetChildBinding((CardView) rootView, container, layoutSheetChild,
          binding_layoutToolbar3vBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
