/*
 * Binds the my_review_fragment layout under a CoordinatorLayout root. It holds three
 * TextInputEditText fields and three TextInputLayout blocks, a content LinearLayout, an included
 * header bound through LayoutHeaderTStBinding, a PhotosContainer, a progress bar, a RatingBar, a
 * plain View named rrrr, a rules TextView, a ScrollView and a send button. inflate builds the tree
 * and calls bind, which resolves fifteen ids one by one, nests the header binding and holds the
 * root a second time as myReviewRootView. It passes seventeen arguments to the private
 * constructor, or throws a NullPointerException naming the first missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.containers.PhotosContainer;

public final class MyReviewFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText advantages;

  /**
   * The TextInputLayout and the edit field are looked up by their own ids, so a layout must
   * contain both for bind to succeed.
   */
  @NonNull
  public final TextInputLayout advantagesBlock;

  @NonNull
  public final TextInputEditText comment;

  @NonNull
  public final TextInputLayout commentBlock;

  @NonNull
  public final LinearLayout content;

  /**
   * Typed as LayoutHeaderTStBinding, so the included header is bound by that class rather than by
   * LayoutHeaderTBinding.
   */
  @NonNull
  public final LayoutHeaderTStBinding layoutToolbarBlock;

  /**
   * The same object as rootView, exposed publicly because the root layout carries its own id.
   */
  @NonNull
  public final CoordinatorLayout myReviewRootView;

  @NonNull
  public final PhotosContainer photos;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RatingBar rating;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View rrrr;

  @NonNull
  public final TextView rules;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final Button send;

  @NonNull
  public final TextInputEditText shortcomings;

  @NonNull
  public final TextInputLayout shortcomingsBlock;

  /**
   * Argument order matters because several parameters share a type (three TextInputEditText, three
   * TextInputLayout, two CoordinatorLayout), so swapping two of them still compiles but stores the
   * wrong views.
   */
  private MyReviewFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText advantages, @NonNull TextInputLayout advantagesBlock,
      @NonNull TextInputEditText comment, @NonNull TextInputLayout commentBlock,
      @NonNull LinearLayout content, @NonNull LayoutHeaderTStBinding layoutToolbarBlock,
      @NonNull CoordinatorLayout myReviewRootView, @NonNull PhotosContainer photos,
      @NonNull ProgressBar progress, @NonNull RatingBar rating, @NonNull View rrrr,
      @NonNull TextView rules, @NonNull ScrollView scrollContainer, @NonNull Button send,
      @NonNull TextInputEditText shortcomings, @NonNull TextInputLayout shortcomingsBlock) {
    this.rootView = rootView;
    this.advantages = advantages;
    this.advantagesBlock = advantagesBlock;
    this.comment = comment;
    this.commentBlock = commentBlock;
    this.content = content;
    this.layoutToolbarBlock = layoutToolbarBlock;
    this.myReviewRootView = myReviewRootView;
    this.photos = photos;
    this.progress = progress;
    this.rating = rating;
    this.rrrr = rrrr;
    this.rules = rules;
    this.scrollContainer = scrollContainer;
    this.send = send;
    this.shortcomings = shortcomings;
    this.shortcomingsBlock = shortcomingsBlock;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyReviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyReviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as this layout's CoordinatorLayout; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.my_review_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyReviewFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The fifteen lookups run in alphabetical order, so with both shortcomings and advantages
    // missing, the error names advantages because it is checked first.
    missingId: {
      id = R.id.advantages;
      TextInputEditText advantages = ViewBindings.findChildViewById(rootView, id);
      if (advantages == null) {
        break missingId;
      }

      id = R.id.advantagesBlock;
      TextInputLayout advantagesBlock = ViewBindings.findChildViewById(rootView, id);
      if (advantagesBlock == null) {
        break missingId;
      }

      id = R.id.comment;
      TextInputEditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentBlock;
      TextInputLayout commentBlock = ViewBindings.findChildViewById(rootView, id);
      if (commentBlock == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layoutToolbarBlock;
      View layoutToolbarBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarBlock == null) {
        break missingId;
      }
      // Built only after the include is found; whatever this call throws propagates, and id is not
      // updated by it.
      LayoutHeaderTStBinding binding_layoutToolbarBlock = LayoutHeaderTStBinding.bind(layoutToolbarBlock);

      // The root holds this id itself, so it is cast rather than searched for; a root of another
      // type throws ClassCastException here, before photos is looked up.
      CoordinatorLayout myReviewRootView = (CoordinatorLayout) rootView;

      id = R.id.photos;
      PhotosContainer photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // Required like every other child, so a layout lacking rrrr fails bind even though the field
      // is a plain View.
      id = R.id.rrrr;
      View rrrr = ViewBindings.findChildViewById(rootView, id);
      if (rrrr == null) {
        break missingId;
      }

      id = R.id.rules;
      TextView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.shortcomings;
      TextInputEditText shortcomings = ViewBindings.findChildViewById(rootView, id);
      if (shortcomings == null) {
        break missingId;
      }

      id = R.id.shortcomingsBlock;
      TextInputLayout shortcomingsBlock = ViewBindings.findChildViewById(rootView, id);
      if (shortcomingsBlock == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; myReviewRootView and the cast
      // rootView are the same object.
      return new MyReviewFragmentBinding((CoordinatorLayout) rootView, advantages, advantagesBlock,
          comment, commentBlock, content, binding_layoutToolbarBlock, myReviewRootView, photos,
          progress, rating, rrrr, rules, scrollContainer, send, shortcomings, shortcomingsBlock);
    }
    // For example, a missing rating bar produces "Missing required view with ID:
    // dratalia.ru.auto3n:id/rating".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
