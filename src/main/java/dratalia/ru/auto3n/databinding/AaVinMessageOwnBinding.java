/*
 * Gives typed access to the six child views of the aa_vin_message_own layout, whose top view is a
 * CardView; they include a RatingBar and a Button. inflate creates the tree and passes it to bind.
 * bind searches date, description, divider, name, toChangeVotes and votes in that order and builds
 * the object only if each is found. The first missing id ends the search and is named in a
 * NullPointerException.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaVinMessageOwnBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView description;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView name;

    @NonNull
    public final Button toChangeVotes;

    @NonNull
    public final RatingBar votes;

    /**
     * Only bind calls this, after all six lookups have succeeded.
     */
    private AaVinMessageOwnBinding(@NonNull CardView rootView, @NonNull TextView date,
            @NonNull TextView description, @NonNull View divider, @NonNull TextView name,
            @NonNull Button toChangeVotes, @NonNull RatingBar votes) {
      this.rootView = rootView;
      this.date = date;
      this.description = description;
      this.divider = divider;
      this.name = name;
      this.toChangeVotes = toChangeVotes;
      this.votes = votes;
    }

    @Override
    @NonNull
    public CardView getRoot() {
      return rootView;
    }

    @NonNull
    public static AaVinMessageOwnBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because attaching is done by addView after
     * inflation. If bind fails afterwards, the view stays attached.
     */
    @NonNull
    public static AaVinMessageOwnBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.aa_vin_message_own, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static AaVinMessageOwnBinding bind(@NonNull View rootView) {
      // On a missing view, breaks out with its id for the error message.
      int id;
      missingId: {
        id = R.id.date;
        TextView date = ViewBindings.findChildViewById(rootView, id);
        if (date == null) {
          break missingId;
        }

        id = R.id.description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description == null) {
          break missingId;
        }

        // Declared as View, so this lookup accepts any view type under R.id.divider.
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
          break missingId;
        }

        id = R.id.toChangeVotes;
        Button toChangeVotes = ViewBindings.findChildViewById(rootView, id);
        if (toChangeVotes == null) {
          break missingId;
        }

        // votes is searched last, so if both name and votes are missing, the error names name.
        id = R.id.votes;
        RatingBar votes = ViewBindings.findChildViewById(rootView, id);
        if (votes == null) {
          break missingId;
        }

        // The top view is cast only here, so a top view that is not a CardView throws
        // ClassCastException even after every lookup has passed.
        return new AaVinMessageOwnBinding((CardView) rootView, date, description, divider, name,
            toChangeVotes, votes);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
