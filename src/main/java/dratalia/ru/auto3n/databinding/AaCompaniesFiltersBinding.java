/*
 * Binds the views of the aa_companies_filters layout, a CardView holding CompanyFilter views, to
 * typed final fields. Both inflate overloads pass the inflated tree to bind. bind checks eleven
 * CompanyFilter children and one LinearLayout in a fixed order and exposes the root card twice. It
 * builds the instance only when every child is found, and otherwise throws a NullPointerException
 * naming the first missing one. Callers reach each filter through its field, and the binding keeps
 * no selection or other state of its own.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.CompanyFilter;

public final class AaCompaniesFiltersBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * One of eleven CompanyFilter fields, all bound the same way; each must exist in the layout or
     * bind throws.
     */
    @NonNull
    public final CompanyFilter filterAll;

    @NonNull
    public final CompanyFilter filterAuto3N;

    @NonNull
    public final CompanyFilter filterBoxBerry;

    @NonNull
    public final CompanyFilter filterCdekPlugin;

    @NonNull
    public final CompanyFilter filterIML;

    @NonNull
    public final CompanyFilter filterLuch;

    @NonNull
    public final CompanyFilter filterPickPoint;

    @NonNull
    public final CompanyFilter filterPost;

    @NonNull
    public final CompanyFilter filterShiptor;

    @NonNull
    public final CompanyFilter filterUnknown;

    @NonNull
    public final CompanyFilter filterYandexGo;

    /**
     * Same object as rootView: bind casts the root to CardView for this field and again for the
     * constructor.
     */
    @NonNull
    public final CardView filters;

    /**
     * Looked up last, so a layout missing both a filter and this container reports the filter.
     */
    @NonNull
    public final LinearLayout filtersContainer;

    private AaCompaniesFiltersBinding(@NonNull CardView rootView,
            @NonNull CompanyFilter filterAll, @NonNull CompanyFilter filterAuto3N,
            @NonNull CompanyFilter filterBoxBerry, @NonNull CompanyFilter filterCdekPlugin,
            @NonNull CompanyFilter filterIML, @NonNull CompanyFilter filterLuch,
            @NonNull CompanyFilter filterPickPoint, @NonNull CompanyFilter filterPost,
            @NonNull CompanyFilter filterShiptor, @NonNull CompanyFilter filterUnknown,
            @NonNull CompanyFilter filterYandexGo, @NonNull CardView filters,
            @NonNull LinearLayout filtersContainer) {
        this.rootView = rootView;
        this.filterAll = filterAll;
        this.filterAuto3N = filterAuto3N;
        this.filterBoxBerry = filterBoxBerry;
        this.filterCdekPlugin = filterCdekPlugin;
        this.filterIML = filterIML;
        this.filterLuch = filterLuch;
        this.filterPickPoint = filterPickPoint;
        this.filterPost = filterPost;
        this.filterShiptor = filterShiptor;
        this.filterUnknown = filterUnknown;
        this.filterYandexGo = filterYandexGo;
        this.filters = filters;
        this.filtersContainer = filtersContainer;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AaCompaniesFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaCompaniesFiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the binding wraps the card itself, then adds it to
        // the parent by hand when asked; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.aa_companies_filters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaCompaniesFiltersBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each lookup, so a break leaves it on the first missing child: if
        // filterAll through filterCdekPlugin are found but filterIML is not, the message names
        // filterIML and the seven children after it are never looked up.
        missingId: {
            id = R.id.filterAll;
            CompanyFilter filterAll = ViewBindings.findChildViewById(rootView, id);
            if (filterAll == null) {
                break missingId;
            }

            id = R.id.filterAuto3N;
            CompanyFilter filterAuto3N = ViewBindings.findChildViewById(rootView, id);
            if (filterAuto3N == null) {
                break missingId;
            }

            id = R.id.filterBoxBerry;
            CompanyFilter filterBoxBerry = ViewBindings.findChildViewById(rootView, id);
            if (filterBoxBerry == null) {
                break missingId;
            }

            id = R.id.filterCdekPlugin;
            CompanyFilter filterCdekPlugin = ViewBindings.findChildViewById(rootView, id);
            if (filterCdekPlugin == null) {
                break missingId;
            }

            id = R.id.filterIML;
            CompanyFilter filterIML = ViewBindings.findChildViewById(rootView, id);
            if (filterIML == null) {
                break missingId;
            }

            id = R.id.filterLuch;
            CompanyFilter filterLuch = ViewBindings.findChildViewById(rootView, id);
            if (filterLuch == null) {
                break missingId;
            }

            id = R.id.filterPickPoint;
            CompanyFilter filterPickPoint = ViewBindings.findChildViewById(rootView, id);
            if (filterPickPoint == null) {
                break missingId;
            }

            id = R.id.filterPost;
            CompanyFilter filterPost = ViewBindings.findChildViewById(rootView, id);
            if (filterPost == null) {
                break missingId;
            }

            id = R.id.filterShiptor;
            CompanyFilter filterShiptor = ViewBindings.findChildViewById(rootView, id);
            if (filterShiptor == null) {
                break missingId;
            }

            id = R.id.filterUnknown;
            CompanyFilter filterUnknown = ViewBindings.findChildViewById(rootView, id);
            if (filterUnknown == null) {
                break missingId;
            }

            id = R.id.filterYandexGo;
            CompanyFilter filterYandexGo = ViewBindings.findChildViewById(rootView, id);
            if (filterYandexGo == null) {
                break missingId;
            }

            // The cast sits between lookups, and a non-CardView root throws ClassCastException
            // here rather than the missing-id error.
            CardView filters = (CardView) rootView;

            id = R.id.filtersContainer;
            LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
            if (filtersContainer == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded, so no field of the new instance is
            // null.
            return new AaCompaniesFiltersBinding((CardView) rootView, filterAll, filterAuto3N,
                    filterBoxBerry, filterCdekPlugin, filterIML, filterLuch, filterPickPoint,
                    filterPost, filterShiptor, filterUnknown, filterYandexGo, filters,
                    filtersContainer);
        }
        // getResourceName converts the stored int id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
