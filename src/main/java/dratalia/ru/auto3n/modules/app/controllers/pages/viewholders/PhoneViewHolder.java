/*
 * Holds one phone row of a list. bind shows the number and stores it as the row view's tag, so one
 * shared click listener can read which number was tapped.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.delivery_point.ItemDPPhone;

public class PhoneViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public ImageView callButton;

    public PhoneViewHolder(@NonNull View itemView) {
        super(itemView);

        textView = itemView.findViewById(R.id.id__view__delivery_point_page_fragment__phone__text);
        // bind puts no listener on this button. Clicks are taken on the whole row.
        callButton = itemView.findViewById(R.id.id__view__delivery_point_page_fragment__phone__button);
    }

    public void bind(ItemDPPhone phone, View.OnClickListener listener){
        itemView.setOnClickListener(listener);
        // The tag holds the same string as the text, for the click listener to read.
        itemView.setTag(phone.getPhone());

        textView.setText(phone.getPhone());
    }
}
