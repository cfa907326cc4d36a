/*
 * Gives typed access to the views of the aa_vin_chat layout, including a nested block that is
 * itself wrapped in an AaVinMessageBinding. inflate creates the tree and passes it to bind. bind
 * searches each required id in order and binds the nested block as soon as its view is found. It
 * builds the object only if every step succeeds; otherwise the first missing id is named in a
 * NullPointerException.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaVinChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout body;

    @NonNull
    public final RecyclerView container;

    /**
     * Holds a binding rather than a raw view. Its EditText is reached as
     * layoutVinMessageBlock.message, and its getRoot is the CardView found under
     * R.id.layoutVinMessageBlock.
     */
    @NonNull
    public final AaVinMessageBinding layoutVinMessageBlock;

    @NonNull
    public final ProgressBar progress;

    /**
     * Same object as rootView; bind sets it by a cast, not by looking up an id.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageButton toBack;

    @NonNull
    public final Button toSend;

    @NonNull
    public final CardView toolbar;

    /**
     * Only bind calls this, once all lookups and the nested bind have succeeded.
     */
    private AaVinChatBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout body,
            @NonNull RecyclerView container, @NonNull AaVinMessageBinding layoutVinMessageBlock,
            @NonNull ProgressBar progress, @NonNull ConstraintLayout root, @NonNull TextView title,
            @NonNull ImageButton toBack, @NonNull Button toSend, @NonNull CardView toolbar) {
      this.rootView = rootView;
      this.body = body;
      this.container = container;
      this.layoutVinMessageBlock = layoutVinMessageBlock;
      this.progress = progress;
      this.root = root;
      this.title = title;
      this.toBack = toBack;
      this.toSend = toSend;
      this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static AaVinChatBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView, so attachToParent true needs a non-null parent or addView
     * throws NullPointerException. If bind fails afterwards, the view stays attached.
     */
    @NonNull
    public static AaVinChatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.aa_vin_chat, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static AaVinChatBinding bind(@NonNull View rootView) {
      // On a missing view, breaks out with its id for the error message.
      int id;
      missingId: {
        id = R.id.body;
        FrameLayout body = ViewBindings.findChildViewById(rootView, id);
        if (body == null) {
          break missingId;
        }

        id = R.id.container;
        RecyclerView container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
          break missingId;
        }

        id = R.id.layoutVinMessageBlock;
        View layoutVinMessageBlock = ViewBindings.findChildViewById(rootView, id);
        if (layoutVinMessageBlock == null) {
          break missingId;
        }
        // The nested bind runs before progress is searched. If the block lacks its own message
        // view, AaVinMessageBinding.bind throws with that inner id, and this method never reaches
        // its own error path. If the found view is not a CardView, that bind throws
        // ClassCastException.
        AaVinMessageBinding binding_layoutVinMessageBlock = AaVinMessageBinding.bind(layoutVinMessageBlock);

        id = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
          break missingId;
        }

        // The top view is used directly; a top view that is not a ConstraintLayout throws
        // ClassCastException here.
        ConstraintLayout root = (ConstraintLayout) rootView;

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

        id = R.id.toSend;
        Button toSend = ViewBindings.findChildViewById(rootView, id);
        if (toSend == null) {
          break missingId;
        }

        id = R.id.toolbar;
        CardView toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        // Reached only after every lookup succeeds. The nested binding is stored here, not the raw
        // view that was found.
        return new AaVinChatBinding((ConstraintLayout) rootView, body, container,
            binding_layoutVinMessageBlock, progress, root, title, toBack, toSend, toolbar);
      }
      // id holds the last id tried, so if toSend is missing the message ends with the resource
      // name of R.id.toSend.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
