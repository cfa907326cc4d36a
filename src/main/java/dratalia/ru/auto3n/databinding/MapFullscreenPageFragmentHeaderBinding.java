/*
 * Binds the fullscreen map header layout, whose root is a RelativeLayout, to typed fields for its
 * filter frame, address and header texts, close and filter buttons, filter-change marker and
 * settlement text. inflate creates the view tree and passes its root to bind, and bind can also be
 * called on an existing view built from this layout. bind looks up seven children by id in a fixed
 * order and then builds the binding through the private constructor. If any child is absent, it
 * throws instead of returning a partly filled binding.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class MapFullscreenPageFragmentHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout idFilterLayout;

  /**
   * This field aliases rootView, because the header card id sits on the root itself; it is taken
   * by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout idHeaderCard;

  @NonNull
  public final TextView idMapFullscreenChosenAddressText;

  @NonNull
  public final ImageButton idMapFullscreenCloseButton;

  @NonNull
  public final ImageButton idMapFullscreenFilterButton;

  /**
   * Every lookup is typed by the field's declared class, so this id must resolve to an ImageView
   * or a subclass in the layout.
   */
  @NonNull
  public final ImageView idMapFullscreenFiltersWereModifiedMarker;

  @NonNull
  public final TextView idMapFullscreenHeaderText;

  @NonNull
  public final TextView idMapFullscreenSettlementSelection;

  private MapFullscreenPageFragmentHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout idFilterLayout, @NonNull RelativeLayout idHeaderCard,
      @NonNull TextView idMapFullscreenChosenAddressText,
      @NonNull ImageButton idMapFullscreenCloseButton,
      @NonNull ImageButton idMapFullscreenFilterButton,
      @NonNull ImageView idMapFullscreenFiltersWereModifiedMarker,
      @NonNull TextView idMapFullscreenHeaderText,
      @NonNull TextView idMapFullscreenSettlementSelection) {
    this.rootView = rootView;
    this.idFilterLayout = idFilterLayout;
    this.idHeaderCard = idHeaderCard;
    this.idMapFullscreenChosenAddressText = idMapFullscreenChosenAddressText;
    this.idMapFullscreenCloseButton = idMapFullscreenCloseButton;
    this.idMapFullscreenFilterButton = idMapFullscreenFilterButton;
    this.idMapFullscreenFiltersWereModifiedMarker = idMapFullscreenFiltersWereModifiedMarker;
    this.idMapFullscreenHeaderText = idMapFullscreenHeaderText;
    this.idMapFullscreenSettlementSelection = idMapFullscreenSettlementSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFullscreenPageFragmentHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload is for cases where the header will be added to a container later or by other
    // code.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFullscreenPageFragmentHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false makes inflate return the header root itself.
    // The optional parent only shapes the layout params, and addView below attaches it when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.map_fullscreen_page_fragment__header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFullscreenPageFragmentHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // The lookups run in order, filter layout first and settlement selection last. Each one
    // overwrites id first, so when the block breaks out, id names the view that was missing.
    missingId: {
      id = R.id.id__filter_layout;
      FrameLayout idFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (idFilterLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. A layout with another root type fails here
      // with ClassCastException rather than with the missing-view error.
      RelativeLayout idHeaderCard = (RelativeLayout) rootView;

      id = R.id.id__map_fullscreen__chosen_address_text;
      TextView idMapFullscreenChosenAddressText = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenChosenAddressText == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen__close_button;
      ImageButton idMapFullscreenCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenCloseButton == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen__filter_button;
      ImageButton idMapFullscreenFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenFilterButton == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen_filters_were_modified_marker;
      ImageView idMapFullscreenFiltersWereModifiedMarker = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenFiltersWereModifiedMarker == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen__header_text;
      TextView idMapFullscreenHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenHeaderText == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen__settlement_selection;
      TextView idMapFullscreenSettlementSelection = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenSettlementSelection == null) {
        break missingId;
      }

      return new MapFullscreenPageFragmentHeaderBinding((RelativeLayout) rootView, idFilterLayout,
          idHeaderCard, idMapFullscreenChosenAddressText, idMapFullscreenCloseButton,
          idMapFullscreenFilterButton, idMapFullscreenFiltersWereModifiedMarker,
          idMapFullscreenHeaderText, idMapFullscreenSettlementSelection);
    }
    // For example, if both the filter button and the header text were absent, only the filter
    // button's name is reported, since its lookup comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
