/*
 * Holds typed references to the views of one fines history row, whose root is a LinearLayout. bind
 * looks up ten child views by id and takes the row root itself as toFine, so the whole row is
 * reachable both through getRoot and through toFine. Three separate status icons sit alongside the
 * status name text and statusBlock, each held as its own field. A missing child view ends binding
 * with a NullPointerException naming that view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * View binding for aa_fines_history_fine.xml.
 */
public final class AaFinesHistoryFineBinding implements ViewBinding {

    /**
     * Same object as toFine; both fields point at the row's root LinearLayout.
     */
    private final LinearLayout rootView;

    public final ImageView badStatusIcon;

    public final ImageView blockedStatusIcon;

    public final TextView date;

    public final TextView description;

    public final TextView docName;

    public final ImageView paidStatusIcon;

    public final TextView price;

    public final LinearLayout statusBlock;

    public final TextView statusName;

    public final ImageView toDocuments;

    /**
     * Not looked up by id: bind assigns the root view here, so it is never a child of rootView.
     */
    public final LinearLayout toFine;

    private AaFinesHistoryFineBinding(
            LinearLayout rootView,
            ImageView badStatusIcon,
            ImageView blockedStatusIcon,
            TextView date,
            TextView description,
            TextView docName,
            ImageView paidStatusIcon,
            TextView price,
            LinearLayout statusBlock,
            TextView statusName,
            ImageView toDocuments,
            LinearLayout toFine) {
        this.rootView = rootView;
        this.badStatusIcon = badStatusIcon;
        this.blockedStatusIcon = blockedStatusIcon;
        this.date = date;
        this.description = description;
        this.docName = docName;
        this.paidStatusIcon = paidStatusIcon;
        this.price = price;
        this.statusBlock = statusBlock;
        this.statusName = statusName;
        this.toDocuments = toDocuments;
        this.toFine = toFine;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AaFinesHistoryFineBinding inflate(
            LayoutInflater inflater) {
        // Inflates without a parent, leaving the row root detached and without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static AaFinesHistoryFineBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches by itself; a supplied parent only provides layout parameters,
        // and the row is added below only when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.aa_fines_history_fine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AaFinesHistoryFineBinding bind(
            View rootView) {
        // Leaving the block means the view with the current id was not found.
        int id;
        // Ten lookups run in order, each updating id first, so a break leaves id on the first view
        // not found; if date is missing, for instance, badStatusIcon and blockedStatusIcon were
        // already found and the exception names date.
        missingId: {
            id = R.id.badStatusIcon;
            ImageView badStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (badStatusIcon == null) {
                break missingId;
            }

            id = R.id.blockedStatusIcon;
            ImageView blockedStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (blockedStatusIcon == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.docName;
            TextView docName = ViewBindings.findChildViewById(rootView, id);
            if (docName == null) {
                break missingId;
            }

            id = R.id.paidStatusIcon;
            ImageView paidStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (paidStatusIcon == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.statusBlock;
            LinearLayout statusBlock = ViewBindings.findChildViewById(rootView, id);
            if (statusBlock == null) {
                break missingId;
            }

            id = R.id.statusName;
            TextView statusName = ViewBindings.findChildViewById(rootView, id);
            if (statusName == null) {
                break missingId;
            }

            id = R.id.toDocuments;
            ImageView toDocuments = ViewBindings.findChildViewById(rootView, id);
            if (toDocuments == null) {
                break missingId;
            }

            // The root view itself is the toFine element.
            LinearLayout toFine = (LinearLayout) rootView;

            // The root has already been cast once for toFine, so a root that is not a LinearLayout
            // fails there with ClassCastException before construction.
            return new AaFinesHistoryFineBinding((LinearLayout) rootView, badStatusIcon,
                    blockedStatusIcon, date, description, docName, paidStatusIcon, price, statusBlock,
                    statusName, toDocuments, toFine);
        }
        // Reached only by a break, so id always holds the id of a lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
