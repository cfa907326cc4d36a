/*
 * Binds the input-field card layout, a CardView that must hold nine children: an edit text, its
 * input layout, an image button, a toggle button, a small progress bar, a comment text and three
 * spacer views. inflate creates the view tree, and bind looks up every child by id in a fixed
 * order, building the instance only when all nine are present. Keeping the views in final fields
 * means a caller looks each one up once and then reads it directly for the life of the binding.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.AutofillDisabledEditText;

public final class ViewAuthorizationEntryPageFragmentInputFieldBinding implements ViewBinding {
  /**
   * Card root. bind casts the given view to CardView only after all nine lookups succeed, so a
   * root of another type surfaces as a ClassCastException rather than a missing-view error.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View idBottomSmallMarginView;

  @NonNull
  public final ProgressBar idProgressBarSmall;

  @NonNull
  public final View idTopSmallMarginView;

  @NonNull
  public final ImageButton idViewAuthorizationEntryPageFragmentIcon;

  @NonNull
  public final View idViewAuthorizationEntryPageFragmentInputFieldBottomMarginView;

  /**
   * Typed as the app's own edit-text subclass. findChildViewById takes its return type from this
   * target, so a view with this id but a different class throws ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final AutofillDisabledEditText idViewAuthorizationEntryPageFragmentInputFieldEditText;

  @NonNull
  public final TextInputLayout idViewAuthorizationEntryPageFragmentInputFieldInputLayout;

  @NonNull
  public final ToggleButton idViewAuthorizationEntryPageFragmentToggleButton;

  @NonNull
  public final TextView idViewAuthorizationInputFieldComment;

  private ViewAuthorizationEntryPageFragmentInputFieldBinding(@NonNull CardView rootView,
      @NonNull View idBottomSmallMarginView, @NonNull ProgressBar idProgressBarSmall,
      @NonNull View idTopSmallMarginView, @NonNull ImageButton idViewAuthorizationEntryPageFragmentIcon,
      @NonNull View idViewAuthorizationEntryPageFragmentInputFieldBottomMarginView,
      @NonNull AutofillDisabledEditText idViewAuthorizationEntryPageFragmentInputFieldEditText,
      @NonNull TextInputLayout idViewAuthorizationEntryPageFragmentInputFieldInputLayout,
      @NonNull ToggleButton idViewAuthorizationEntryPageFragmentToggleButton,
      @NonNull TextView idViewAuthorizationInputFieldComment) {
    this.rootView = rootView;
    this.idBottomSmallMarginView = idBottomSmallMarginView;
    this.idProgressBarSmall = idProgressBarSmall;
    this.idTopSmallMarginView = idTopSmallMarginView;
    this.idViewAuthorizationEntryPageFragmentIcon = idViewAuthorizationEntryPageFragmentIcon;
    this.idViewAuthorizationEntryPageFragmentInputFieldBottomMarginView = idViewAuthorizationEntryPageFragmentInputFieldBottomMarginView;
    this.idViewAuthorizationEntryPageFragmentInputFieldEditText = idViewAuthorizationEntryPageFragmentInputFieldEditText;
    this.idViewAuthorizationEntryPageFragmentInputFieldInputLayout = idViewAuthorizationEntryPageFragmentInputFieldInputLayout;
    this.idViewAuthorizationEntryPageFragmentToggleButton = idViewAuthorizationEntryPageFragmentToggleButton;
    this.idViewAuthorizationInputFieldComment = idViewAuthorizationInputFieldComment;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentInputFieldBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload: it passes a null parent and no attach, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentInputFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. It is added to the parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view__authorization_entry_page_fragment__input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentInputFieldBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Each of the nine lookups below stores its id, searches, and breaks out on null. Because they
    // run top to bottom, a layout missing both the progress bar and the comment text reports only
    // the progress bar's id, and the later lookups never run.
    missingId: {
      id = R.id.id_bottom_small_margin_view;
      View idBottomSmallMarginView = ViewBindings.findChildViewById(rootView, id);
      if (idBottomSmallMarginView == null) {
        break missingId;
      }

      id = R.id.id_progress_bar_small;
      ProgressBar idProgressBarSmall = ViewBindings.findChildViewById(rootView, id);
      if (idProgressBarSmall == null) {
        break missingId;
      }

      id = R.id.id_top_small_margin_view;
      View idTopSmallMarginView = ViewBindings.findChildViewById(rootView, id);
      if (idTopSmallMarginView == null) {
        break missingId;
      }

      id = R.id.id__view__authorization_entry_page_fragment__icon;
      ImageButton idViewAuthorizationEntryPageFragmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationEntryPageFragmentIcon == null) {
        break missingId;
      }

      id = R.id.id__view__authorization_entry_page_fragment__input_field__bottom_margin_view;
      View idViewAuthorizationEntryPageFragmentInputFieldBottomMarginView = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationEntryPageFragmentInputFieldBottomMarginView == null) {
        break missingId;
      }

      id = R.id.id__view__authorization_entry_page_fragment__input_field__edit_text;
      AutofillDisabledEditText idViewAuthorizationEntryPageFragmentInputFieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationEntryPageFragmentInputFieldEditText == null) {
        break missingId;
      }

      id = R.id.id__view__authorization_entry_page_fragment__input_field__input_layout;
      TextInputLayout idViewAuthorizationEntryPageFragmentInputFieldInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationEntryPageFragmentInputFieldInputLayout == null) {
        break missingId;
      }

      id = R.id.id__view__authorization_entry_page_fragment__toggle_button;
      ToggleButton idViewAuthorizationEntryPageFragmentToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationEntryPageFragmentToggleButton == null) {
        break missingId;
      }

      id = R.id.id__view__authorization__input_field__comment;
      TextView idViewAuthorizationInputFieldComment = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationInputFieldComment == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which is what allows every field to
      // be declared @NonNull.
      return new ViewAuthorizationEntryPageFragmentInputFieldBinding((CardView) rootView,
          idBottomSmallMarginView, idProgressBarSmall, idTopSmallMarginView,
          idViewAuthorizationEntryPageFragmentIcon, idViewAuthorizationEntryPageFragmentInputFieldBottomMarginView,
          idViewAuthorizationEntryPageFragmentInputFieldEditText,
          idViewAuthorizationEntryPageFragmentInputFieldInputLayout,
          idViewAuthorizationEntryPageFragmentToggleButton,
          idViewAuthorizationInputFieldComment);
    }
    // Runs only after a break. id is the last value assigned, which is the first lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
