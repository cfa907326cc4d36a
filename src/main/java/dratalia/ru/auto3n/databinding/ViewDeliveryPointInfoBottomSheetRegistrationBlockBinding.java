/*
 * Binds a LinearLayout block holding two buttons, a company name text view and a warning text
 * view. Callers get it through inflate, which builds the tree and hands it to bind, or by calling
 * bind on an existing view. bind resolves the four children in declaration order (change-office
 * button, company name, warning text, show-offices button) and throws for the first one not found,
 * naming its resource ID. All four fields are set once in the private constructor and cannot be
 * replaced afterwards.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewDeliveryPointInfoBottomSheetRegistrationBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the others are final and non-null once construction succeeds, because bind
   * never calls the constructor with a missing view.
   */
  @NonNull
  public final Button idChangeOfficeBtn;

  @NonNull
  public final TextView idCompanyName;

  @NonNull
  public final TextView idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetRegistrationTextWarning;

  @NonNull
  public final Button idShowNOfficesBtn;

  private ViewDeliveryPointInfoBottomSheetRegistrationBlockBinding(@NonNull LinearLayout rootView,
      @NonNull Button idChangeOfficeBtn, @NonNull TextView idCompanyName,
      @NonNull TextView idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetRegistrationTextWarning,
      @NonNull Button idShowNOfficesBtn) {
    this.rootView = rootView;
    this.idChangeOfficeBtn = idChangeOfficeBtn;
    this.idCompanyName = idCompanyName;
    this.idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetRegistrationTextWarning = idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetRegistrationTextWarning;
    this.idShowNOfficesBtn = idShowNOfficesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetRegistrationBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetRegistrationBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view__delivery_point_info_bottom_sheet__registration_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetRegistrationBlockBinding bind(
      @NonNull View rootView) {
    int id;
    // This block holds four sequential checks. Any break skips the return and falls through to the
    // exception with id still set to the failing child.
    missingId: {
      id = R.id.id__change_office_btn;
      Button idChangeOfficeBtn = ViewBindings.findChildViewById(rootView, id);
      if (idChangeOfficeBtn == null) {
        break missingId;
      }

      id = R.id.id__company_name;
      TextView idCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (idCompanyName == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen_page_fragment__service_office_info_bottom_sheet__registration_text_warning;
      TextView idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetRegistrationTextWarning = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetRegistrationTextWarning == null) {
        break missingId;
      }

      // Example: this lookup runs only after the first three were found, so a missing show-offices
      // button is reported only when the other three are present.
      id = R.id.id__show_n_offices_btn;
      Button idShowNOfficesBtn = ViewBindings.findChildViewById(rootView, id);
      if (idShowNOfficesBtn == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup has succeeded, so missing children are
      // reported before a wrong root type.
      return new ViewDeliveryPointInfoBottomSheetRegistrationBlockBinding((LinearLayout) rootView,
          idChangeOfficeBtn, idCompanyName,
          idMapFullscreenPageFragmentServiceOfficeInfoBottomSheetRegistrationTextWarning,
          idShowNOfficesBtn);
    }
    // Converts the failing numeric ID into its resource name so the NullPointerException says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
