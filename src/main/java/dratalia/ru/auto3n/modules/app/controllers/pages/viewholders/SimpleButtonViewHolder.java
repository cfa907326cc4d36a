/*
 * Holder for a row whose whole inflated layout acts as a button; newInstance inflates it, and bind
 * attaches the click handler to the entire row.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleButtonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Private, so instances come only from newInstance.
     */
    private SimpleButtonViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static SimpleButtonViewHolder newInstance(ViewGroup parent, int layoutId){
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SimpleButtonViewHolder(view);
    }

    public void bind(View.OnClickListener onClickListener){
        itemView.setOnClickListener(onClickListener);
    }
}
