/*
 * Wraps the continue-button layout so callers reach its button and its spacer view through typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind, which looks up
 * each child by id and builds the instance only once every child is found; otherwise it throws,
 * naming the first id it could not find. getRoot returns the LinearLayout that was inflated or
 * passed to bind.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewAuthorizationEntryPageFragmentContinueButtonBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to LinearLayout, so a layout whose top element
   * is another type fails at that cast with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button idViewAuthorizationEntryPageFragmentContinueButton;

  @NonNull
  public final View idViewAuthorizationEntryPageFragmentContinueButtonTopMarginView24dp;

  private ViewAuthorizationEntryPageFragmentContinueButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button idViewAuthorizationEntryPageFragmentContinueButton,
      @NonNull View idViewAuthorizationEntryPageFragmentContinueButtonTopMarginView24dp) {
    this.rootView = rootView;
    this.idViewAuthorizationEntryPageFragmentContinueButton = idViewAuthorizationEntryPageFragmentContinueButton;
    this.idViewAuthorizationEntryPageFragmentContinueButtonTopMarginView24dp = idViewAuthorizationEntryPageFragmentContinueButtonTopMarginView24dp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentContinueButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentContinueButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach set to false lets the inflater apply the parent's layout
    // params, while the actual add happens below under the caller's flag. attachToParent true
    // needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.view__authorization_entry_page_fragment__continue_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentContinueButtonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the id
    // that failed. Lookups run in field order, so when both views are absent only the button's id
    // is reported.
    missingId: {
      id = R.id.id__view__authorization_entry_page_fragment__continue_button;
      Button idViewAuthorizationEntryPageFragmentContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationEntryPageFragmentContinueButton == null) {
        break missingId;
      }

      id = R.id.id__view__authorization_entry_page_fragment__continue_button__top_margin_view_24dp;
      View idViewAuthorizationEntryPageFragmentContinueButtonTopMarginView24dp = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationEntryPageFragmentContinueButtonTopMarginView24dp == null) {
        break missingId;
      }

      return new ViewAuthorizationEntryPageFragmentContinueButtonBinding((LinearLayout) rootView,
          idViewAuthorizationEntryPageFragmentContinueButton,
          idViewAuthorizationEntryPageFragmentContinueButtonTopMarginView24dp);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // identifier instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
