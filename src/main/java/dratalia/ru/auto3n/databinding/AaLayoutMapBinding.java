/*
 * Binds the aa_layout_map screen: a CoordinatorLayout root holding two Buttons, a Google Maps
 * MapView and eight included blocks, each wrapped in its own binding class. bind looks up each
 * child in order. For an included block, it finds the block's root view by id and passes it to
 * that class's bind. Only when all lookups succeed does it build the holder; the first missing id
 * ends the walk with a NullPointerException naming it. inflate builds the tree and routes through
 * the same bind, so both paths share these checks.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import dratalia.ru.auto3n.R;

public final class AaLayoutMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionAsRegistration;

  @NonNull
  public final Button actionContinue;

  /**
   * A binding object for the included block, built by passing the found view to
   * AaComponentActionBinding.bind; the block's views are reached through it.
   */
  @NonNull
  public final AaComponentActionBinding layoutComponentActionBlock;

  @NonNull
  public final AaComponentProgressCircleBinding layoutComponentProgressCircleBlock;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final CoordinatorLayout layoutMap;

  @NonNull
  public final AaLayoutMapNavigationBinding layoutMapNavigationBlock;

  @NonNull
  public final AaSheetChildBinding layoutSheetChildBlock;

  @NonNull
  public final AaSheetListBinding layoutSheetListBlock;

  @NonNull
  public final AaSomethingWrongPageBinding layoutSomethingWrongBlock;

  @NonNull
  public final AaLayoutToolbar1vBinding layoutToolbar1vBlock;

  @NonNull
  public final AaLayoutToolbar2vBinding layoutToolbar2vBlock;

  /**
   * This holder only locates the MapView and makes none of the lifecycle calls such as onCreate
   * that a MapView relies on.
   */
  @NonNull
  public final MapView map;

  private AaLayoutMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionAsRegistration, @NonNull Button actionContinue,
      @NonNull AaComponentActionBinding layoutComponentActionBlock,
      @NonNull AaComponentProgressCircleBinding layoutComponentProgressCircleBlock,
      @NonNull CoordinatorLayout layoutMap,
      @NonNull AaLayoutMapNavigationBinding layoutMapNavigationBlock,
      @NonNull AaSheetChildBinding layoutSheetChildBlock,
      @NonNull AaSheetListBinding layoutSheetListBlock,
      @NonNull AaSomethingWrongPageBinding layoutSomethingWrongBlock,
      @NonNull AaLayoutToolbar1vBinding layoutToolbar1vBlock,
      @NonNull AaLayoutToolbar2vBinding layoutToolbar2vBlock, @NonNull MapView map) {
    this.rootView = rootView;
    this.actionAsRegistration = actionAsRegistration;
    this.actionContinue = actionContinue;
    this.layoutComponentActionBlock = layoutComponentActionBlock;
    this.layoutComponentProgressCircleBlock = layoutComponentProgressCircleBlock;
    this.layoutMap = layoutMap;
    this.layoutMapNavigationBlock = layoutMapNavigationBlock;
    this.layoutSheetChildBlock = layoutSheetChildBlock;
    this.layoutSheetListBlock = layoutSheetListBlock;
    this.layoutSomethingWrongBlock = layoutSomethingWrongBlock;
    this.layoutToolbar1vBlock = layoutToolbar1vBlock;
    this.layoutToolbar2vBlock = layoutToolbar2vBlock;
    this.map = map;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaLayoutMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaLayoutMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the CoordinatorLayout root itself. Attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.aa_layout_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaLayoutMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // One id variable tracks the current lookup, so the shared error path after the block can name
    // whichever view was missing. For example, if both toolbars are found but map is not, the
    // message names map.
    missingId: {
      id = R.id.actionAsRegistration;
      Button actionAsRegistration = ViewBindings.findChildViewById(rootView, id);
      if (actionAsRegistration == null) {
        break missingId;
      }

      id = R.id.actionContinue;
      Button actionContinue = ViewBindings.findChildViewById(rootView, id);
      if (actionContinue == null) {
        break missingId;
      }

      id = R.id.layoutComponentActionBlock;
      // Found as a plain View, since only its presence is checked here; it is handed to the nested
      // binding below.
      View layoutComponentActionBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutComponentActionBlock == null) {
        break missingId;
      }
      // Runs the included block's own bind on the found view before any later lookup. Anything
      // that call throws stops the outer bind too.
      AaComponentActionBinding binding_layoutComponentActionBlock = AaComponentActionBinding.bind(layoutComponentActionBlock);

      id = R.id.layoutComponentProgressCircleBlock;
      View layoutComponentProgressCircleBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutComponentProgressCircleBlock == null) {
        break missingId;
      }
      AaComponentProgressCircleBinding binding_layoutComponentProgressCircleBlock = AaComponentProgressCircleBinding.bind(layoutComponentProgressCircleBlock);

      // The root is reused as layoutMap with no lookup, so this step never reaches the error path.
      CoordinatorLayout layoutMap = (CoordinatorLayout) rootView;

      id = R.id.layoutMapNavigationBlock;
      View layoutMapNavigationBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapNavigationBlock == null) {
        break missingId;
      }
      AaLayoutMapNavigationBinding binding_layoutMapNavigationBlock = AaLayoutMapNavigationBinding.bind(layoutMapNavigationBlock);

      id = R.id.layoutSheetChildBlock;
      View layoutSheetChildBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheetChildBlock == null) {
        break missingId;
      }
      AaSheetChildBinding binding_layoutSheetChildBlock = AaSheetChildBinding.bind(layoutSheetChildBlock);

      id = R.id.layoutSheetListBlock;
      View layoutSheetListBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheetListBlock == null) {
        break missingId;
      }
      AaSheetListBinding binding_layoutSheetListBlock = AaSheetListBinding.bind(layoutSheetListBlock);

      id = R.id.layoutSomethingWrongBlock;
      View layoutSomethingWrongBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSomethingWrongBlock == null) {
        break missingId;
      }
      AaSomethingWrongPageBinding binding_layoutSomethingWrongBlock = AaSomethingWrongPageBinding.bind(layoutSomethingWrongBlock);

      id = R.id.layoutToolbar1vBlock;
      View layoutToolbar1vBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar1vBlock == null) {
        break missingId;
      }
      AaLayoutToolbar1vBinding binding_layoutToolbar1vBlock = AaLayoutToolbar1vBinding.bind(layoutToolbar1vBlock);

      id = R.id.layoutToolbar2vBlock;
      View layoutToolbar2vBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar2vBlock == null) {
        break missingId;
      }
      AaLayoutToolbar2vBinding binding_layoutToolbar2vBlock = AaLayoutToolbar2vBinding.bind(layoutToolbar2vBlock);

      id = R.id.map;
      // The MapView lookup runs last, after all eight included blocks have been bound.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // The root is passed both as rootView and as layoutMap, so getRoot() and the layoutMap field
      // return the same CoordinatorLayout.
      return new AaLayoutMapBinding((CoordinatorLayout) rootView, actionAsRegistration, actionContinue,
          binding_layoutComponentActionBlock, binding_layoutComponentProgressCircleBlock, layoutMap,
          binding_layoutMapNavigationBlock, binding_layoutSheetChildBlock, binding_layoutSheetListBlock,
          binding_layoutSomethingWrongBlock, binding_layoutToolbar1vBlock, binding_layoutToolbar2vBlock,
          map);
    }
    // Reached only through a break; id holds the last lookup attempted, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
