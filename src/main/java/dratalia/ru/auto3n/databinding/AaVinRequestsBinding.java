/*
 * Gives typed access to the views of the aa_vin_requests layout, among them a RecyclerView, a
 * SwipeRefreshLayout and two CardViews. inflate creates the tree and hands it to bind. bind
 * searches seven child ids in order, takes the top view itself as root, and builds the object only
 * if every lookup succeeds. The first missing id is named, by resource name, in a
 * NullPointerException.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaVinRequestsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView container;

    @NonNull
    public final SwipeRefreshLayout refresher;

    /**
     * Same object as rootView; bind fills it by a cast, not by looking up an id.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final ImageButton toBack;

    @NonNull
    public final Button toCreate;

    @NonNull
    public final CardView toolbar;

    /**
     * toolbar and vinCreationBlock share the CardView type, so the type check in bind cannot tell
     * them apart; only their ids do.
     */
    @NonNull
    public final CardView vinCreationBlock;

    /**
     * Only bind calls this, after all seven lookups have succeeded.
     */
    private AaVinRequestsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView container,
            @NonNull SwipeRefreshLayout refresher, @NonNull ConstraintLayout root,
            @NonNull TextView textView2, @NonNull ImageButton toBack, @NonNull Button toCreate,
            @NonNull CardView toolbar, @NonNull CardView vinCreationBlock) {
      this.rootView = rootView;
      this.container = container;
      this.refresher = refresher;
      this.root = root;
      this.textView2 = textView2;
      this.toBack = toBack;
      this.toCreate = toCreate;
      this.toolbar = toolbar;
      this.vinCreationBlock = vinCreationBlock;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static AaVinRequestsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView after inflation, so attachToParent true needs a non-null
     * parent. If bind fails afterwards, the view stays attached.
     */
    @NonNull
    public static AaVinRequestsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.aa_vin_requests, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static AaVinRequestsBinding bind(@NonNull View rootView) {
      // On a missing view, breaks out with its id for the error message.
      int id;
      missingId: {
        // The search covers the whole tree below rootView, so container is found even when it is
        // nested inside another child such as refresher.
        id = R.id.container;
        RecyclerView container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
          break missingId;
        }

        id = R.id.refresher;
        SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
        if (refresher == null) {
          break missingId;
        }

        // A top view that is not a ConstraintLayout throws ClassCastException here. No null check
        // is needed, since rootView is the view that was passed in.
        ConstraintLayout root = (ConstraintLayout) rootView;

        id = R.id.textView2;
        TextView textView2 = ViewBindings.findChildViewById(rootView, id);
        if (textView2 == null) {
          break missingId;
        }

        id = R.id.toBack;
        ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
        if (toBack == null) {
          break missingId;
        }

        id = R.id.toCreate;
        Button toCreate = ViewBindings.findChildViewById(rootView, id);
        if (toCreate == null) {
          break missingId;
        }

        id = R.id.toolbar;
        CardView toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        id = R.id.vinCreationBlock;
        CardView vinCreationBlock = ViewBindings.findChildViewById(rootView, id);
        if (vinCreationBlock == null) {
          break missingId;
        }

        // rootView is cast a second time for the private field, so rootView and root hold the same
        // object.
        return new AaVinRequestsBinding((ConstraintLayout) rootView, container, refresher, root,
            textView2, toBack, toCreate, toolbar, vinCreationBlock);
      }
      // Example: if toCreate is missing, id holds R.id.toCreate and the message ends with its
      // resource name. getResourceName throws Resources.NotFoundException for an unknown id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
