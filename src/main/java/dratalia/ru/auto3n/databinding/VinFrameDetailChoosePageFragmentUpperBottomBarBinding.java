/*
 * Binds the vin_frame_detail_choose_page_fragment__upper_bottom_bar layout: a FrameLayout root
 * that doubles as the bar field, a FrameLayout for small buttons and three Buttons (read more,
 * full-width show-all-prices and small show-all-prices). bind resolves the children in a fixed
 * order: small-buttons layout, read more, full-width, then small. It stops at the first one
 * missing and reports its id in a NullPointerException. inflate only produces the view tree and
 * defers to bind, so both entry points give a binding whose fields are all non-null.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class VinFrameDetailChoosePageFragmentUpperBottomBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView; it is not searched for.
   */
  @NonNull
  public final FrameLayout vinFrameDetailChoosePageFragmentUpperBottomBar;

  /**
   * The first lookup in bind; if it fails, none of the three buttons are looked up.
   */
  @NonNull
  public final FrameLayout vinFrameDetailChoosePageFragmentUpperBottomBarLayoutSmallButtons;

  @NonNull
  public final Button vinFrameDetailChoosePageFragmentUpperBottomBarReadMore;

  @NonNull
  public final Button vinFrameDetailChoosePageFragmentUpperBottomBarShowAllPricesFullscreenWidth;

  @NonNull
  public final Button vinFrameDetailChoosePageFragmentUpperBottomBarShowAllPricesSmall;

  private VinFrameDetailChoosePageFragmentUpperBottomBarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout vinFrameDetailChoosePageFragmentUpperBottomBar,
      @NonNull FrameLayout vinFrameDetailChoosePageFragmentUpperBottomBarLayoutSmallButtons,
      @NonNull Button vinFrameDetailChoosePageFragmentUpperBottomBarReadMore,
      @NonNull Button vinFrameDetailChoosePageFragmentUpperBottomBarShowAllPricesFullscreenWidth,
      @NonNull Button vinFrameDetailChoosePageFragmentUpperBottomBarShowAllPricesSmall) {
    this.rootView = rootView;
    this.vinFrameDetailChoosePageFragmentUpperBottomBar = vinFrameDetailChoosePageFragmentUpperBottomBar;
    this.vinFrameDetailChoosePageFragmentUpperBottomBarLayoutSmallButtons = vinFrameDetailChoosePageFragmentUpperBottomBarLayoutSmallButtons;
    this.vinFrameDetailChoosePageFragmentUpperBottomBarReadMore = vinFrameDetailChoosePageFragmentUpperBottomBarReadMore;
    this.vinFrameDetailChoosePageFragmentUpperBottomBarShowAllPricesFullscreenWidth = vinFrameDetailChoosePageFragmentUpperBottomBarShowAllPricesFullscreenWidth;
    this.vinFrameDetailChoosePageFragmentUpperBottomBarShowAllPricesSmall = vinFrameDetailChoosePageFragmentUpperBottomBarShowAllPricesSmall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFrameDetailChoosePageFragmentUpperBottomBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFrameDetailChoosePageFragmentUpperBottomBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vin_frame_detail_choose_page_fragment__upper_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFrameDetailChoosePageFragmentUpperBottomBarBinding bind(
      @NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Taken by cast before the first id is assigned, so a root that is not a FrameLayout throws
      // ClassCastException before any lookup.
      FrameLayout vinFrameDetailChoosePageFragmentUpperBottomBar = (FrameLayout) rootView;

      id = R.id.vin_frame_detail_choose_page_fragment__upper_bottom_bar__layout_small_buttons;
      FrameLayout vinFrameDetailChoosePageFragmentUpperBottomBarLayoutSmallButtons = ViewBindings.findChildViewById(rootView, id);
      if (vinFrameDetailChoosePageFragmentUpperBottomBarLayoutSmallButtons == null) {
        break missingId;
      }

      // Each lookup overwrites id before searching, so the error below names the child that
      // failed. For example, if read more and the small button are both absent, only read more is
      // reported.
      id = R.id.vin_frame_detail_choose_page_fragment__upper_bottom_bar__read_more;
      Button vinFrameDetailChoosePageFragmentUpperBottomBarReadMore = ViewBindings.findChildViewById(rootView, id);
      if (vinFrameDetailChoosePageFragmentUpperBottomBarReadMore == null) {
        break missingId;
      }

      // Both show-all-prices buttons are required: the binding is refused if either the full-width
      // or the small variant is missing from the layout.
      id = R.id.vin_frame_detail_choose_page_fragment__upper_bottom_bar__show_all_prices_fullscreen_width;
      Button vinFrameDetailChoosePageFragmentUpperBottomBarShowAllPricesFullscreenWidth = ViewBindings.findChildViewById(rootView, id);
      if (vinFrameDetailChoosePageFragmentUpperBottomBarShowAllPricesFullscreenWidth == null) {
        break missingId;
      }

      id = R.id.vin_frame_detail_choose_page_fragment__upper_bottom_bar__show_all_prices_small;
      Button vinFrameDetailChoosePageFragmentUpperBottomBarShowAllPricesSmall = ViewBindings.findChildViewById(rootView, id);
      if (vinFrameDetailChoosePageFragmentUpperBottomBarShowAllPricesSmall == null) {
        break missingId;
      }

      // rootView appears twice in this call, as the root and as the bar field.
      return new VinFrameDetailChoosePageFragmentUpperBottomBarBinding((FrameLayout) rootView,
          vinFrameDetailChoosePageFragmentUpperBottomBar, vinFrameDetailChoosePageFragmentUpperBottomBarLayoutSmallButtons,
          vinFrameDetailChoosePageFragmentUpperBottomBarReadMore, vinFrameDetailChoosePageFragmentUpperBottomBarShowAllPricesFullscreenWidth,
          vinFrameDetailChoosePageFragmentUpperBottomBarShowAllPricesSmall);
    }
    // id can only be one of the four child ids here, since the root cast either succeeds or throws
    // before any break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
