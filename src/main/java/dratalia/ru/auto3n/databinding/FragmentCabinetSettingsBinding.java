/*
 * Binds the fragment_cabinet_settings layout: a FrameLayout root with a back image, a change text,
 * a progress bar and an LRVCabinetUserContainer stored as rv. inflate creates the root without
 * attaching, adds it to the parent if asked, and passes it to bind. bind resolves the four views
 * in order and either returns a binding holding all of them or throws a NullPointerException
 * naming the first id not found.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVCabinetUserContainer;

public final class FragmentCabinetSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView change;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LRVCabinetUserContainer rv;

  private FragmentCabinetSettingsBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull TextView change, @NonNull ProgressBar progressBar,
      @NonNull LRVCabinetUserContainer rv) {
    this.rootView = rootView;
    this.back = back;
    this.change = change;
    this.progressBar = progressBar;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCabinetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCabinetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so inflate(inflater, null, true) fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.fragment_cabinet_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCabinetSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      // The field progressBar is looked up under the resource id progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv;
      LRVCabinetUserContainer rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      return new FragmentCabinetSettingsBinding((FrameLayout) rootView, back, change, progressBar,
          rv);
    }
    // Example: if rv is missing, id holds R.id.rv and the message ends with its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
