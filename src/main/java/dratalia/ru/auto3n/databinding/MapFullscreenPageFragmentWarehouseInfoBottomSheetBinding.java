/*
 * Binds the warehouse info bottom sheet, a LinearLayout root, to typed fields for its back button,
 * header card, office-selected text, list container and warehouse name. inflate creates the view
 * tree and passes the root to bind, and bind also works on a view already built from this layout.
 * bind resolves each child by id once, in a fixed order, and throws on the first missing one. The
 * private constructor is reached only when all five lookups succeed.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public final class MapFullscreenPageFragmentWarehouseInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton idBackButton;

  /**
   * This is the same LinearLayout as rootView, since the bottom sheet id is on the layout's root.
   */
  @NonNull
  public final LinearLayout idMapFullscreenPageFragmentWarehouseInfoBottomSheet;

  /**
   * The header card must be a ConstraintLayout, because the lookup result is typed by this field's
   * class.
   */
  @NonNull
  public final ConstraintLayout idMapFullscreenPageFragmentWarehouseInfoBottomSheetHeaderCard;

  @NonNull
  public final TextView idOfficeSelectedText;

  /**
   * This list container is typed as LRVContainerTwoBottomBars, so the view found under
   * id_recycler_view must be an instance of that class.
   */
  @NonNull
  public final LRVContainerTwoBottomBars idRecyclerView;

  @NonNull
  public final TextView idWarehouseName;

  private MapFullscreenPageFragmentWarehouseInfoBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton idBackButton,
      @NonNull LinearLayout idMapFullscreenPageFragmentWarehouseInfoBottomSheet,
      @NonNull ConstraintLayout idMapFullscreenPageFragmentWarehouseInfoBottomSheetHeaderCard,
      @NonNull TextView idOfficeSelectedText, @NonNull LRVContainerTwoBottomBars idRecyclerView,
      @NonNull TextView idWarehouseName) {
    this.rootView = rootView;
    this.idBackButton = idBackButton;
    this.idMapFullscreenPageFragmentWarehouseInfoBottomSheet = idMapFullscreenPageFragmentWarehouseInfoBottomSheet;
    this.idMapFullscreenPageFragmentWarehouseInfoBottomSheetHeaderCard = idMapFullscreenPageFragmentWarehouseInfoBottomSheetHeaderCard;
    this.idOfficeSelectedText = idOfficeSelectedText;
    this.idRecyclerView = idRecyclerView;
    this.idWarehouseName = idWarehouseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFullscreenPageFragmentWarehouseInfoBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload inflates detached, with no parent to resolve the root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFullscreenPageFragmentWarehouseInfoBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the bottom sheet root. When attachToParent is true,
    // addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.map_fullscreen_page_fragment__warehouse_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFullscreenPageFragmentWarehouseInfoBottomSheetBinding bind(
      @NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // id is reassigned before every lookup, so breaking out leaves it set to the child that was
    // not found.
    missingId: {
      id = R.id.id_back_button;
      ImageButton idBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idBackButton == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. It runs only after the back button lookup succeeds, so
      // a missing back button is reported first.
      LinearLayout idMapFullscreenPageFragmentWarehouseInfoBottomSheet = (LinearLayout) rootView;

      id = R.id.id__map_fullscreen_page_fragment__warehouse_info_bottom_sheet__header_card;
      ConstraintLayout idMapFullscreenPageFragmentWarehouseInfoBottomSheetHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenPageFragmentWarehouseInfoBottomSheetHeaderCard == null) {
        break missingId;
      }

      id = R.id.id__office_selected_text;
      TextView idOfficeSelectedText = ViewBindings.findChildViewById(rootView, id);
      if (idOfficeSelectedText == null) {
        break missingId;
      }

      id = R.id.id_recycler_view;
      LRVContainerTwoBottomBars idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      id = R.id.id__warehouse_name;
      TextView idWarehouseName = ViewBindings.findChildViewById(rootView, id);
      if (idWarehouseName == null) {
        break missingId;
      }

      // The root appears twice: as rootView for getRoot and as the bottom sheet field.
      return new MapFullscreenPageFragmentWarehouseInfoBottomSheetBinding((LinearLayout) rootView,
          idBackButton, idMapFullscreenPageFragmentWarehouseInfoBottomSheet,
          idMapFullscreenPageFragmentWarehouseInfoBottomSheetHeaderCard, idOfficeSelectedText,
          idRecyclerView, idWarehouseName);
    }
    // For example, if the warehouse name is the only missing child, all earlier checks pass and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
