/*
 * Binds the comment-entry layout, a FrameLayout root holding an EditText and a Material
 * TextInputLayout, and exposes both views as final fields. inflate always hands the inflated root
 * to bind, which succeeds only when both views are present and otherwise throws, naming the first
 * one that is missing.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class ViewOrderConfirmationPageFragmentCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText idViewOrderConfirmationPageFragmentCommentCommentEdittext;

  @NonNull
  public final TextInputLayout idViewOrderConfirmationPageFragmentCommentCommentInputLayout;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ViewOrderConfirmationPageFragmentCommentBinding(@NonNull FrameLayout rootView,
      @NonNull EditText idViewOrderConfirmationPageFragmentCommentCommentEdittext,
      @NonNull TextInputLayout idViewOrderConfirmationPageFragmentCommentCommentInputLayout) {
    this.rootView = rootView;
    this.idViewOrderConfirmationPageFragmentCommentCommentEdittext = idViewOrderConfirmationPageFragmentCommentCommentEdittext;
    this.idViewOrderConfirmationPageFragmentCommentCommentInputLayout = idViewOrderConfirmationPageFragmentCommentCommentInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root stays detached and gets no layout params from a container.
   */
  @NonNull
  public static ViewOrderConfirmationPageFragmentCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, which addView uses directly.
   */
  @NonNull
  public static ViewOrderConfirmationPageFragmentCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; attachment, if any, happens on the next lines.
    View root = inflater.inflate(R.layout.view__order_confirmation_page_fragment__comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderConfirmationPageFragmentCommentBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // The EditText is checked before the input layout, so if both are missing, the error names
      // the EditText id.
      id = R.id.id__view__order_confirmation_page_fragment__comment__comment_edittext;
      EditText idViewOrderConfirmationPageFragmentCommentCommentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (idViewOrderConfirmationPageFragmentCommentCommentEdittext == null) {
        break missingId;
      }

      id = R.id.id__view__order_confirmation_page_fragment__comment__comment_input_layout;
      TextInputLayout idViewOrderConfirmationPageFragmentCommentCommentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (idViewOrderConfirmationPageFragmentCommentCommentInputLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, even after both
      // children were found.
      return new ViewOrderConfirmationPageFragmentCommentBinding((FrameLayout) rootView,
          idViewOrderConfirmationPageFragmentCommentCommentEdittext,
          idViewOrderConfirmationPageFragmentCommentCommentInputLayout);
    }
    // getResourceName turns the id left by the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
