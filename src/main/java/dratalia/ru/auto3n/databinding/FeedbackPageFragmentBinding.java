/*
 * Wraps the feedback page layout, whose root is a FrameLayout, and keeps direct references to its
 * views: four input layouts with their edit texts for comment, email, name and phone, a privacy
 * policy text view and a scroll view. Callers obtain an instance either from inflate, which builds
 * the view tree from the layout resource and hands it to bind, or by calling bind on a tree they
 * already have. bind looks up each child by ID in a fixed order and either builds the binding with
 * all ten views or throws, so an instance that exists never holds a null field.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.AutofillDisabledEditText;

@SuppressWarnings("all")
public final class FeedbackPageFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the narrowed FrameLayout type
   * instead of a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, and bind has already checked
   * it is non-null, so callers can use it without checks.
   */
  @NonNull
  public final AutofillDisabledEditText idFeedbackPageFragmentCommentEdittext;

  @NonNull
  public final TextInputLayout idFeedbackPageFragmentCommentInputLayout;

  @NonNull
  public final AutofillDisabledEditText idFeedbackPageFragmentEmailEdittext;

  @NonNull
  public final TextInputLayout idFeedbackPageFragmentEmailInputLayout;

  @NonNull
  public final AutofillDisabledEditText idFeedbackPageFragmentNameEdittext;

  @NonNull
  public final TextInputLayout idFeedbackPageFragmentNameInputLayout;

  @NonNull
  public final AutofillDisabledEditText idFeedbackPageFragmentPhoneEdittext;

  @NonNull
  public final TextInputLayout idFeedbackPageFragmentPhoneInputLayout;

  @NonNull
  public final TextView idFeedbackPageFragmentPrivacyPolicy;

  @NonNull
  public final NestedScrollView idScrollView;

  /**
   * Private so that every instance comes from bind, after all ten lookups have succeeded.
   */
  private FeedbackPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AutofillDisabledEditText idFeedbackPageFragmentCommentEdittext,
      @NonNull TextInputLayout idFeedbackPageFragmentCommentInputLayout,
      @NonNull AutofillDisabledEditText idFeedbackPageFragmentEmailEdittext,
      @NonNull TextInputLayout idFeedbackPageFragmentEmailInputLayout,
      @NonNull AutofillDisabledEditText idFeedbackPageFragmentNameEdittext,
      @NonNull TextInputLayout idFeedbackPageFragmentNameInputLayout,
      @NonNull AutofillDisabledEditText idFeedbackPageFragmentPhoneEdittext,
      @NonNull TextInputLayout idFeedbackPageFragmentPhoneInputLayout,
      @NonNull TextView idFeedbackPageFragmentPrivacyPolicy,
      @NonNull NestedScrollView idScrollView) {
    this.rootView = rootView;
    this.idFeedbackPageFragmentCommentEdittext = idFeedbackPageFragmentCommentEdittext;
    this.idFeedbackPageFragmentCommentInputLayout = idFeedbackPageFragmentCommentInputLayout;
    this.idFeedbackPageFragmentEmailEdittext = idFeedbackPageFragmentEmailEdittext;
    this.idFeedbackPageFragmentEmailInputLayout = idFeedbackPageFragmentEmailInputLayout;
    this.idFeedbackPageFragmentNameEdittext = idFeedbackPageFragmentNameEdittext;
    this.idFeedbackPageFragmentNameInputLayout = idFeedbackPageFragmentNameInputLayout;
    this.idFeedbackPageFragmentPhoneEdittext = idFeedbackPageFragmentPhoneEdittext;
    this.idFeedbackPageFragmentPhoneInputLayout = idFeedbackPageFragmentPhoneInputLayout;
    this.idFeedbackPageFragmentPrivacyPolicy = idFeedbackPageFragmentPrivacyPolicy;
    this.idScrollView = idScrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and, if requested, added by addView afterwards, so
    // bind sees the same tree either way; the parent, when given, only supplies layout params, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackPageFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID looked up most recently, so that after a break the error message names exactly
    // the view that was not found.
    int id;
    // The labeled block gives a single failure exit: any failed lookup breaks out to the throw
    // below and skips the constructor call.
    missingId: {
      id = R.id.id__feedback_page_fragment__comment_edittext;
      // findChildViewById searches only below rootView, not rootView itself; the view type comes
      // from the local variable, so a view of another class under this ID fails with
      // ClassCastException rather than at the null check.
      AutofillDisabledEditText idFeedbackPageFragmentCommentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (idFeedbackPageFragmentCommentEdittext == null) {
        break missingId;
      }

      id = R.id.id__feedback_page_fragment__comment_input_layout;
      TextInputLayout idFeedbackPageFragmentCommentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (idFeedbackPageFragmentCommentInputLayout == null) {
        break missingId;
      }

      id = R.id.id__feedback_page_fragment__email_edittext;
      AutofillDisabledEditText idFeedbackPageFragmentEmailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (idFeedbackPageFragmentEmailEdittext == null) {
        break missingId;
      }

      id = R.id.id__feedback_page_fragment__email_input_layout;
      TextInputLayout idFeedbackPageFragmentEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (idFeedbackPageFragmentEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.id__feedback_page_fragment__name_edittext;
      AutofillDisabledEditText idFeedbackPageFragmentNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (idFeedbackPageFragmentNameEdittext == null) {
        break missingId;
      }

      id = R.id.id__feedback_page_fragment__name_input_layout;
      TextInputLayout idFeedbackPageFragmentNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (idFeedbackPageFragmentNameInputLayout == null) {
        break missingId;
      }

      id = R.id.id__feedback_page_fragment__phone_edittext;
      AutofillDisabledEditText idFeedbackPageFragmentPhoneEdittext = ViewBindings.findChildViewById(rootView, id);
      if (idFeedbackPageFragmentPhoneEdittext == null) {
        break missingId;
      }

      id = R.id.id__feedback_page_fragment__phone_input_layout;
      TextInputLayout idFeedbackPageFragmentPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (idFeedbackPageFragmentPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.id__feedback_page_fragment__privacy_policy;
      TextView idFeedbackPageFragmentPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (idFeedbackPageFragmentPrivacyPolicy == null) {
        break missingId;
      }

      // Example: if every earlier view is found but the scroll view is not, id still equals
      // R.id.id__scroll_view when the break runs, so the exception names that ID.
      id = R.id.id__scroll_view;
      NestedScrollView idScrollView = ViewBindings.findChildViewById(rootView, id);
      if (idScrollView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new FeedbackPageFragmentBinding((FrameLayout) rootView,
          idFeedbackPageFragmentCommentEdittext, idFeedbackPageFragmentCommentInputLayout,
          idFeedbackPageFragmentEmailEdittext, idFeedbackPageFragmentEmailInputLayout,
          idFeedbackPageFragmentNameEdittext, idFeedbackPageFragmentNameInputLayout,
          idFeedbackPageFragmentPhoneEdittext, idFeedbackPageFragmentPhoneInputLayout,
          idFeedbackPageFragmentPrivacyPolicy, idScrollView);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message; this runs only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
