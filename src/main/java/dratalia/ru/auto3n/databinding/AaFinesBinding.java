/*
 * Holds typed references to the views of the fines screen layout, whose root is a
 * ConstraintLayout. A caller either inflates the layout through one of the inflate methods or
 * passes an already inflated root to bind; both paths end in bind, which looks up each required
 * child view by id and hands the full set to the private constructor. Four of the blocks are
 * included layouts, so bind wraps each found view in its own binding object rather than storing
 * the raw view. Every field is final, so each reference is set once at bind time and never
 * changes.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import dratalia.ru.auto3n.R;

/**
 * View binding for aa_fines.xml.
 */
public final class AaFinesBinding implements ViewBinding {

    /**
     * Root of the inflated layout, kept private and exposed only through getRoot, which narrows
     * the return type to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final LinearLayout actions;

    public final RecyclerView container;

    public final FrameLayout containerBlock;

    /**
     * Binding object for an included layout rather than a plain view; its own fields give access
     * to the views inside that block. The next three fields follow the same pattern.
     */
    public final AaLayoutNoFinesBinding layoutNoFinesBlock;

    public final AaErrorNoInternetBinding layoutNoInternetBlock;

    public final AaServiceUnavailableBinding layoutServiceUnavailableBlock;

    public final AaSomethingWrongBinding layoutSomethingWrongBlock;

    public final ProgressBar progress;

    public final ConstraintLayout progressBlock;

    public final TextView progressText;

    public final TabLayout tabsBlock;

    public final TextView title;

    public final ImageButton toBack;

    public final ImageButton toDocuments;

    public final ImageButton toHistory;

    public final ImageButton toNewDocument;

    public final Button toPayByFines;

    public final CardView toolbar;

    /**
     * Private so that instances come only from bind, which checks every looked-up view for null
     * before calling it.
     */
    private AaFinesBinding(
            ConstraintLayout rootView,
            LinearLayout actions,
            RecyclerView container,
            FrameLayout containerBlock,
            AaLayoutNoFinesBinding layoutNoFinesBlock,
            AaErrorNoInternetBinding layoutNoInternetBlock,
            AaServiceUnavailableBinding layoutServiceUnavailableBlock,
            AaSomethingWrongBinding layoutSomethingWrongBlock,
            ProgressBar progress,
            ConstraintLayout progressBlock,
            TextView progressText,
            TabLayout tabsBlock,
            TextView title,
            ImageButton toBack,
            ImageButton toDocuments,
            ImageButton toHistory,
            ImageButton toNewDocument,
            Button toPayByFines,
            CardView toolbar) {
        this.rootView = rootView;
        this.actions = actions;
        this.container = container;
        this.containerBlock = containerBlock;
        this.layoutNoFinesBlock = layoutNoFinesBlock;
        this.layoutNoInternetBlock = layoutNoInternetBlock;
        this.layoutServiceUnavailableBlock = layoutServiceUnavailableBlock;
        this.layoutSomethingWrongBlock = layoutSomethingWrongBlock;
        this.progress = progress;
        this.progressBlock = progressBlock;
        this.progressText = progressText;
        this.tabsBlock = tabsBlock;
        this.title = title;
        this.toBack = toBack;
        this.toDocuments = toDocuments;
        this.toHistory = toHistory;
        this.toNewDocument = toNewDocument;
        this.toPayByFines = toPayByFines;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same root that was passed to bind, so the binding and the view tree share one
     * root object.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * container; the caller must add it to a view hierarchy itself.
     */
    public static AaFinesBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachment off, so the parent only supplies layout parameters, then
     * adds the root by hand when attachToParent is true. In that case parent must be non-null or
     * addView fails with a NullPointerException; with false, parent may be null.
     */
    public static AaFinesBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.aa_fines, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths funnel into bind, so the missing-view checks apply to freshly
        // inflated layouts too.
        return bind(root);
    }

    /**
     * Resolves each id in a fixed order inside the labeled block. The shared id variable is
     * updated before each lookup, so when a lookup returns null the break leaves id on the first
     * view that was not found; for example, with actions present and container absent, id holds
     * R.id.container and the message names it.
     */
    public static AaFinesBinding bind(
            View rootView) {
        // Leaving the block means the view with the current id was not found.
        int id;
        missingId: {
            id = R.id.actions;
            // findChildViewById searches the root's descendants, skipping the root itself, and
            // returns null when no match exists.
            LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
            if (actions == null) {
                break missingId;
            }

            id = R.id.container;
            RecyclerView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.containerBlock;
            FrameLayout containerBlock = ViewBindings.findChildViewById(rootView, id);
            if (containerBlock == null) {
                break missingId;
            }

            id = R.id.layoutNoFinesBlock;
            View layoutNoFinesBlock = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoFinesBlock == null) {
                break missingId;
            }
            // The included block is found as a plain View and then bound to its own binding class,
            // which resolves the views inside it.
            AaLayoutNoFinesBinding binding_layoutNoFinesBlock = AaLayoutNoFinesBinding.bind(layoutNoFinesBlock);

            id = R.id.layoutNoInternetBlock;
            View layoutNoInternetBlock = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoInternetBlock == null) {
                break missingId;
            }
            AaErrorNoInternetBinding binding_layoutNoInternetBlock = AaErrorNoInternetBinding.bind(layoutNoInternetBlock);

            id = R.id.layoutServiceUnavailableBlock;
            View layoutServiceUnavailableBlock = ViewBindings.findChildViewById(rootView, id);
            if (layoutServiceUnavailableBlock == null) {
                break missingId;
            }
            AaServiceUnavailableBinding binding_layoutServiceUnavailableBlock = AaServiceUnavailableBinding.bind(layoutServiceUnavailableBlock);

            id = R.id.layoutSomethingWrongBlock;
            View layoutSomethingWrongBlock = ViewBindings.findChildViewById(rootView, id);
            if (layoutSomethingWrongBlock == null) {
                break missingId;
            }
            AaSomethingWrongBinding binding_layoutSomethingWrongBlock = AaSomethingWrongBinding.bind(layoutSomethingWrongBlock);

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progressBlock;
            ConstraintLayout progressBlock = ViewBindings.findChildViewById(rootView, id);
            if (progressBlock == null) {
                break missingId;
            }

            id = R.id.progressText;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.tabsBlock;
            TabLayout tabsBlock = ViewBindings.findChildViewById(rootView, id);
            if (tabsBlock == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toBack;
            ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
            if (toBack == null) {
                break missingId;
            }

            id = R.id.toDocuments;
            ImageButton toDocuments = ViewBindings.findChildViewById(rootView, id);
            if (toDocuments == null) {
                break missingId;
            }

            id = R.id.toHistory;
            ImageButton toHistory = ViewBindings.findChildViewById(rootView, id);
            if (toHistory == null) {
                break missingId;
            }

            id = R.id.toNewDocument;
            ImageButton toNewDocument = ViewBindings.findChildViewById(rootView, id);
            if (toNewDocument == null) {
                break missingId;
            }

            id = R.id.toPayByFines;
            Button toPayByFines = ViewBindings.findChildViewById(rootView, id);
            if (toPayByFines == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CardView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups returned non-null views; the root cast
            // throws ClassCastException if the layout root is not a ConstraintLayout.
            return new AaFinesBinding((ConstraintLayout) rootView, actions, container, containerBlock,
                    binding_layoutNoFinesBlock, binding_layoutNoInternetBlock,
                    binding_layoutServiceUnavailableBlock, binding_layoutSomethingWrongBlock, progress,
                    progressBlock, progressText, tabsBlock, title, toBack, toDocuments, toHistory,
                    toNewDocument, toPayByFines, toolbar);
        }
        // getResourceName turns the numeric id into its full resource name, of the form
        // package:id/entry, so the error names the view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals a layout that lacks a required view; bind never returns a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
