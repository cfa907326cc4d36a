/*
 * Binds the detail-info header layout,
 * R.layout.details_scheme_favorite_page_fragment__header_detail_info, to typed fields. These are a
 * back button, a layout for the multiple-variants case with its subhead and text, and a text for
 * the single-variant case. inflate builds the tree and passes its root to bind. bind looks up each
 * child beneath the root and constructs the binding only when all are present; otherwise it throws
 * a NullPointerException that names the missing resource. The fields are final, so they keep the
 * views the tree held when bind ran.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class DetailsSchemeFavoritePageFragmentHeaderDetailInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also passes the same cast root into
   * idDetailsSchemePageFragmentHeaderDetailInfo.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton idDetailsSchemePageFragmentHeaderBackButtonDetailInfo;

  /**
   * Not a child lookup: it is the root view itself, cast to CardView.
   */
  @NonNull
  public final CardView idDetailsSchemePageFragmentHeaderDetailInfo;

  /**
   * bind requires the multiple-variants views and the single-variant text alike, so the layout
   * must contain every one of them, not only those for one case.
   */
  @NonNull
  public final LinearLayout idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsLayout;

  @NonNull
  public final TextView idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsSubhead;

  @NonNull
  public final TextView idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsText;

  @NonNull
  public final TextView idDetailsSchemePageFragmentHeaderDetailInfoSingleVariantText;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private DetailsSchemeFavoritePageFragmentHeaderDetailInfoBinding(@NonNull CardView rootView,
      @NonNull ImageButton idDetailsSchemePageFragmentHeaderBackButtonDetailInfo,
      @NonNull CardView idDetailsSchemePageFragmentHeaderDetailInfo,
      @NonNull LinearLayout idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsLayout,
      @NonNull TextView idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsSubhead,
      @NonNull TextView idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsText,
      @NonNull TextView idDetailsSchemePageFragmentHeaderDetailInfoSingleVariantText) {
    this.rootView = rootView;
    this.idDetailsSchemePageFragmentHeaderBackButtonDetailInfo = idDetailsSchemePageFragmentHeaderBackButtonDetailInfo;
    this.idDetailsSchemePageFragmentHeaderDetailInfo = idDetailsSchemePageFragmentHeaderDetailInfo;
    this.idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsLayout = idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsLayout;
    this.idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsSubhead = idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsSubhead;
    this.idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsText = idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsText;
    this.idDetailsSchemePageFragmentHeaderDetailInfoSingleVariantText = idDetailsSchemePageFragmentHeaderDetailInfoSingleVariantText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static DetailsSchemeFavoritePageFragmentHeaderDetailInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsSchemeFavoritePageFragmentHeaderDetailInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root; a given parent still decides
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.details_scheme_favorite_page_fragment__header_detail_info, parent, false);
    // If attachToParent is true and parent is null, the call fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsSchemeFavoritePageFragmentHeaderDetailInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The break statements jump past the return to the error path below, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.id__details_scheme_page_fragment__header__back_button__detail_info;
      ImageButton idDetailsSchemePageFragmentHeaderBackButtonDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentHeaderBackButtonDetailInfo == null) {
        // The back button is looked up before the root is cast, so when it is missing the error
        // names it even if the root is not a CardView.
        break missingId;
      }

      // A root of another type throws ClassCastException here, but only after the back-button
      // check has passed.
      CardView idDetailsSchemePageFragmentHeaderDetailInfo = (CardView) rootView;

      id = R.id.id__details_scheme_page_fragment__header__detail_info_multiple_variants_layout;
      LinearLayout idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsLayout = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsLayout == null) {
        // Example: if the multiple-variants layout is removed but the texts remain, this break
        // fires and the message names ..._detail_info_multiple_variants_layout.
        break missingId;
      }

      id = R.id.id__details_scheme_page_fragment__header__detail_info_multiple_variants_subhead;
      TextView idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsSubhead = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsSubhead == null) {
        break missingId;
      }

      id = R.id.id__details_scheme_page_fragment__header__detail_info_multiple_variants_text;
      TextView idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsText = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsText == null) {
        break missingId;
      }

      id = R.id.id__details_scheme_page_fragment__header__detail_info_single_variant_text;
      TextView idDetailsSchemePageFragmentHeaderDetailInfoSingleVariantText = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentHeaderDetailInfoSingleVariantText == null) {
        break missingId;
      }

      // Reached only when none of the lookups returned null.
      return new DetailsSchemeFavoritePageFragmentHeaderDetailInfoBinding((CardView) rootView,
          idDetailsSchemePageFragmentHeaderBackButtonDetailInfo, idDetailsSchemePageFragmentHeaderDetailInfo,
          idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsLayout,
          idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsSubhead,
          idDetailsSchemePageFragmentHeaderDetailInfoMultipleVariantsText,
          idDetailsSchemePageFragmentHeaderDetailInfoSingleVariantText);
    }
    // getResourceName gives the full resource name for id, in package:type/name form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
