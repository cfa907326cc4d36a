/*
 * Binds the views of the page_vehicle_tech_info layout to typed final fields. inflate creates the
 * tree and passes its root to bind, which looks up each required child by id and throws on the
 * first one that is missing. Unlike the other fields, tecInfoRoot is not searched for: it is the
 * root view itself, so it and getRoot refer to the same LinearLayoutCompat.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class PageVehicleTechInfoBinding implements ViewBinding {
  /**
   * The same object as tecInfoRoot, kept separately as the value getRoot returns.
   */
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NestedScrollView additionalScrollView;

  @NonNull
  public final RecyclerView dataRecycler;

  @NonNull
  public final LinearLayoutCompat tecInfoRoot;

  @NonNull
  public final AppCompatImageView techInfoBack;

  @NonNull
  public final LinearLayoutCompat techInfoBar;

  @NonNull
  public final ConstraintLayout techInfoContent;

  @NonNull
  public final AppCompatImageView techInfoEditName;

  @NonNull
  public final FrameLayout techInfoLoading;

  @NonNull
  public final TextView techInfoModel;

  @NonNull
  public final TextView techInfoName;

  @NonNull
  public final TextView techInfoRegCode;

  @NonNull
  public final ScrollView techInfoScroll;

  /**
   * Typed as plain View, so bind accepts a view of any class under R.id.view and no cast can fail
   * for this field.
   */
  @NonNull
  public final View view;

  private PageVehicleTechInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NestedScrollView additionalScrollView, @NonNull RecyclerView dataRecycler,
      @NonNull LinearLayoutCompat tecInfoRoot, @NonNull AppCompatImageView techInfoBack,
      @NonNull LinearLayoutCompat techInfoBar, @NonNull ConstraintLayout techInfoContent,
      @NonNull AppCompatImageView techInfoEditName, @NonNull FrameLayout techInfoLoading,
      @NonNull TextView techInfoModel, @NonNull TextView techInfoName,
      @NonNull TextView techInfoRegCode, @NonNull ScrollView techInfoScroll, @NonNull View view) {
    this.rootView = rootView;
    this.additionalScrollView = additionalScrollView;
    this.dataRecycler = dataRecycler;
    this.tecInfoRoot = tecInfoRoot;
    this.techInfoBack = techInfoBack;
    this.techInfoBar = techInfoBar;
    this.techInfoContent = techInfoContent;
    this.techInfoEditName = techInfoEditName;
    this.techInfoLoading = techInfoLoading;
    this.techInfoModel = techInfoModel;
    this.techInfoName = techInfoName;
    this.techInfoRegCode = techInfoRegCode;
    this.techInfoScroll = techInfoScroll;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PageVehicleTechInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageVehicleTechInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done afterwards through addView, so
    // bind receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.page_vehicle_tech_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageVehicleTechInfoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw, with id left at the id of the lookup
    // that failed.
    missingId: {
      id = R.id.additional_scrollView;
      NestedScrollView additionalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (additionalScrollView == null) {
        break missingId;
      }

      id = R.id.data_recycler;
      RecyclerView dataRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dataRecycler == null) {
        break missingId;
      }

      // Taken from rootView with no lookup and no null check, because findChildViewById only
      // searches descendants; a root that is not a LinearLayoutCompat throws a ClassCastException
      // here, before the remaining lookups run.
      LinearLayoutCompat tecInfoRoot = (LinearLayoutCompat) rootView;

      id = R.id.techInfo_back;
      AppCompatImageView techInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (techInfoBack == null) {
        break missingId;
      }

      id = R.id.techInfo_bar;
      LinearLayoutCompat techInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (techInfoBar == null) {
        break missingId;
      }

      id = R.id.techInfo_content;
      ConstraintLayout techInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (techInfoContent == null) {
        break missingId;
      }

      id = R.id.techInfo_editName;
      AppCompatImageView techInfoEditName = ViewBindings.findChildViewById(rootView, id);
      if (techInfoEditName == null) {
        break missingId;
      }

      id = R.id.techInfo_loading;
      FrameLayout techInfoLoading = ViewBindings.findChildViewById(rootView, id);
      if (techInfoLoading == null) {
        break missingId;
      }

      id = R.id.techInfo_model;
      TextView techInfoModel = ViewBindings.findChildViewById(rootView, id);
      if (techInfoModel == null) {
        break missingId;
      }

      id = R.id.techInfo_name;
      TextView techInfoName = ViewBindings.findChildViewById(rootView, id);
      if (techInfoName == null) {
        break missingId;
      }

      id = R.id.techInfo_regCode;
      TextView techInfoRegCode = ViewBindings.findChildViewById(rootView, id);
      if (techInfoRegCode == null) {
        break missingId;
      }

      id = R.id.techInfo_scroll;
      ScrollView techInfoScroll = ViewBindings.findChildViewById(rootView, id);
      if (techInfoScroll == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 12 lookups found a view; rootView is passed twice, once as the root
      // and once as tecInfoRoot.
      return new PageVehicleTechInfoBinding((LinearLayoutCompat) rootView, additionalScrollView,
          dataRecycler, tecInfoRoot, techInfoBack, techInfoBar, techInfoContent, techInfoEditName,
          techInfoLoading, techInfoModel, techInfoName, techInfoRegCode, techInfoScroll, view);
    }
    // For example, if techInfo_regCode is absent, id equals R.id.techInfo_regCode and the message
    // ends with its resource name, in package:id/techInfo_regCode form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
