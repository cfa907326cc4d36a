/*
 * Binds the view__authorization_by_phone_enter_code_page_fragment__comment layout, a LinearLayout
 * root with a single text view. inflate builds the tree and passes it to bind, which resolves that
 * one child and either wraps it with the root or throws naming its id. The instance keeps both
 * references for its lifetime.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewAuthorizationByPhoneEnterCodePageFragmentCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idAuthorizationByPhoneEnterCodePageFragmentCommentText;

  private ViewAuthorizationByPhoneEnterCodePageFragmentCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idAuthorizationByPhoneEnterCodePageFragmentCommentText) {
    this.rootView = rootView;
    this.idAuthorizationByPhoneEnterCodePageFragmentCommentText = idAuthorizationByPhoneEnterCodePageFragmentCommentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthorizationByPhoneEnterCodePageFragmentCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given here, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthorizationByPhoneEnterCodePageFragmentCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the layout root comes back for bind. The parent, if any, only
    // shapes layout params, and a true flag requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view__authorization_by_phone_enter_code_page_fragment__comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorizationByPhoneEnterCodePageFragmentCommentBinding bind(
      @NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.id__authorization_by_phone_enter_code_page_fragment__comment_text;
      TextView idAuthorizationByPhoneEnterCodePageFragmentCommentText = ViewBindings.findChildViewById(rootView, id);
      if (idAuthorizationByPhoneEnterCodePageFragmentCommentText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new ViewAuthorizationByPhoneEnterCodePageFragmentCommentBinding((LinearLayout) rootView,
          idAuthorizationByPhoneEnterCodePageFragmentCommentText);
    }
    // There is only one lookup, so reaching here always means the text view id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
