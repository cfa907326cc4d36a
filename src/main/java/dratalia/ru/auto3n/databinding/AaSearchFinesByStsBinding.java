/*
 * Binds the view tree of layout aa_search_fines_by_sts to typed references. inflate builds that
 * tree, optionally attaches it to a parent, and passes it to bind; callers may also pass an
 * existing tree straight to bind. bind looks up sixteen child views by id in a fixed order. The
 * first one it cannot find aborts the binding with a NullPointerException naming that id. Only
 * bind reaches the private constructor, so every instance holds a reference for each view plus the
 * root, cast to ConstraintLayout.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class AaSearchFinesByStsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionsBlock;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final TextInputEditText editStsName;

  @NonNull
  public final TextInputLayout editStsNameBlock;

  @NonNull
  public final TextInputEditText editValue;

  @NonNull
  public final TextInputLayout editValueBlock;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CheckBox pushChecker;

  @NonNull
  public final Button remove;

  @NonNull
  public final TextView rules;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton toBack;

  @NonNull
  public final Button toCheckFines;

  @NonNull
  public final ImageButton toInfo;

  @NonNull
  public final Button toSaveChanges;

  @NonNull
  public final CardView toolbar;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the
   * references are stored without further checks.
   */
  private AaSearchFinesByStsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionsBlock, @NonNull ScrollView container,
      @NonNull TextInputEditText editStsName, @NonNull TextInputLayout editStsNameBlock,
      @NonNull TextInputEditText editValue, @NonNull TextInputLayout editValueBlock,
      @NonNull ProgressBar progress, @NonNull CheckBox pushChecker, @NonNull Button remove,
      @NonNull TextView rules, @NonNull TextView title, @NonNull ImageButton toBack,
      @NonNull Button toCheckFines, @NonNull ImageButton toInfo, @NonNull Button toSaveChanges,
      @NonNull CardView toolbar) {
    this.rootView = rootView;
    this.actionsBlock = actionsBlock;
    this.container = container;
    this.editStsName = editStsName;
    this.editStsNameBlock = editStsNameBlock;
    this.editValue = editValue;
    this.editValueBlock = editValueBlock;
    this.progress = progress;
    this.pushChecker = pushChecker;
    this.remove = remove;
    this.rules = rules;
    this.title = title;
    this.toBack = toBack;
    this.toCheckFines = toCheckFines;
    this.toInfo = toInfo;
    this.toSaveChanges = toSaveChanges;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaSearchFinesByStsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaSearchFinesByStsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false and attaches by hand below, so the layout's own root, not the parent,
    // is what reaches bind.
    View root = inflater.inflate(R.layout.aa_search_fines_by_sts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static AaSearchFinesByStsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below with id still naming the view that was missing.
    missingId: {
      id = R.id.actionsBlock;
      // Lookups stop at the first miss, so if both actionsBlock and toolbar were absent only
      // actionsBlock would be reported.
      FrameLayout actionsBlock = ViewBindings.findChildViewById(rootView, id);
      if (actionsBlock == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editStsName;
      // Assigning the generic result to TextInputEditText inserts a cast, so a view with this id
      // but another class throws ClassCastException here instead of breaking to the report.
      TextInputEditText editStsName = ViewBindings.findChildViewById(rootView, id);
      if (editStsName == null) {
        break missingId;
      }

      id = R.id.editStsNameBlock;
      TextInputLayout editStsNameBlock = ViewBindings.findChildViewById(rootView, id);
      if (editStsNameBlock == null) {
        break missingId;
      }

      id = R.id.editValue;
      TextInputEditText editValue = ViewBindings.findChildViewById(rootView, id);
      if (editValue == null) {
        break missingId;
      }

      id = R.id.editValueBlock;
      TextInputLayout editValueBlock = ViewBindings.findChildViewById(rootView, id);
      if (editValueBlock == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.pushChecker;
      CheckBox pushChecker = ViewBindings.findChildViewById(rootView, id);
      if (pushChecker == null) {
        break missingId;
      }

      id = R.id.remove;
      Button remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.rules;
      TextView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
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

      id = R.id.toCheckFines;
      Button toCheckFines = ViewBindings.findChildViewById(rootView, id);
      if (toCheckFines == null) {
        break missingId;
      }

      id = R.id.toInfo;
      ImageButton toInfo = ViewBindings.findChildViewById(rootView, id);
      if (toInfo == null) {
        break missingId;
      }

      id = R.id.toSaveChanges;
      Button toSaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (toSaveChanges == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view.
      return new AaSearchFinesByStsBinding((ConstraintLayout) rootView, actionsBlock, container,
          editStsName, editStsNameBlock, editValue, editValueBlock, progress, pushChecker, remove,
          rules, title, toBack, toCheckFines, toInfo, toSaveChanges, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing toInfo is
    // reported by a name ending in id/toInfo rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
