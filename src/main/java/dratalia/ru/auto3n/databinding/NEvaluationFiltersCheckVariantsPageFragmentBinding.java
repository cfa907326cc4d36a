/*
 * Binds the n_evaluation_filters_check_variants_page_fragment layout under a LinearLayout root:
 * two ImageButtons, a title TextView, a TextInputEditText, a CardView, a second TextView and an
 * LRVContainerNBHidden. inflate builds the tree and calls bind. bind looks up the seven ids in
 * field order and either constructs the binding or throws a NullPointerException naming the first
 * one that is absent. Callers then reach each view through the public final fields and the root
 * through getRoot.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class NEvaluationFiltersCheckVariantsPageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton idBackBtn;

  @NonNull
  public final ImageButton idListSearchBtn;

  @NonNull
  public final TextView idPageTitleTv;

  @NonNull
  public final TextInputEditText idSearchFieldEt;

  /**
   * Typed as CardView, so only CardView and View methods are available on it without a cast.
   */
  @NonNull
  public final CardView idSubBtn;

  @NonNull
  public final TextView idSubTitleBtn;

  @NonNull
  public final LRVContainerNBHidden idVariantsContainer;

  /**
   * Private; bind supplies all seven children after checking each one for null.
   */
  private NEvaluationFiltersCheckVariantsPageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton idBackBtn, @NonNull ImageButton idListSearchBtn,
      @NonNull TextView idPageTitleTv, @NonNull TextInputEditText idSearchFieldEt,
      @NonNull CardView idSubBtn, @NonNull TextView idSubTitleBtn,
      @NonNull LRVContainerNBHidden idVariantsContainer) {
    this.rootView = rootView;
    this.idBackBtn = idBackBtn;
    this.idListSearchBtn = idListSearchBtn;
    this.idPageTitleTv = idPageTitleTv;
    this.idSearchFieldEt = idSearchFieldEt;
    this.idSubBtn = idSubBtn;
    this.idSubTitleBtn = idSubTitleBtn;
    this.idVariantsContainer = idVariantsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NEvaluationFiltersCheckVariantsPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent to supply layout params and
    // no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NEvaluationFiltersCheckVariantsPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the page's LinearLayout, which bind then casts;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.n_evaluation_filters_check_variants_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NEvaluationFiltersCheckVariantsPageFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Seven lookups run in a fixed order, and the first failure breaks out with id naming it, so
    // the later views are not searched.
    missingId: {
      id = R.id.id_back_btn;
      ImageButton idBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (idBackBtn == null) {
        break missingId;
      }

      id = R.id.id_list_search_btn;
      ImageButton idListSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (idListSearchBtn == null) {
        break missingId;
      }

      id = R.id.id_page_title_tv;
      TextView idPageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idPageTitleTv == null) {
        break missingId;
      }

      id = R.id.id_search_field_et;
      TextInputEditText idSearchFieldEt = ViewBindings.findChildViewById(rootView, id);
      if (idSearchFieldEt == null) {
        break missingId;
      }

      id = R.id.id_sub_btn;
      CardView idSubBtn = ViewBindings.findChildViewById(rootView, id);
      if (idSubBtn == null) {
        break missingId;
      }

      id = R.id.id_sub_title_btn;
      TextView idSubTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (idSubTitleBtn == null) {
        break missingId;
      }

      id = R.id.id_variants_container;
      // findChildViewById returns a generic result that is cast to the assigned type, so a view
      // with this id but of another class throws ClassCastException instead of reaching the null
      // check.
      LRVContainerNBHidden idVariantsContainer = ViewBindings.findChildViewById(rootView, id);
      if (idVariantsContainer == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type fails here with ClassCastException.
      return new NEvaluationFiltersCheckVariantsPageFragmentBinding((LinearLayout) rootView,
          idBackBtn, idListSearchBtn, idPageTitleTv, idSearchFieldEt, idSubBtn, idSubTitleBtn,
          idVariantsContainer);
    }
    // For example, a missing search field yields "Missing required view with ID:
    // dratalia.ru.auto3n:id/id_search_field_et".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
