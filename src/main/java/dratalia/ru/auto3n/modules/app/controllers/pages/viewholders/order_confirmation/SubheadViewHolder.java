/*
 * Shows one heading line in the order confirmation list. newInstance inflates the layout without
 * attaching it to the parent, the constructor looks up the text view once, and bind only replaces
 * its text with the given string.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.order_confirmation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;

public class SubheadViewHolder extends RecyclerView.ViewHolder {
    private TextView subhead;

    private SubheadViewHolder(@NonNull View itemView) {
        super(itemView);

        subhead = itemView.findViewById(R.id.id__order_confirmation__subhead);
    }

    public static SubheadViewHolder newInstance(ViewGroup parent) {
        return new SubheadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__order_confirmation__subhead, parent, false));
    }

    public void bind(String subheadText) {
        subhead.setText(subheadText);
    }
}
