/*
 * Wraps the aa_vin_message layout: a CardView top view and one required EditText.
 * AaVinChatBinding.bind calls this bind for its nested block, so a failure here also surfaces
 * through that caller. If the EditText is absent, bind throws a NullPointerException that names
 * its id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaVinMessageBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final EditText message;

    private AaVinMessageBinding(@NonNull CardView rootView, @NonNull EditText message) {
      this.rootView = rootView;
      this.message = message;
    }

    @Override
    @NonNull
    public CardView getRoot() {
      return rootView;
    }

    @NonNull
    public static AaVinMessageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static AaVinMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.aa_vin_message, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static AaVinMessageBinding bind(@NonNull View rootView) {
      // On a missing view, breaks out with its id for the error message.
      int id;
      missingId: {
        // A view under R.id.message that is not an EditText fails with ClassCastException at this
        // assignment, not with the missing-view error.
        id = R.id.message;
        EditText message = ViewBindings.findChildViewById(rootView, id);
        if (message == null) {
          break missingId;
        }

        return new AaVinMessageBinding((CardView) rootView, message);
      }
      // Only one id is ever tried, so the message always names R.id.message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
