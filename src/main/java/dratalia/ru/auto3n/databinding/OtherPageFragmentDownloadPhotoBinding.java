/*
 * Binds the download-photo settings layout, rooted in a LinearLayout, to typed references for
 * three radio buttons, a switch and a radio group. Callers can use either inflate overload, which
 * always ends in bind, or call bind on a view they already hold. bind looks up each of the five
 * views by id under the root. It builds an instance only when every one is found; otherwise it
 * throws and names the first absent id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class OtherPageFragmentDownloadPhotoBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. It is the same view that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton idOtherPageFragmentDownloadPhotoButtonAlways;

  @NonNull
  public final RadioButton idOtherPageFragmentDownloadPhotoButtonNever;

  @NonNull
  public final RadioButton idOtherPageFragmentDownloadPhotoButtonWifiOnly;

  @NonNull
  public final Switch idSwitch;

  @NonNull
  public final RadioGroup radioGroup1;

  private OtherPageFragmentDownloadPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton idOtherPageFragmentDownloadPhotoButtonAlways,
      @NonNull RadioButton idOtherPageFragmentDownloadPhotoButtonNever,
      @NonNull RadioButton idOtherPageFragmentDownloadPhotoButtonWifiOnly,
      @NonNull Switch idSwitch, @NonNull RadioGroup radioGroup1) {
    this.rootView = rootView;
    this.idOtherPageFragmentDownloadPhotoButtonAlways = idOtherPageFragmentDownloadPhotoButtonAlways;
    this.idOtherPageFragmentDownloadPhotoButtonNever = idOtherPageFragmentDownloadPhotoButtonNever;
    this.idOtherPageFragmentDownloadPhotoButtonWifiOnly = idOtherPageFragmentDownloadPhotoButtonWifiOnly;
    this.idSwitch = idSwitch;
    this.radioGroup1 = radioGroup1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for no parent and no attaching. With a null parent, the inflater builds no layout
   * params for the root from a container.
   */
  @NonNull
  public static OtherPageFragmentDownloadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherPageFragmentDownloadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. The view is attached by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.other_page_fragment__download_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherPageFragmentDownloadPhotoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null. The error message needs that id.
    int id;
    // Each null lookup breaks out of this block. That skips the constructor and reaches the error
    // path with id set to the absent view.
    missingId: {
      id = R.id.id__other_page_fragment_download_photo__button_always;
      RadioButton idOtherPageFragmentDownloadPhotoButtonAlways = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentDownloadPhotoButtonAlways == null) {
        break missingId;
      }

      id = R.id.id__other_page_fragment_download_photo__button_never;
      RadioButton idOtherPageFragmentDownloadPhotoButtonNever = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentDownloadPhotoButtonNever == null) {
        break missingId;
      }

      id = R.id.id__other_page_fragment_download_photo__button_wifi_only;
      RadioButton idOtherPageFragmentDownloadPhotoButtonWifiOnly = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentDownloadPhotoButtonWifiOnly == null) {
        break missingId;
      }

      id = R.id.id_switch;
      Switch idSwitch = ViewBindings.findChildViewById(rootView, id);
      if (idSwitch == null) {
        break missingId;
      }

      // Checked last. If both a radio button and this group are absent, only the button's id is
      // reported.
      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Any other type throws ClassCastException
      // instead of the missing-view error.
      return new OtherPageFragmentDownloadPhotoBinding((LinearLayout) rootView,
          idOtherPageFragmentDownloadPhotoButtonAlways, idOtherPageFragmentDownloadPhotoButtonNever,
          idOtherPageFragmentDownloadPhotoButtonWifiOnly, idSwitch, radioGroup1);
    }
    // Turns the numeric id into its resource name, in the form package:id/name (for example
    // …:id/id_switch), so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
