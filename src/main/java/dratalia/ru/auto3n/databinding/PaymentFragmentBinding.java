/*
 * Binds the payment screen layout, whose LinearLayout root contains a back button, a return
 * button, a WebView for the payment form, a progress bar, a SwipeRefreshLayout and a title.
 * inflate produces the view tree, and bind resolves the six children in that order, constructing
 * the binding only after all are found. Callers reach every view through the public final fields
 * and attach the whole screen through getRoot.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class PaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton idBackButton;

  @NonNull
  public final Button idBackToSomePageBtn;

  @NonNull
  public final WebView idPaymentForm;

  @NonNull
  public final ProgressBar idProgress;

  @NonNull
  public final SwipeRefreshLayout idRefresh;

  @NonNull
  public final TextView idTitle;

  /**
   * Private, so instances come only from bind, which ensures every argument was found in the
   * layout.
   */
  private PaymentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton idBackButton, @NonNull Button idBackToSomePageBtn,
      @NonNull WebView idPaymentForm, @NonNull ProgressBar idProgress,
      @NonNull SwipeRefreshLayout idRefresh, @NonNull TextView idTitle) {
    this.rootView = rootView;
    this.idBackButton = idBackButton;
    this.idBackToSomePageBtn = idBackToSomePageBtn;
    this.idPaymentForm = idPaymentForm;
    this.idProgress = idProgress;
    this.idRefresh = idRefresh;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_fragment, parent, false);
    if (attachToParent) {
      // Adding the view after inflation, instead of letting the inflater attach it, keeps root
      // pointing at the layout's LinearLayout, so the cast in bind holds. attachToParent true with
      // a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Six lookups run in sequence, each storing its id first. A missing WebView, for instance,
    // breaks out with id equal to R.id.id_payment_form, and the message below reports that name.
    missingId: {
      id = R.id.id_back_button;
      ImageButton idBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idBackButton == null) {
        break missingId;
      }

      id = R.id.id_back_to_some_page_btn;
      Button idBackToSomePageBtn = ViewBindings.findChildViewById(rootView, id);
      if (idBackToSomePageBtn == null) {
        break missingId;
      }

      id = R.id.id_payment_form;
      WebView idPaymentForm = ViewBindings.findChildViewById(rootView, id);
      if (idPaymentForm == null) {
        break missingId;
      }

      id = R.id.id_progress;
      ProgressBar idProgress = ViewBindings.findChildViewById(rootView, id);
      if (idProgress == null) {
        break missingId;
      }

      id = R.id.id_refresh;
      SwipeRefreshLayout idRefresh = ViewBindings.findChildViewById(rootView, id);
      if (idRefresh == null) {
        break missingId;
      }

      id = R.id.id_title;
      TextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the payment layout must keep a LinearLayout at its
      // top.
      return new PaymentFragmentBinding((LinearLayout) rootView, idBackButton, idBackToSomePageBtn,
          idPaymentForm, idProgress, idRefresh, idTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
