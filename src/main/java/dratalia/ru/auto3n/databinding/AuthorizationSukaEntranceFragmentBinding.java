/*
 * Binds the authorization_suka_entrance_fragment layout, exposing its CoordinatorLayout root plus
 * six views found beneath it: a back ImageButton, entrance and registration Buttons, and three
 * TextViews. Instances come only from inflate or bind; bind checks the six ids in a fixed order
 * and either returns a complete binding or throws a NullPointerException naming the first id it
 * could not find.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AuthorizationSukaEntranceFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final Button entrance;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final Button registration;

  @NonNull
  public final TextView textForCommentsScenario;

  @NonNull
  public final TextView textForSimpleScenario;

  /**
   * Private, so every instance has passed bind's null checks and none of the six view fields is
   * null.
   */
  private AuthorizationSukaEntranceFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton back, @NonNull Button entrance, @NonNull TextView idTextView,
      @NonNull Button registration, @NonNull TextView textForCommentsScenario,
      @NonNull TextView textForSimpleScenario) {
    this.rootView = rootView;
    this.back = back;
    this.entrance = entrance;
    this.idTextView = idTextView;
    this.registration = registration;
    this.textForCommentsScenario = textForCommentsScenario;
    this.textForSimpleScenario = textForSimpleScenario;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationSukaEntranceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither given layout params from a container nor attached; the caller places
    // getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationSukaEntranceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value for bind; the optional attach
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.authorization_suka_entrance_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationSukaEntranceFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run back, entrance, id__text_view, registration, textForCommentsScenario,
    // textForSimpleScenario; if registration is absent, the first three are found and then
    // dropped, and the error names registration.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.entrance;
      Button entrance = ViewBindings.findChildViewById(rootView, id);
      if (entrance == null) {
        break missingId;
      }

      id = R.id.id__text_view;
      TextView idTextView = ViewBindings.findChildViewById(rootView, id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.registration;
      Button registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }

      id = R.id.textForCommentsScenario;
      TextView textForCommentsScenario = ViewBindings.findChildViewById(rootView, id);
      if (textForCommentsScenario == null) {
        break missingId;
      }

      id = R.id.textForSimpleScenario;
      TextView textForSimpleScenario = ViewBindings.findChildViewById(rootView, id);
      if (textForSimpleScenario == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the root must be a CoordinatorLayout or the cast
      // throws ClassCastException.
      return new AuthorizationSukaEntranceFragmentBinding((CoordinatorLayout) rootView, back,
          entrance, idTextView, registration, textForCommentsScenario, textForSimpleScenario);
    }
    // Resolves the integer id to its package:id/entry name for the message, e.g. one ending in
    // id/registration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
