/*
 * Binds the view__authorization_entry_page_fragment__consent_and_user_agreement layout, a
 * RelativeLayout root holding five text views. Both inflate overloads build the tree and hand it
 * to bind. bind resolves the children one by one, throws naming the first absent id, and otherwise
 * passes all five to the private constructor. Callers read the public final fields directly, and
 * nothing in the binding changes after construction.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewAuthorizationEntryPageFragmentConsentAndUserAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstPart;

  @NonNull
  public final TextView idViewAuthorizationEntryPageFragmentConsentAndUserAgreementConsent;

  @NonNull
  public final TextView idViewAuthorizationEntryPageFragmentConsentAndUserAgreementUserAgreement;

  @NonNull
  public final TextView idViewAuthorizationEntryPageFragmentConsentAndUserAgreementUserAgreement2;

  @NonNull
  public final TextView secondPart;

  private ViewAuthorizationEntryPageFragmentConsentAndUserAgreementBinding(
      @NonNull RelativeLayout rootView, @NonNull TextView firstPart,
      @NonNull TextView idViewAuthorizationEntryPageFragmentConsentAndUserAgreementConsent,
      @NonNull TextView idViewAuthorizationEntryPageFragmentConsentAndUserAgreementUserAgreement,
      @NonNull TextView idViewAuthorizationEntryPageFragmentConsentAndUserAgreementUserAgreement2,
      @NonNull TextView secondPart) {
    this.rootView = rootView;
    this.firstPart = firstPart;
    this.idViewAuthorizationEntryPageFragmentConsentAndUserAgreementConsent = idViewAuthorizationEntryPageFragmentConsentAndUserAgreementConsent;
    this.idViewAuthorizationEntryPageFragmentConsentAndUserAgreementUserAgreement = idViewAuthorizationEntryPageFragmentConsentAndUserAgreementUserAgreement;
    this.idViewAuthorizationEntryPageFragmentConsentAndUserAgreementUserAgreement2 = idViewAuthorizationEntryPageFragmentConsentAndUserAgreementUserAgreement2;
    this.secondPart = secondPart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout type rather than View, so callers get layout-specific methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentConsentAndUserAgreementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentConsentAndUserAgreementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the RelativeLayout itself for bind. The parent only
    // shapes layout params, and the separate addView means a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view__authorization_entry_page_fragment__consent_and_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentConsentAndUserAgreementBinding bind(
      @NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Children are checked in this order, from firstPart to secondPart, and the first one absent
      // ends the chain.
      id = R.id.firstPart;
      TextView firstPart = ViewBindings.findChildViewById(rootView, id);
      if (firstPart == null) {
        break missingId;
      }

      id = R.id.id__view__authorization_entry_page_fragment__consent_and_user_agreement_consent;
      TextView idViewAuthorizationEntryPageFragmentConsentAndUserAgreementConsent = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationEntryPageFragmentConsentAndUserAgreementConsent == null) {
        break missingId;
      }

      id = R.id.id__view__authorization_entry_page_fragment__consent_and_user_agreement_user_agreement;
      TextView idViewAuthorizationEntryPageFragmentConsentAndUserAgreementUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationEntryPageFragmentConsentAndUserAgreementUserAgreement == null) {
        break missingId;
      }

      // Example: if both user agreement views are absent, the break at the earlier lookup leaves
      // id at the user_agreement id, so this _2 id is never reached or reported.
      id = R.id.id__view__authorization_entry_page_fragment__consent_and_user_agreement_user_agreement_2;
      TextView idViewAuthorizationEntryPageFragmentConsentAndUserAgreementUserAgreement2 = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationEntryPageFragmentConsentAndUserAgreementUserAgreement2 == null) {
        break missingId;
      }

      id = R.id.secondPart;
      TextView secondPart = ViewBindings.findChildViewById(rootView, id);
      if (secondPart == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException, even
      // when all five children were found.
      return new ViewAuthorizationEntryPageFragmentConsentAndUserAgreementBinding(
          (RelativeLayout) rootView, firstPart,
          idViewAuthorizationEntryPageFragmentConsentAndUserAgreementConsent,
          idViewAuthorizationEntryPageFragmentConsentAndUserAgreementUserAgreement,
          idViewAuthorizationEntryPageFragmentConsentAndUserAgreementUserAgreement2, secondPart);
    }
    // The id named here is the one assigned just before the failing lookup, turned into its
    // resource name by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
