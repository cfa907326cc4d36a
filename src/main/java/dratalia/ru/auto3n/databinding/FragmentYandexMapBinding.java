/*
 * Gives typed access to the views of the fragment_yandex_map layout. inflate builds the view tree
 * from the layout and passes its root to bind. bind looks up each required child by id, wraps
 * every included block in that block's own binding, and builds the instance in one step. bind
 * either returns a complete binding or throws, so every public field is set once and is non-null.
 * layoutMap and getRoot both refer to the root CoordinatorLayout.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.mapkit.mapview.MapView;

import dratalia.ru.auto3n.R;

/**
 * Holds typed references to the views of the fragment_yandex_map layout, resolved once in bind.
 */
public final class FragmentYandexMapBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns it, and layoutMap holds the same object.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button btnSelect;

    /**
     * Included blocks are kept as their own bindings, so the views inside them are reached through
     * these fields.
     */
    @NonNull
    public final AaComponentActionBinding layoutComponentActionBlock;

    @NonNull
    public final AaComponentProgressCircleBinding layoutComponentProgressCircleBlock;

    @NonNull
    public final CoordinatorLayout layoutMap;

    @NonNull
    public final AaLayoutMapNavigationBinding layoutMapNavigationBlock;

    @NonNull
    public final AaSheetChildBinding layoutSheetChildBlock;

    @NonNull
    public final AaSheetListBinding layoutSheetListBlock;

    @NonNull
    public final AaSomethingWrongPageBinding layoutSomethingWrongBlock;

    @NonNull
    public final AaLayoutToolbar1vBinding layoutToolbar1vBlock;

    @NonNull
    public final AaLayoutToolbar2vBinding layoutToolbar2vBlock;

    @NonNull
    public final MapView map;

    /**
     * Private, so instances come only from bind, after every required view was found.
     */
    private FragmentYandexMapBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnSelect,
            @NonNull AaComponentActionBinding layoutComponentActionBlock,
            @NonNull AaComponentProgressCircleBinding layoutComponentProgressCircleBlock,
            @NonNull CoordinatorLayout layoutMap,
            @NonNull AaLayoutMapNavigationBinding layoutMapNavigationBlock,
            @NonNull AaSheetChildBinding layoutSheetChildBlock,
            @NonNull AaSheetListBinding layoutSheetListBlock,
            @NonNull AaSomethingWrongPageBinding layoutSomethingWrongBlock,
            @NonNull AaLayoutToolbar1vBinding layoutToolbar1vBlock,
            @NonNull AaLayoutToolbar2vBinding layoutToolbar2vBlock, @NonNull MapView map) {
        this.rootView = rootView;
        this.btnSelect = btnSelect;
        this.layoutComponentActionBlock = layoutComponentActionBlock;
        this.layoutComponentProgressCircleBlock = layoutComponentProgressCircleBlock;
        this.layoutMap = layoutMap;
        this.layoutMapNavigationBlock = layoutMapNavigationBlock;
        this.layoutSheetChildBlock = layoutSheetChildBlock;
        this.layoutSheetListBlock = layoutSheetListBlock;
        this.layoutSomethingWrongBlock = layoutSomethingWrongBlock;
        this.layoutToolbar1vBlock = layoutToolbar1vBlock;
        this.layoutToolbar2vBlock = layoutToolbar2vBlock;
        this.map = map;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params from the layout file are not resolved
     * against any container.
     */
    @NonNull
    public static FragmentYandexMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the root is added to parent after inflation, so parent must then
     * be non-null.
     */
    @NonNull
    public static FragmentYandexMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than parent, and bind
        // needs that root; parent still supplies the layout params.
        View root = inflater.inflate(R.layout.fragment_yandex_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required views in a fixed order. id is set before each lookup, so when a view
     * is missing, the break leaves the labeled block with id naming the first missing view. The
     * method then throws instead of returning a partial binding. rootView must be the
     * CoordinatorLayout at the top of this layout, because it is cast to that type.
     */
    @NonNull
    public static FragmentYandexMapBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnSelect;
            Button btnSelect = ViewBindings.findChildViewById(rootView, id);
            if (btnSelect == null) {
                break missingId;
            }

            id = R.id.layoutComponentActionBlock;
            View layoutComponentActionBlock = ViewBindings.findChildViewById(rootView, id);
            if (layoutComponentActionBlock == null) {
                break missingId;
            }
            // The included block's own bind checks the views inside it and can throw in the same
            // way for them.
            AaComponentActionBinding binding_layoutComponentActionBlock = AaComponentActionBinding.bind(layoutComponentActionBlock);

            id = R.id.layoutComponentProgressCircleBlock;
            View layoutComponentProgressCircleBlock = ViewBindings.findChildViewById(rootView, id);
            if (layoutComponentProgressCircleBlock == null) {
                break missingId;
            }
            AaComponentProgressCircleBinding binding_layoutComponentProgressCircleBlock = AaComponentProgressCircleBinding.bind(layoutComponentProgressCircleBlock);

            // The root itself is the layoutMap view, so it needs no lookup and cannot be missing.
            CoordinatorLayout layoutMap = (CoordinatorLayout) rootView;

            id = R.id.layoutMapNavigationBlock;
            View layoutMapNavigationBlock = ViewBindings.findChildViewById(rootView, id);
            if (layoutMapNavigationBlock == null) {
                break missingId;
            }
            AaLayoutMapNavigationBinding binding_layoutMapNavigationBlock = AaLayoutMapNavigationBinding.bind(layoutMapNavigationBlock);

            id = R.id.layoutSheetChildBlock;
            View layoutSheetChildBlock = ViewBindings.findChildViewById(rootView, id);
            if (layoutSheetChildBlock == null) {
                break missingId;
            }
            AaSheetChildBinding binding_layoutSheetChildBlock = AaSheetChildBinding.bind(layoutSheetChildBlock);

            id = R.id.layoutSheetListBlock;
            View layoutSheetListBlock = ViewBindings.findChildViewById(rootView, id);
            if (layoutSheetListBlock == null) {
                break missingId;
            }
            AaSheetListBinding binding_layoutSheetListBlock = AaSheetListBinding.bind(layoutSheetListBlock);

            id = R.id.layoutSomethingWrongBlock;
            View layoutSomethingWrongBlock = ViewBindings.findChildViewById(rootView, id);
            if (layoutSomethingWrongBlock == null) {
                break missingId;
            }
            AaSomethingWrongPageBinding binding_layoutSomethingWrongBlock = AaSomethingWrongPageBinding.bind(layoutSomethingWrongBlock);

            id = R.id.layoutToolbar1vBlock;
            View layoutToolbar1vBlock = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar1vBlock == null) {
                break missingId;
            }
            AaLayoutToolbar1vBinding binding_layoutToolbar1vBlock = AaLayoutToolbar1vBinding.bind(layoutToolbar1vBlock);

            id = R.id.layoutToolbar2vBlock;
            View layoutToolbar2vBlock = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar2vBlock == null) {
                break missingId;
            }
            AaLayoutToolbar2vBinding binding_layoutToolbar2vBlock = AaLayoutToolbar2vBinding.bind(layoutToolbar2vBlock);

            id = R.id.map;
            // The generic lookup is cast to the variable's type, so a view of another class with
            // this id fails with a ClassCastException rather than a break.
            MapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            return new FragmentYandexMapBinding((CoordinatorLayout) rootView, btnSelect,
                    binding_layoutComponentActionBlock, binding_layoutComponentProgressCircleBlock,
                    layoutMap, binding_layoutMapNavigationBlock, binding_layoutSheetChildBlock,
                    binding_layoutSheetListBlock, binding_layoutSomethingWrongBlock,
                    binding_layoutToolbar1vBlock, binding_layoutToolbar2vBlock, map);
        }
        // Reached only through a break. The resource name turns the numeric id into
        // package:type/name for the message, for example ending in id/map when the map view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
