/*
 * Binds the service office header card, with a CardView root, to typed fields for its back button,
 * header text and subhead text. inflate builds the view tree and passes the root to bind, and bind
 * also accepts any view already inflated from this layout. bind casts the root first, then
 * resolves the three children in a fixed order, and the private constructor is reached only after
 * every lookup succeeds. The first child that cannot be found becomes the subject of a
 * NullPointerException carrying its resource name.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class MapFullscreenPageFragmentServiceOfficeHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This field refers to the same CardView as rootView, because the header card id belongs to the
   * layout's root.
   */
  @NonNull
  public final CardView idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetHeaderCard;

  /**
   * The back button, header text and subhead text are the only views bind looks up.
   */
  @NonNull
  public final ImageButton idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetHeaderCardBackButton;

  @NonNull
  public final TextView idMapFullscreenPageFragmentServiceOfficesBottomSheetHeaderCardHeaderText;

  @NonNull
  public final TextView idMapFullscreenPageFragmentServiceOfficesBottomSheetHeaderCardSubheadText;

  private MapFullscreenPageFragmentServiceOfficeHeaderBinding(@NonNull CardView rootView,
      @NonNull CardView idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetHeaderCard,
      @NonNull ImageButton idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetHeaderCardBackButton,
      @NonNull TextView idMapFullscreenPageFragmentServiceOfficesBottomSheetHeaderCardHeaderText,
      @NonNull TextView idMapFullscreenPageFragmentServiceOfficesBottomSheetHeaderCardSubheadText) {
    this.rootView = rootView;
    this.idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetHeaderCard = idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetHeaderCard;
    this.idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetHeaderCardBackButton = idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetHeaderCardBackButton;
    this.idMapFullscreenPageFragmentServiceOfficesBottomSheetHeaderCardHeaderText = idMapFullscreenPageFragmentServiceOfficesBottomSheetHeaderCardHeaderText;
    this.idMapFullscreenPageFragmentServiceOfficesBottomSheetHeaderCardSubheadText = idMapFullscreenPageFragmentServiceOfficesBottomSheetHeaderCardSubheadText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFullscreenPageFragmentServiceOfficeHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload inflates detached, with no parent to resolve the root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFullscreenPageFragmentServiceOfficeHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the card itself. When attachToParent is
    // true, the card is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.map_fullscreen_page_fragment__service_office__header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFullscreenPageFragmentServiceOfficeHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Each lookup assigns id before searching, so the error path below reads whichever id failed
    // last.
    missingId: {
      // The cast runs before any child lookup, so a root that is not a CardView throws
      // ClassCastException even when all three children exist.
      CardView idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetHeaderCard = (CardView) rootView;

      // The child ids mix the singular "service_office_info" prefix with the plural
      // "service_offices" prefix, and each must match the layout exactly or its lookup returns
      // null.
      id = R.id.id__map_fullscreen_page_fragment__service_office_info_bottom_sheet__header_card__back_button;
      ImageButton idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetHeaderCardBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetHeaderCardBackButton == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen_page_fragment__service_offices_bottom_sheet__header_card__header_text;
      TextView idMapFullscreenPageFragmentServiceOfficesBottomSheetHeaderCardHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenPageFragmentServiceOfficesBottomSheetHeaderCardHeaderText == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen_page_fragment__service_offices_bottom_sheet__header_card__subhead_text;
      TextView idMapFullscreenPageFragmentServiceOfficesBottomSheetHeaderCardSubheadText = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenPageFragmentServiceOfficesBottomSheetHeaderCardSubheadText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as the header card field.
      return new MapFullscreenPageFragmentServiceOfficeHeaderBinding((CardView) rootView,
          idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetHeaderCard,
          idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetHeaderCardBackButton,
          idMapFullscreenPageFragmentServiceOfficesBottomSheetHeaderCardHeaderText,
          idMapFullscreenPageFragmentServiceOfficesBottomSheetHeaderCardSubheadText);
    }
    // For example, a layout missing only the subhead text passes the first two checks and then
    // reports the subhead text's resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
