/*
 * Binds a layout with a ConstraintLayout root and one lockerMessage text view. Both inflate
 * methods create the view and hand it to bind. bind looks up the text by id and throws a
 * NullPointerException carrying its resource name when it is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemLockerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lockerMessage;

  private AaItemLockerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lockerMessage) {
    this.rootView = rootView;
    this.lockerMessage = lockerMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemLockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemLockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than the parent, while parent still shapes the
    // layout params. The manual addView then attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.aa_item_locker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemLockerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break out of this block lands on the error path, with id still holding the id that failed.
    missingId: {
      id = R.id.lockerMessage;
      TextView lockerMessage = ViewBindings.findChildViewById(rootView, id);
      if (lockerMessage == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new AaItemLockerBinding((ConstraintLayout) rootView, lockerMessage);
    }
    // lockerMessage is the only lookup, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
