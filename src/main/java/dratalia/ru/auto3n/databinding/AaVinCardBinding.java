/*
 * Holds typed references to the views of the aa_vin_card layout, so callers reach them as fields
 * instead of looking up ids. A caller either calls inflate, which builds the tree and passes it to
 * bind, or calls bind directly on a tree that is already inflated. bind searches nineteen child
 * ids in a fixed order and builds the object only if every one is found. The first missing id ends
 * the search and is named, by resource name, in a NullPointerException.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.g.images.ImagesView;

public final class AaVinCardBinding implements ViewBinding {
    /**
     * Top view of the tree, returned by getRoot. bind casts the view it receives to
     * ConstraintLayout to fill this field, so a tree whose top view has another type throws
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout carBlock;

    @NonNull
    public final TextView code;

    @NonNull
    public final TextView comment;

    @NonNull
    public final ScrollView contentBlock;

    @NonNull
    public final LinearLayout createdBlock;

    @NonNull
    public final TextView date;

    @NonNull
    public final LinearLayout detailsBlock;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImagesView photos;

    /**
     * Same object as rootView. bind takes it from the view it receives by a cast and never looks
     * up an id for it, so it cannot be reported missing.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView status;

    @NonNull
    public final LinearLayout statusBlock;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageButton toBack;

    @NonNull
    public final LinearLayout toComments;

    @NonNull
    public final TextView toCommentsText;

    @NonNull
    public final CardView toolbar;

    @NonNull
    public final LinearLayout voteBlock;

    @NonNull
    public final RatingBar votes;

    private AaVinCardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout carBlock,
            @NonNull TextView code, @NonNull TextView comment, @NonNull ScrollView contentBlock,
            @NonNull LinearLayout createdBlock, @NonNull TextView date, @NonNull LinearLayout detailsBlock,
            @NonNull View divider, @NonNull TextView name, @NonNull ImagesView photos,
            @NonNull ConstraintLayout root, @NonNull TextView status, @NonNull LinearLayout statusBlock,
            @NonNull TextView title, @NonNull ImageButton toBack, @NonNull LinearLayout toComments,
            @NonNull TextView toCommentsText, @NonNull CardView toolbar, @NonNull LinearLayout voteBlock,
            @NonNull RatingBar votes) {
      this.rootView = rootView;
      this.carBlock = carBlock;
      this.code = code;
      this.comment = comment;
      this.contentBlock = contentBlock;
      this.createdBlock = createdBlock;
      this.date = date;
      this.detailsBlock = detailsBlock;
      this.divider = divider;
      this.name = name;
      this.photos = photos;
      this.root = root;
      this.status = status;
      this.statusBlock = statusBlock;
      this.title = title;
      this.toBack = toBack;
      this.toComments = toComments;
      this.toCommentsText = toCommentsText;
      this.toolbar = toolbar;
      this.voteBlock = voteBlock;
      this.votes = votes;
    }

    /**
     * Returns the same view that bind received, for example the one that inflate just created.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * Inflates with no parent, so the layout attributes of the top view in the XML are not
     * resolved against any container, and the view stays detached.
     */
    @NonNull
    public static AaVinCardBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * parent goes to the inflater only so the top view gets layout parameters of that parent's
     * type. Attaching is never done by the inflater; addView does it afterwards.
     */
    @NonNull
    public static AaVinCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.aa_vin_card, parent, false);
      // If attachToParent is true and parent is null, parent.addView throws NullPointerException,
      // so a parent is required whenever attaching.
      if (attachToParent) {
        parent.addView(root);
      }
      // bind runs after addView, so a failed lookup still leaves the new view attached to parent.
      return bind(root);
    }

    @NonNull
    public static AaVinCardBinding bind(@NonNull View rootView) {
      // On a missing view, breaks out with its id for the error message.
      int id;
      missingId: {
        id = R.id.carBlock;
        // findChildViewById searches the views under rootView. A match of the wrong Java type
        // passes the null check but fails with ClassCastException at this assignment.
        LinearLayout carBlock = ViewBindings.findChildViewById(rootView, id);
        if (carBlock == null) {
          break missingId;
        }

        id = R.id.code;
        TextView code = ViewBindings.findChildViewById(rootView, id);
        if (code == null) {
          break missingId;
        }

        id = R.id.comment;
        TextView comment = ViewBindings.findChildViewById(rootView, id);
        if (comment == null) {
          break missingId;
        }

        id = R.id.contentBlock;
        ScrollView contentBlock = ViewBindings.findChildViewById(rootView, id);
        if (contentBlock == null) {
          break missingId;
        }

        id = R.id.createdBlock;
        LinearLayout createdBlock = ViewBindings.findChildViewById(rootView, id);
        if (createdBlock == null) {
          break missingId;
        }

        id = R.id.date;
        TextView date = ViewBindings.findChildViewById(rootView, id);
        if (date == null) {
          break missingId;
        }

        id = R.id.detailsBlock;
        LinearLayout detailsBlock = ViewBindings.findChildViewById(rootView, id);
        if (detailsBlock == null) {
          break missingId;
        }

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

        id = R.id.photos;
        ImagesView photos = ViewBindings.findChildViewById(rootView, id);
        if (photos == null) {
          break missingId;
        }

        // The top view fills root by a cast, with no lookup and no null check. A wrong top view
        // type fails here, after photos is found and before status is searched.
        ConstraintLayout root = (ConstraintLayout) rootView;

        id = R.id.status;
        TextView status = ViewBindings.findChildViewById(rootView, id);
        if (status == null) {
          break missingId;
        }

        id = R.id.statusBlock;
        LinearLayout statusBlock = ViewBindings.findChildViewById(rootView, id);
        if (statusBlock == null) {
          break missingId;
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        id = R.id.toBack;
        ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
        if (toBack == null) {
          break missingId;
        }

        id = R.id.toComments;
        LinearLayout toComments = ViewBindings.findChildViewById(rootView, id);
        if (toComments == null) {
          break missingId;
        }

        id = R.id.toCommentsText;
        TextView toCommentsText = ViewBindings.findChildViewById(rootView, id);
        if (toCommentsText == null) {
          break missingId;
        }

        id = R.id.toolbar;
        CardView toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        id = R.id.voteBlock;
        LinearLayout voteBlock = ViewBindings.findChildViewById(rootView, id);
        if (voteBlock == null) {
          break missingId;
        }

        id = R.id.votes;
        RatingBar votes = ViewBindings.findChildViewById(rootView, id);
        if (votes == null) {
          break missingId;
        }

        // Reached only when all nineteen lookups succeed. rootView is cast again for the private
        // field, so rootView and root hold the same object.
        return new AaVinCardBinding((ConstraintLayout) rootView, carBlock, code, comment, contentBlock,
            createdBlock, date, detailsBlock, divider, name, photos, root, status, statusBlock,
            title, toBack, toComments, toCommentsText, toolbar, voteBlock, votes);
      }
      // Example: if date is absent, id still holds R.id.date, getResourceName returns a name
      // ending in id/date, and the message is "Missing required view with ID: " followed by that
      // name. getResourceName throws Resources.NotFoundException for an unknown id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
