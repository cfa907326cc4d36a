/*
 * Binds the content_smart_catalogs_list layout, a ConstraintLayout root containing headers, link
 * text views, three plain divider views and a LinearLayoutCompat. Both inflate overloads finish in
 * bind. bind performs fourteen child lookups in the same order as the constructor parameters. It
 * either builds a holder whose fields are all non-null or throws NullPointerException for the
 * first id it could not find. Callers keep the returned object and read its public fields; nothing
 * in it changes after construction.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ContentSmartCatalogsListBinding implements ViewBinding {
    /**
     * The inflated root, which is the view to attach or display. The lookups in bind only search
     * beneath it, not the root itself.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView smartCatalogsBikeLink;

    @NonNull
    public final TextView smartCatalogsByTypeHeader;

    @NonNull
    public final TextView smartCatalogsByVinHeader;

    @NonNull
    public final TextView smartCatalogsByVinLink;

    @NonNull
    public final TextView smartCatalogsCarsLink;

    /**
     * The three dividers are typed as plain View, so any view class placed under these ids
     * satisfies the lookup.
     */
    @NonNull
    public final View smartCatalogsDivider1;

    @NonNull
    public final View smartCatalogsDivider2;

    @NonNull
    public final View smartCatalogsDivider3;

    @NonNull
    public final LinearLayoutCompat smartCatalogsGoToCategories;

    @NonNull
    public final TextView smartCatalogsHeader;

    @NonNull
    public final TextView smartCatalogsMaintenanceHeader;

    @NonNull
    public final TextView smartCatalogsMaintenanceLink;

    @NonNull
    public final TextView smartCatalogsMaintenanceSetsLink;

    @NonNull
    public final TextView smartCatalogsTrucksLink;

    /**
     * Private, so instances come only from bind. The parameter order matches the lookup order in
     * bind. Swapping two TextView arguments would still compile but would point fields at the
     * wrong views.
     */
    private ContentSmartCatalogsListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView smartCatalogsBikeLink,
            @NonNull TextView smartCatalogsByTypeHeader, @NonNull TextView smartCatalogsByVinHeader,
            @NonNull TextView smartCatalogsByVinLink, @NonNull TextView smartCatalogsCarsLink,
            @NonNull View smartCatalogsDivider1, @NonNull View smartCatalogsDivider2,
            @NonNull View smartCatalogsDivider3,
            @NonNull LinearLayoutCompat smartCatalogsGoToCategories,
            @NonNull TextView smartCatalogsHeader,
            @NonNull TextView smartCatalogsMaintenanceHeader,
            @NonNull TextView smartCatalogsMaintenanceLink,
            @NonNull TextView smartCatalogsMaintenanceSetsLink,
            @NonNull TextView smartCatalogsTrucksLink) {
        this.rootView = rootView;
        this.smartCatalogsBikeLink = smartCatalogsBikeLink;
        this.smartCatalogsByTypeHeader = smartCatalogsByTypeHeader;
        this.smartCatalogsByVinHeader = smartCatalogsByVinHeader;
        this.smartCatalogsByVinLink = smartCatalogsByVinLink;
        this.smartCatalogsCarsLink = smartCatalogsCarsLink;
        this.smartCatalogsDivider1 = smartCatalogsDivider1;
        this.smartCatalogsDivider2 = smartCatalogsDivider2;
        this.smartCatalogsDivider3 = smartCatalogsDivider3;
        this.smartCatalogsGoToCategories = smartCatalogsGoToCategories;
        this.smartCatalogsHeader = smartCatalogsHeader;
        this.smartCatalogsMaintenanceHeader = smartCatalogsMaintenanceHeader;
        this.smartCatalogsMaintenanceLink = smartCatalogsMaintenanceLink;
        this.smartCatalogsMaintenanceSetsLink = smartCatalogsMaintenanceSetsLink;
        this.smartCatalogsTrucksLink = smartCatalogsTrucksLink;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root's own layout params are not applied
     * until it is added somewhere.
     */
    @NonNull
    public static ContentSmartCatalogsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentSmartCatalogsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here so that inflate returns the layout root, which
        // bind requires, and not the parent. The addView below gives the same attachment when it
        // is requested.
        View root = inflater.inflate(R.layout.content_smart_catalogs_list, parent, false);
        // Needs a non-null parent when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentSmartCatalogsListBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is read after the labeled block only when a
        // break has left the block.
        int id;
        // Breaking out of this labeled block skips the constructor call and falls through to the
        // error path. Reaching the return means all fourteen lookups succeeded.
        missingId: {
            id = R.id.smartCatalogs_bikeLink;
            TextView smartCatalogsBikeLink = ViewBindings.findChildViewById(rootView, id);
            if (smartCatalogsBikeLink == null) {
                break missingId;
            }

            id = R.id.smartCatalogs_byTypeHeader;
            TextView smartCatalogsByTypeHeader = ViewBindings.findChildViewById(rootView, id);
            if (smartCatalogsByTypeHeader == null) {
                break missingId;
            }

            id = R.id.smartCatalogs_byVinHeader;
            TextView smartCatalogsByVinHeader = ViewBindings.findChildViewById(rootView, id);
            if (smartCatalogsByVinHeader == null) {
                break missingId;
            }

            id = R.id.smartCatalogs_byVinLink;
            TextView smartCatalogsByVinLink = ViewBindings.findChildViewById(rootView, id);
            if (smartCatalogsByVinLink == null) {
                break missingId;
            }

            id = R.id.smartCatalogs_carsLink;
            TextView smartCatalogsCarsLink = ViewBindings.findChildViewById(rootView, id);
            if (smartCatalogsCarsLink == null) {
                break missingId;
            }

            id = R.id.smartCatalogs_divider_1;
            View smartCatalogsDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (smartCatalogsDivider1 == null) {
                break missingId;
            }

            // Example: if the layout lacks smartCatalogs_divider_2, the first six lookups succeed,
            // id is set to smartCatalogs_divider_2 and the null check breaks. The exception then
            // names that divider even if later ids are also absent.
            id = R.id.smartCatalogs_divider_2;
            View smartCatalogsDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (smartCatalogsDivider2 == null) {
                break missingId;
            }

            id = R.id.smartCatalogs_divider_3;
            View smartCatalogsDivider3 = ViewBindings.findChildViewById(rootView, id);
            if (smartCatalogsDivider3 == null) {
                break missingId;
            }

            id = R.id.smartCatalogs_goToCategories;
            // findChildViewById is generic, so the declared type here decides the cast. A view of
            // another class under this id throws ClassCastException instead of breaking.
            LinearLayoutCompat smartCatalogsGoToCategories = ViewBindings.findChildViewById(
                    rootView, id);
            if (smartCatalogsGoToCategories == null) {
                break missingId;
            }

            id = R.id.smartCatalogs_header;
            TextView smartCatalogsHeader = ViewBindings.findChildViewById(rootView, id);
            if (smartCatalogsHeader == null) {
                break missingId;
            }

            id = R.id.smartCatalogs_maintenanceHeader;
            TextView smartCatalogsMaintenanceHeader = ViewBindings.findChildViewById(rootView, id);
            if (smartCatalogsMaintenanceHeader == null) {
                break missingId;
            }

            id = R.id.smartCatalogs_maintenanceLink;
            TextView smartCatalogsMaintenanceLink = ViewBindings.findChildViewById(rootView, id);
            if (smartCatalogsMaintenanceLink == null) {
                break missingId;
            }

            id = R.id.smartCatalogs_maintenanceSetsLink;
            TextView smartCatalogsMaintenanceSetsLink = ViewBindings.findChildViewById(rootView, id);
            if (smartCatalogsMaintenanceSetsLink == null) {
                break missingId;
            }

            id = R.id.smartCatalogs_trucksLink;
            TextView smartCatalogsTrucksLink = ViewBindings.findChildViewById(rootView, id);
            if (smartCatalogsTrucksLink == null) {
                break missingId;
            }

            // The root cast happens only after every lookup has succeeded. A root that is not a
            // ConstraintLayout therefore surfaces here as ClassCastException, not as the
            // missing-id error.
            return new ContentSmartCatalogsListBinding((ConstraintLayout) rootView,
                    smartCatalogsBikeLink, smartCatalogsByTypeHeader, smartCatalogsByVinHeader,
                    smartCatalogsByVinLink, smartCatalogsCarsLink, smartCatalogsDivider1,
                    smartCatalogsDivider2, smartCatalogsDivider3, smartCatalogsGoToCategories,
                    smartCatalogsHeader, smartCatalogsMaintenanceHeader,
                    smartCatalogsMaintenanceLink, smartCatalogsMaintenanceSetsLink,
                    smartCatalogsTrucksLink);
        }
        // Only reached through a break; getResourceName converts the stored id into its
        // package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
