/*
 * Binds R.layout.aa_office_preview under a ConstraintLayout root and exposes each child view as a
 * public final field. Both inflate overloads end in bind, which resolves the children by id in the
 * order the fields are declared. It stops at the first one absent and throws with that id's
 * resource name. Unlike the notification bindings, no field here aliases the root: every field
 * except rootView comes from its own lookup. The root is only cast once all lookups pass.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Binds R.layout.aa_office_preview. All fourteen child views are required, so a layout lacking any
 * one of them cannot be bound, even if the screen never uses that view.
 */
public final class AaOfficePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final ImageView icon;

  /**
   * officeBlock and pointBlock are both FrameLayout and are found by separate ids, so each needs
   * its own id in the layout.
   */
  @NonNull
  public final FrameLayout officeBlock;

  @NonNull
  public final FrameLayout pointBlock;

  @NonNull
  public final TextView registrationAgreement;

  @NonNull
  public final Button selectOffice;

  @NonNull
  public final Button selectPoint;

  @NonNull
  public final TextView title;

  /**
   * A nested ConstraintLayout found by id, distinct from rootView, which is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout titleBlock;

  @NonNull
  public final ImageButton toBack;

  @NonNull
  public final Button toCitySelection;

  @NonNull
  public final Button toContinueF;

  @NonNull
  public final Button toContinueS;

  /**
   * Private, so bind is the only source of instances. Five parameters are Buttons and four are
   * TextViews, so swapping two of the same type compiles but attaches the wrong view to a field.
   * The argument order in bind must track this list exactly.
   */
  private AaOfficePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description1, @NonNull TextView description2, @NonNull ImageView icon,
      @NonNull FrameLayout officeBlock, @NonNull FrameLayout pointBlock,
      @NonNull TextView registrationAgreement, @NonNull Button selectOffice, @NonNull Button selectPoint, @NonNull TextView title,
      @NonNull ConstraintLayout titleBlock, @NonNull ImageButton toBack,
      @NonNull Button toCitySelection, @NonNull Button toContinueF, @NonNull Button toContinueS) {
    this.rootView = rootView;
    this.description1 = description1;
    this.description2 = description2;
    this.icon = icon;
    this.officeBlock = officeBlock;
    this.pointBlock = pointBlock;
    this.registrationAgreement = registrationAgreement;
    this.selectOffice = selectOffice;
    this.selectPoint = selectPoint;
    this.title = title;
    this.titleBlock = titleBlock;
    this.toBack = toBack;
    this.toCitySelection = toCitySelection;
    this.toContinueF = toContinueF;
    this.toContinueS = toContinueS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the returned root is not attached and has no parent-derived layout
   * params.
   */
  @NonNull
  public static AaOfficePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout params. It then attaches
   * by addView when attachToParent is true, which requires a non-null parent. Either way, the
   * result of bind is returned.
   */
  @NonNull
  public static AaOfficePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_office_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs up to fourteen lookups, one per field. Any failure stops the rest, so a layout missing
   * several ids reports only the earliest in this order. For example, without both icon and
   * toBack, the message names icon.
   */
  @NonNull
  public static AaOfficePreviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.description1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.officeBlock;
      FrameLayout officeBlock = ViewBindings.findChildViewById(rootView, id);
      if (officeBlock == null) {
        break missingId;
      }

      id = R.id.pointBlock;
      FrameLayout pointBlock = ViewBindings.findChildViewById(rootView, id);
      if (pointBlock == null) {
        break missingId;
      }

      id = R.id.registrationAgreement;
      TextView registrationAgreement = ViewBindings.findChildViewById(rootView, id);
      if (registrationAgreement == null) {
        break missingId;
      }

      id = R.id.selectOffice;
      Button selectOffice = ViewBindings.findChildViewById(rootView, id);
      if (selectOffice == null) {
        break missingId;
      }

      id = R.id.selectPoint;
      Button selectPoint = ViewBindings.findChildViewById(rootView, id);
      if (selectPoint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBlock;
      ConstraintLayout titleBlock = ViewBindings.findChildViewById(rootView, id);
      if (titleBlock == null) {
        break missingId;
      }

      id = R.id.toBack;
      ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
      if (toBack == null) {
        break missingId;
      }

      id = R.id.toCitySelection;
      Button toCitySelection = ViewBindings.findChildViewById(rootView, id);
      if (toCitySelection == null) {
        break missingId;
      }

      id = R.id.toContinueF;
      Button toContinueF = ViewBindings.findChildViewById(rootView, id);
      if (toContinueF == null) {
        break missingId;
      }

      id = R.id.toContinueS;
      Button toContinueS = ViewBindings.findChildViewById(rootView, id);
      if (toContinueS == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, so a root of another type raises
      // ClassCastException only when all fourteen children were found.
      return new AaOfficePreviewBinding((ConstraintLayout) rootView, description1, description2,
          icon, officeBlock, pointBlock, registrationAgreement, selectOffice, selectPoint, title, titleBlock, toBack,
          toCitySelection, toContinueF, toContinueS);
    }
    // id holds the id whose lookup returned null. getResourceName turns it into a full name such
    // as "dratalia.ru.auto3n:id/selectPoint" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
