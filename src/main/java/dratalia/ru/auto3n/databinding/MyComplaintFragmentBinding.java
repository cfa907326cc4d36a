/*
 * Binds the my_complaint_fragment layout, which has three radio buttons, a content LinearLayout,
 * an included header bound through LayoutHeaderTBinding, a progress bar, a ScrollView, a send
 * button, an EditText and a CardView, all under a CoordinatorLayout root. Both inflate overloads
 * produce the tree and delegate to bind. bind checks ten ids in alphabetical order, nests the
 * header binding and returns a fully populated instance. A missing view ends the search at the
 * first failed lookup with a NullPointerException naming that id, so no instance is ever built
 * with a null field.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class MyComplaintFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The three radio buttons are separate fields; this binding only exposes them and sets no
   * listeners or checked state.
   */
  @NonNull
  public final RadioButton checkAsInsult;

  @NonNull
  public final RadioButton checkAsOther;

  @NonNull
  public final RadioButton checkAsSpam;

  @NonNull
  public final LinearLayout content;

  /**
   * Nested binding for the included header, so its children are reached through this binding
   * object.
   */
  @NonNull
  public final LayoutHeaderTBinding layoutToolbarBlock;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final Button send;

  @NonNull
  public final EditText text;

  @NonNull
  public final CardView textBlock;

  /**
   * Private; bind is its only caller here, and it passes the root and the ten checked results in
   * this parameter order.
   */
  private MyComplaintFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioButton checkAsInsult, @NonNull RadioButton checkAsOther,
      @NonNull RadioButton checkAsSpam, @NonNull LinearLayout content,
      @NonNull LayoutHeaderTBinding layoutToolbarBlock, @NonNull ProgressBar progress,
      @NonNull ScrollView scrollContainer, @NonNull Button send, @NonNull EditText text,
      @NonNull CardView textBlock) {
    this.rootView = rootView;
    this.checkAsInsult = checkAsInsult;
    this.checkAsOther = checkAsOther;
    this.checkAsSpam = checkAsSpam;
    this.content = content;
    this.layoutToolbarBlock = layoutToolbarBlock;
    this.progress = progress;
    this.scrollContainer = scrollContainer;
    this.send = send;
    this.text = text;
    this.textBlock = textBlock;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyComplaintFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyComplaintFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated CoordinatorLayout; a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.my_complaint_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyComplaintFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in alphabetical order of id and stop at the first absent view, so with both send
    // and text missing the message names send.
    missingId: {
      id = R.id.checkAsInsult;
      RadioButton checkAsInsult = ViewBindings.findChildViewById(rootView, id);
      if (checkAsInsult == null) {
        break missingId;
      }

      id = R.id.checkAsOther;
      RadioButton checkAsOther = ViewBindings.findChildViewById(rootView, id);
      if (checkAsOther == null) {
        break missingId;
      }

      id = R.id.checkAsSpam;
      RadioButton checkAsSpam = ViewBindings.findChildViewById(rootView, id);
      if (checkAsSpam == null) {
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
      // Runs only once the include itself is found; anything it throws propagates, and id is left
      // unchanged.
      LayoutHeaderTBinding binding_layoutToolbarBlock = LayoutHeaderTBinding.bind(layoutToolbarBlock);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      // text and textBlock are each searched from rootView, not text inside textBlock, so both
      // must be present somewhere under the root.
      id = R.id.text;
      EditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textBlock;
      CardView textBlock = ViewBindings.findChildViewById(rootView, id);
      if (textBlock == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout, or a ClassCastException is thrown; unlike the
      // comment layout, no field here holds the root a second time.
      return new MyComplaintFragmentBinding((CoordinatorLayout) rootView, checkAsInsult,
          checkAsOther, checkAsSpam, content, binding_layoutToolbarBlock, progress, scrollContainer,
          send, text, textBlock);
    }
    // For example, a missing textBlock yields "Missing required view with ID:
    // dratalia.ru.auto3n:id/textBlock".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
