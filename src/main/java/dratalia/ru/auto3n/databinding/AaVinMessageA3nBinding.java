/*
 * Gives typed access to the six child views of the aa_vin_message_a3n layout, whose top view is a
 * CardView. inflate creates the tree and hands it to bind. bind searches description, divider,
 * status, statusDate, title and toVote in that order and builds the object only if each is found.
 * Otherwise it names the first missing id, by resource name, in a NullPointerException.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaVinMessageA3nBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView description;

    /**
     * Typed as plain View, so any view type found under R.id.divider satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView statusDate;

    @NonNull
    public final TextView title;

    @NonNull
    public final Button toVote;

    /**
     * Only bind calls this, once all six lookups have returned views.
     */
    private AaVinMessageA3nBinding(@NonNull CardView rootView, @NonNull TextView description,
            @NonNull View divider, @NonNull TextView status, @NonNull TextView statusDate,
            @NonNull TextView title, @NonNull Button toVote) {
      this.rootView = rootView;
      this.description = description;
      this.divider = divider;
      this.status = status;
      this.statusDate = statusDate;
      this.title = title;
      this.toVote = toVote;
    }

    @Override
    @NonNull
    public CardView getRoot() {
      return rootView;
    }

    @NonNull
    public static AaVinMessageA3nBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * parent goes to the inflater only for layout parameters. Attaching is done by addView, which
     * needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static AaVinMessageA3nBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.aa_vin_message_a3n, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static AaVinMessageA3nBinding bind(@NonNull View rootView) {
      // On a missing view, breaks out with its id for the error message.
      int id;
      missingId: {
        id = R.id.description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description == null) {
          break missingId;
        }

        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = R.id.status;
        TextView status = ViewBindings.findChildViewById(rootView, id);
        if (status == null) {
          break missingId;
        }

        id = R.id.statusDate;
        TextView statusDate = ViewBindings.findChildViewById(rootView, id);
        if (statusDate == null) {
          break missingId;
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        id = R.id.toVote;
        Button toVote = ViewBindings.findChildViewById(rootView, id);
        if (toVote == null) {
          break missingId;
        }

        // The top view is cast to CardView only here, after the lookups. A tree with the wrong top
        // view type still fails first at any missing child, before this cast.
        return new AaVinMessageA3nBinding((CardView) rootView, description, divider, status,
            statusDate, title, toVote);
      }
      // Example: if statusDate is missing, id holds R.id.statusDate and the thrown message ends
      // with its resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
