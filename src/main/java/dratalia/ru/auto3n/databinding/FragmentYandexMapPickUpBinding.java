/*
 * Binds the pick-up map screen layout. inflate builds the view tree from
 * R.layout.fragment_yandex_map_pick_up, and bind finds each required child by id, hands each
 * included sub-layout to its own binding class, and packs everything into one holder of final
 * fields. The holder's root is a CoordinatorLayout that is also exposed as layoutMap, so getRoot()
 * and layoutMap return the same object. If bind cannot find a required view, it throws a
 * NullPointerException naming that id, so a caller gets either every field set or no binding at
 * all.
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

import com.yandex.mapkit.mapview.MapView;

import dratalia.ru.auto3n.R;

/**
 * The constructor is private, so instances only come from bind, and every public field refers to a
 * view inside the tree under the root that bind received.
 */
public final class FragmentYandexMapPickUpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button bntContinue;

  @NonNull
  public final AaComponentActionBinding layoutComponentActionBlock;

  @NonNull
  public final AaComponentProgressCircleBinding layoutComponentProgressCircleBlock;

  /**
   * bind does not look this up; it assigns the root view itself here, so this is the same object
   * that getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout layoutMap;

  @NonNull
  public final AaLayoutMapNavigationBinding layoutMapNavigationBlock;

  @NonNull
  public final SheetPickUpInfoBinding layoutSheetInfoBlock;

  @NonNull
  public final SheetPickUpListBinding layoutSheetListBlock;

  @NonNull
  public final AaSomethingWrongPageBinding layoutSomethingWrongBlock;

  @NonNull
  public final AaLayoutToolbar1vBinding layoutToolbar1vBlock;

  @NonNull
  public final AaLayoutToolbar2vBinding layoutToolbar2vBlock;

  @NonNull
  public final MapView map;

  private FragmentYandexMapPickUpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button bntContinue, @NonNull AaComponentActionBinding layoutComponentActionBlock,
      @NonNull AaComponentProgressCircleBinding layoutComponentProgressCircleBlock,
      @NonNull CoordinatorLayout layoutMap,
      @NonNull AaLayoutMapNavigationBinding layoutMapNavigationBlock,
      @NonNull SheetPickUpInfoBinding layoutSheetInfoBlock,
      @NonNull SheetPickUpListBinding layoutSheetListBlock,
      @NonNull AaSomethingWrongPageBinding layoutSomethingWrongBlock,
      @NonNull AaLayoutToolbar1vBinding layoutToolbar1vBlock,
      @NonNull AaLayoutToolbar2vBinding layoutToolbar2vBlock, @NonNull MapView map) {
    this.rootView = rootView;
    this.bntContinue = bntContinue;
    this.layoutComponentActionBlock = layoutComponentActionBlock;
    this.layoutComponentProgressCircleBlock = layoutComponentProgressCircleBlock;
    this.layoutMap = layoutMap;
    this.layoutMapNavigationBlock = layoutMapNavigationBlock;
    this.layoutSheetInfoBlock = layoutSheetInfoBlock;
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

  /**
   * Without a parent, the layout_ attributes on the XML root have no ViewGroup to resolve against,
   * so the caller has to set layout params when it adds the view.
   */
  @NonNull
  public static FragmentYandexMapPickUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYandexMapPickUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params. When
    // attachToParent is true the view is added just below, so parent must then be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_yandex_map_pick_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws while the view is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentYandexMapPickUpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the error code,
    // with id still holding the id that failed. Lookups run in this order, so only the first
    // missing view is reported. Example: if bnt_continue exists but layoutComponentActionBlock
    // does not, the break leaves id = R.id.layoutComponentActionBlock and none of the later ids is
    // searched.
    missingId: {
      id = R.id.bnt_continue;
      Button bntContinue = ViewBindings.findChildViewById(rootView, id);
      if (bntContinue == null) {
        break missingId;
      }

      id = R.id.layoutComponentActionBlock;
      View layoutComponentActionBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutComponentActionBlock == null) {
        break missingId;
      }
      // An included layout is found as a plain View and then passed to the bind of that layout's
      // own binding class.
      AaComponentActionBinding binding_layoutComponentActionBlock = AaComponentActionBinding.bind(layoutComponentActionBlock);

      id = R.id.layoutComponentProgressCircleBlock;
      View layoutComponentProgressCircleBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutComponentProgressCircleBlock == null) {
        break missingId;
      }
      AaComponentProgressCircleBinding binding_layoutComponentProgressCircleBlock = AaComponentProgressCircleBinding.bind(layoutComponentProgressCircleBlock);

      // The root is not looked up but cast directly. This throws ClassCastException if the
      // inflated root is not a CoordinatorLayout, before any later id is checked.
      CoordinatorLayout layoutMap = (CoordinatorLayout) rootView;

      id = R.id.layoutMapNavigationBlock;
      View layoutMapNavigationBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapNavigationBlock == null) {
        break missingId;
      }
      AaLayoutMapNavigationBinding binding_layoutMapNavigationBlock = AaLayoutMapNavigationBinding.bind(layoutMapNavigationBlock);

      id = R.id.layoutSheetInfoBlock;
      View layoutSheetInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheetInfoBlock == null) {
        break missingId;
      }
      SheetPickUpInfoBinding binding_layoutSheetInfoBlock = SheetPickUpInfoBinding.bind(layoutSheetInfoBlock);

      id = R.id.layoutSheetListBlock;
      View layoutSheetListBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheetListBlock == null) {
        break missingId;
      }
      SheetPickUpListBinding binding_layoutSheetListBlock = SheetPickUpListBinding.bind(layoutSheetListBlock);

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
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; both casts give the same object
      // as layoutMap.
      return new FragmentYandexMapPickUpBinding((CoordinatorLayout) rootView, bntContinue,
          binding_layoutComponentActionBlock, binding_layoutComponentProgressCircleBlock,
          layoutMap, binding_layoutMapNavigationBlock, binding_layoutSheetInfoBlock,
          binding_layoutSheetListBlock, binding_layoutSomethingWrongBlock,
          binding_layoutToolbar1vBlock, binding_layoutToolbar2vBlock, map);
    }
    // Control arrives here only after a break, with id set to the lookup that failed. The label
    // and this String can share the name missingId because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
