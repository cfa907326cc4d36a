/*
 * Binds the editable user settings page layout, exposing its root CoordinatorLayout, an
 * LRVContainerTwoBottomBars container and a ProgressBar. inflate inflates the layout, optionally
 * adds it to the parent, then calls bind, which looks up the container first and the progress bar
 * second. If either is absent, bind throws a NullPointerException naming that id, so a binding is
 * only built when both children exist.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public final class CabinetUserSettingsEditablePageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LRVContainerTwoBottomBars idCabinetPageFragmentUserSettingsEditableContainer;

  @NonNull
  public final ProgressBar idCabinetPageFragmentUserSettingsEditableProgressBar;

  private CabinetUserSettingsEditablePageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LRVContainerTwoBottomBars idCabinetPageFragmentUserSettingsEditableContainer,
      @NonNull ProgressBar idCabinetPageFragmentUserSettingsEditableProgressBar) {
    this.rootView = rootView;
    this.idCabinetPageFragmentUserSettingsEditableContainer = idCabinetPageFragmentUserSettingsEditableContainer;
    this.idCabinetPageFragmentUserSettingsEditableProgressBar = idCabinetPageFragmentUserSettingsEditableProgressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetUserSettingsEditablePageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabinetUserSettingsEditablePageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater, so the same bind path
    // runs whether or not the view is attached. Passing the parent still lets the root pick up
    // layout params suited to it.
    View root = inflater.inflate(R.layout.cabinet_user_settings_editable_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabinetUserSettingsEditablePageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported. When both views are missing, the container's
    // id appears in the message because its check fails first.
    missingId: {
      id = R.id.id__cabinet_page_fragment__user_settings_editable__container;
      LRVContainerTwoBottomBars idCabinetPageFragmentUserSettingsEditableContainer = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentUserSettingsEditableContainer == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment__user_settings_editable__progress_bar;
      ProgressBar idCabinetPageFragmentUserSettingsEditableProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentUserSettingsEditableProgressBar == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root of another type that also
      // lacks a child therefore reports the missing id rather than a ClassCastException.
      return new CabinetUserSettingsEditablePageFragmentBinding((CoordinatorLayout) rootView,
          idCabinetPageFragmentUserSettingsEditableContainer,
          idCabinetPageFragmentUserSettingsEditableProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
