/*
 * Wraps a layout whose root is itself a text view and gives typed access to it. Both inflate
 * overloads build the view tree from the layout resource and end in bind. bind checks the root for
 * null, casts it, and builds the holder. No child lookup is needed, because the only view it
 * exposes is the root.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ViewPasswordRecoveryPageFragmentCommentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same TextView object as rootView, since bind passes the one root view for both.
   */
  @NonNull
  public final TextView idViewPasswordRecoveryPageFragmentCommentText;

  private ViewPasswordRecoveryPageFragmentCommentBinding(@NonNull TextView rootView,
      @NonNull TextView idViewPasswordRecoveryPageFragmentCommentText) {
    this.rootView = rootView;
    this.idViewPasswordRecoveryPageFragmentCommentText = idViewPasswordRecoveryPageFragmentCommentText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordRecoveryPageFragmentCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordRecoveryPageFragmentCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // done separately below, only when requested.
    View root = inflater.inflate(R.layout.view__password_recovery_page_fragment__comment, parent, false);
    // A true flag needs a non-null parent, because the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordRecoveryPageFragmentCommentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with a ClassCastException.
    TextView idViewPasswordRecoveryPageFragmentCommentText = (TextView) rootView;

    return new ViewPasswordRecoveryPageFragmentCommentBinding((TextView) rootView,
        idViewPasswordRecoveryPageFragmentCommentText);
  }
}
