/*
 * Binds a LinearLayout root holding two buttons, a radio button, an image, a card and two text
 * views to typed fields. Callers either inflate R.layout.view_vin_request_v3_selected_catalog
 * through one of the inflate overloads, both of which end in bind, or hand an existing root
 * straight to bind. bind looks up every child once and the object only keeps those references.
 * Later access therefore needs no lookups, and a layout lacking any of the seven ids fails at bind
 * time rather than on first use.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewVinRequestV3SelectedCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button idChangeModificationBtn;

  @NonNull
  public final RadioButton idCheckMark;

  @NonNull
  public final ImageView idPreview;

  @NonNull
  public final Button idVinRequestV3SelectedCarAddVinFrame;

  @NonNull
  public final CardView idVinRequestV3SelectedCarImageLayout;

  @NonNull
  public final TextView idVinRequestV3SelectedCarName;

  @NonNull
  public final TextView idVinRequestV3SelectedCarVinFrame;

  /**
   * Private, so every instance comes from bind, which has already confirmed all seven views are
   * non-null.
   */
  private ViewVinRequestV3SelectedCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull Button idChangeModificationBtn, @NonNull RadioButton idCheckMark,
      @NonNull ImageView idPreview, @NonNull Button idVinRequestV3SelectedCarAddVinFrame,
      @NonNull CardView idVinRequestV3SelectedCarImageLayout,
      @NonNull TextView idVinRequestV3SelectedCarName,
      @NonNull TextView idVinRequestV3SelectedCarVinFrame) {
    this.rootView = rootView;
    this.idChangeModificationBtn = idChangeModificationBtn;
    this.idCheckMark = idCheckMark;
    this.idPreview = idPreview;
    this.idVinRequestV3SelectedCarAddVinFrame = idVinRequestV3SelectedCarAddVinFrame;
    this.idVinRequestV3SelectedCarImageLayout = idVinRequestV3SelectedCarImageLayout;
    this.idVinRequestV3SelectedCarName = idVinRequestV3SelectedCarName;
    this.idVinRequestV3SelectedCarVinFrame = idVinRequestV3SelectedCarVinFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinRequestV3SelectedCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so no parent supplies layout params and the
    // caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinRequestV3SelectedCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachment is refused, so the inflater can build layout params
    // from the parent. Attaching by hand below means bind receives the inflated root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.view_vin_request_v3_selected_catalog, parent, false);
    if (attachToParent) {
      // attachToParent may only be true when a parent is given, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinRequestV3SelectedCatalogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view not found.
    int id;
    // id is set before each lookup, so a break carries the id of the first absent view out of the
    // block. For example, if the modification button resolves but id_check_mark is absent, id
    // holds R.id.id_check_mark and the remaining five lookups never run.
    missingId: {
      id = R.id.id_change_modification_btn;
      // ViewBindings.findChildViewById searches the root's children and returns null when no view
      // carries the id.
      Button idChangeModificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (idChangeModificationBtn == null) {
        break missingId;
      }

      id = R.id.id_check_mark;
      RadioButton idCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (idCheckMark == null) {
        break missingId;
      }

      id = R.id.id_preview;
      ImageView idPreview = ViewBindings.findChildViewById(rootView, id);
      if (idPreview == null) {
        break missingId;
      }

      id = R.id.id_vin_request_v3_selected_car__add_vin_frame;
      Button idVinRequestV3SelectedCarAddVinFrame = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3SelectedCarAddVinFrame == null) {
        break missingId;
      }

      id = R.id.id_vin_request_v3_selected_car__image_layout;
      CardView idVinRequestV3SelectedCarImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3SelectedCarImageLayout == null) {
        break missingId;
      }

      id = R.id.id_vin_request_v3_selected_car__name;
      TextView idVinRequestV3SelectedCarName = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3SelectedCarName == null) {
        break missingId;
      }

      id = R.id.id_vin_request_v3_selected_car__vin_frame;
      TextView idVinRequestV3SelectedCarVinFrame = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3SelectedCarVinFrame == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ViewVinRequestV3SelectedCatalogBinding((LinearLayout) rootView,
          idChangeModificationBtn, idCheckMark, idPreview, idVinRequestV3SelectedCarAddVinFrame,
          idVinRequestV3SelectedCarImageLayout, idVinRequestV3SelectedCarName,
          idVinRequestV3SelectedCarVinFrame);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the absent view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
