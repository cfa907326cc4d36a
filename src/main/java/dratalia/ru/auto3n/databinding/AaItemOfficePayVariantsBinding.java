/*
 * Builds a holder for the aa_item_office_pay_variants layout with a LinearLayout root and seven
 * children: a title, two dividers, two variant rows, a comment and the block that holds the
 * variants. inflate always delegates to bind, and bind checks the ids one by one in alphabetical
 * order of field name. A miss at any step stops the chain, and bind reports that id in a
 * NullPointerException. Nothing is looked up lazily, so every public field is non-null from the
 * moment the holder exists.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Holds typed references to the views of the aa_item_office_pay_variants layout, resolved once in bind.
 */
public final class AaItemOfficePayVariantsBinding implements ViewBinding {
    /**
     * Returned by getRoot; the constructor receives it already cast, so a root of any other type
     * fails in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView blockTitle;

    /**
     * Typed as plain View, so the layout may use any view class for this divider and for
     * topDivider.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * byCardVariant and byCashVariant are LinearLayouts, so bind's lookup casts them to that type;
     * a different class under these ids would fail with a ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public final LinearLayout byCardVariant;

    @NonNull
    public final LinearLayout byCashVariant;

    @NonNull
    public final TextView comment;

    @NonNull
    public final View topDivider;

    @NonNull
    public final LinearLayout variantsBlock;

    /**
     * Reachable only from bind, which passes the root and seven children in the same order as the
     * fields.
     */
    private AaItemOfficePayVariantsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView blockTitle, @NonNull View bottomDivider,
            @NonNull LinearLayout byCardVariant, @NonNull LinearLayout byCashVariant,
            @NonNull TextView comment, @NonNull View topDivider,
            @NonNull LinearLayout variantsBlock) {
        this.rootView = rootView;
        this.blockTitle = blockTitle;
        this.bottomDivider = bottomDivider;
        this.byCardVariant = byCardVariant;
        this.byCashVariant = byCashVariant;
        this.comment = comment;
        this.topDivider = topDivider;
        this.variantsBlock = variantsBlock;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AaItemOfficePayVariantsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaItemOfficePayVariantsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below keeps attaching under this code's control.
        // A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.aa_item_office_pay_variants, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaItemOfficePayVariantsBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup the break leaves the block with id still holding that view's
        // id. For example, if comment is missing, the four earlier lookups succeed, id is
        // R.id.comment, and topDivider and variantsBlock are never searched.
        missingId: {
            id = R.id.blockTitle;
            TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
            if (blockTitle == null) {
                break missingId;
            }

            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.byCardVariant;
            LinearLayout byCardVariant = ViewBindings.findChildViewById(rootView, id);
            if (byCardVariant == null) {
                break missingId;
            }

            id = R.id.byCashVariant;
            LinearLayout byCashVariant = ViewBindings.findChildViewById(rootView, id);
            if (byCashVariant == null) {
                break missingId;
            }

            id = R.id.comment;
            TextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.topDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.variantsBlock;
            LinearLayout variantsBlock = ViewBindings.findChildViewById(rootView, id);
            if (variantsBlock == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null views; the root is cast to
            // LinearLayout here.
            return new AaItemOfficePayVariantsBinding((LinearLayout) rootView, blockTitle,
                    bottomDivider, byCardVariant, byCashVariant, comment, topDivider,
                    variantsBlock);
        }
        // Turns the numeric id into its resource name so that the exception text names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
