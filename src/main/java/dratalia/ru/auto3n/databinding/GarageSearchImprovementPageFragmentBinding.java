/*
 * Binds the page with the vin-frame text input: a FrameLayout root holding a scrollable container,
 * car title and subtitle text, an input layout with its edit text, a separate error text view and
 * two buttons. inflate creates the tree and delegates to bind, which looks up the eight children
 * in field order and throws NullPointerException naming the first missing one. A returned binding
 * has all eight fields set, and getRoot gives back the root view passed to bind.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LNestedScrollViewNBHidden;

public final class GarageSearchImprovementPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView even though the name says button; bind assigns it to a TextView, so the
   * layout may use any TextView subclass for this id.
   */
  @NonNull
  public final TextView idAddVinFrameBtn;

  @NonNull
  public final TextView idCarTitle;

  @NonNull
  public final LNestedScrollViewNBHidden idScrollableContainer;

  @NonNull
  public final TextView idSubtitle;

  /**
   * The edit text and the TextInputLayout are separate fields, and the error message has its own
   * TextView in idVinFramePageFragmentVinFramePageError, so each can be updated without going
   * through the others.
   */
  @NonNull
  public final AppCompatEditText idVinFrameEditText;

  @NonNull
  public final TextInputLayout idVinFrameInputLayout;

  @NonNull
  public final TextView idVinFramePageFragmentVinFramePageError;

  @NonNull
  public final Button idWhereIsBtn;

  private GarageSearchImprovementPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView idAddVinFrameBtn, @NonNull TextView idCarTitle,
      @NonNull LNestedScrollViewNBHidden idScrollableContainer, @NonNull TextView idSubtitle,
      @NonNull AppCompatEditText idVinFrameEditText,
      @NonNull TextInputLayout idVinFrameInputLayout,
      @NonNull TextView idVinFramePageFragmentVinFramePageError, @NonNull Button idWhereIsBtn) {
    this.rootView = rootView;
    this.idAddVinFrameBtn = idAddVinFrameBtn;
    this.idCarTitle = idCarTitle;
    this.idScrollableContainer = idScrollableContainer;
    this.idSubtitle = idSubtitle;
    this.idVinFrameEditText = idVinFrameEditText;
    this.idVinFrameInputLayout = idVinFrameInputLayout;
    this.idVinFramePageFragmentVinFramePageError = idVinFramePageFragmentVinFramePageError;
    this.idWhereIsBtn = idWhereIsBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarageSearchImprovementPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarageSearchImprovementPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the returned view is the layout root for bind; the parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.garage_search_improvement_page_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarageSearchImprovementPageFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eight lookups in field order; the first null leaves the block with id set to that view, e.g.
    // if the edit text and the where-is button were both missing, id__vin_frame__edit_text is
    // reported.
    missingId: {
      id = R.id.id__add_vin_frame_btn;
      TextView idAddVinFrameBtn = ViewBindings.findChildViewById(rootView, id);
      if (idAddVinFrameBtn == null) {
        break missingId;
      }

      id = R.id.id__car_title;
      TextView idCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (idCarTitle == null) {
        break missingId;
      }

      id = R.id.id__scrollable_container;
      // The scroll container is looked up as a child, so it is distinct from the root, which stays
      // the FrameLayout.
      LNestedScrollViewNBHidden idScrollableContainer = ViewBindings.findChildViewById(rootView, id);
      if (idScrollableContainer == null) {
        break missingId;
      }

      id = R.id.id_subtitle;
      TextView idSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (idSubtitle == null) {
        break missingId;
      }

      id = R.id.id__vin_frame__edit_text;
      AppCompatEditText idVinFrameEditText = ViewBindings.findChildViewById(rootView, id);
      if (idVinFrameEditText == null) {
        break missingId;
      }

      id = R.id.id__vin_frame__input_layout;
      TextInputLayout idVinFrameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (idVinFrameInputLayout == null) {
        break missingId;
      }

      id = R.id.id__vin_frame_page_fragment__vin_frame_page__error;
      TextView idVinFramePageFragmentVinFramePageError = ViewBindings.findChildViewById(rootView, id);
      if (idVinFramePageFragmentVinFramePageError == null) {
        break missingId;
      }

      id = R.id.id_where_is_btn;
      Button idWhereIsBtn = ViewBindings.findChildViewById(rootView, id);
      if (idWhereIsBtn == null) {
        break missingId;
      }

      // The cast demands a FrameLayout root; any other root type throws ClassCastException after
      // all lookups passed.
      return new GarageSearchImprovementPageFragmentBinding((FrameLayout) rootView,
          idAddVinFrameBtn, idCarTitle, idScrollableContainer, idSubtitle, idVinFrameEditText,
          idVinFrameInputLayout, idVinFramePageFragmentVinFramePageError, idWhereIsBtn);
    }
    // A resource name in package:type/entry form makes the message identify the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
