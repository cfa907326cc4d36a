/*
 * Binds the aa_feedback_card layout, a LinearLayout holding three sub-layouts. bind finds each
 * sub-layout's root by id and wraps it in that sub-layout's own binding. Callers therefore reach
 * the inner views through toCall, toCallRequest and toWriteLetter instead of plain View fields.
 * inflate only builds the tree and delegates to bind.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaFeedbackCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AaViewToCallBinding toCall;

  @NonNull
  public final AaViewToCallRequestBinding toCallRequest;

  @NonNull
  public final AaViewToWriteLetterBinding toWriteLetter;

  private AaFeedbackCardBinding(@NonNull LinearLayout rootView, @NonNull AaViewToCallBinding toCall,
      @NonNull AaViewToCallRequestBinding toCallRequest,
      @NonNull AaViewToWriteLetterBinding toWriteLetter) {
    this.rootView = rootView;
    this.toCall = toCall;
    this.toCallRequest = toCallRequest;
    this.toWriteLetter = toWriteLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaFeedbackCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaFeedbackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for it
    // without adding the view. The manual addView then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.aa_feedback_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaFeedbackCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toCall;
      View toCall = ViewBindings.findChildViewById(rootView, id);
      if (toCall == null) {
        break missingId;
      }
      // Each nested bind runs right after its own lookup, so the first sub-binding is already
      // built before the later ids are checked.
      AaViewToCallBinding binding_toCall = AaViewToCallBinding.bind(toCall);

      id = R.id.toCallRequest;
      View toCallRequest = ViewBindings.findChildViewById(rootView, id);
      if (toCallRequest == null) {
        break missingId;
      }
      AaViewToCallRequestBinding binding_toCallRequest = AaViewToCallRequestBinding.bind(toCallRequest);

      id = R.id.toWriteLetter;
      View toWriteLetter = ViewBindings.findChildViewById(rootView, id);
      if (toWriteLetter == null) {
        break missingId;
      }
      AaViewToWriteLetterBinding binding_toWriteLetter = AaViewToWriteLetterBinding.bind(toWriteLetter);

      return new AaFeedbackCardBinding((LinearLayout) rootView, binding_toCall,
          binding_toCallRequest, binding_toWriteLetter);
    }
    // id still holds whichever of the three lookups came back null first, so the message names
    // that sub-layout's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
