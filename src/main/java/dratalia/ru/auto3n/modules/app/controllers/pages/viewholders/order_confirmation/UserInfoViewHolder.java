/*
 * Shows the user's name and phone number, hiding either one that is null, and makes the whole row
 * clickable with the item's listener.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.order_confirmation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOCUserInfo;

public class UserInfoViewHolder extends RecyclerView.ViewHolder {
    private TextView name, phoneNumber;

    private UserInfoViewHolder(@NonNull View itemView) {
        super(itemView);

        this.name = itemView.findViewById(R.id.id__view__order_confirmation_page_fragment__user_info__name);
        this.phoneNumber = itemView.findViewById(R.id.id__view__order_confirmation_page_fragment__user_info__phone_number);
    }

    public static UserInfoViewHolder newInstance(ViewGroup parent) {
        return new UserInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__order_confirmation_page_fragment__user_info, parent, false));
    }

    public void bind(ItemOCUserInfo itemOCUserInfo) {
        setTextOrHide(name, itemOCUserInfo.getFullName());
        setTextOrHide(phoneNumber, itemOCUserInfo.getPhoneNumber());

        // Replaced on every bind, so a null listener from the item clears the previous row's one.
        itemView.setOnClickListener(itemOCUserInfo.getOnClickListener());
    }

    /**
     * A null text hides the view, while an empty string leaves it visible and blank. A missing
     * text view is skipped.
     */
    private void setTextOrHide(TextView textView, String text){
        if (textView != null) {
            textView.setVisibility(text != null ? View.VISIBLE : View.GONE);
            if (text != null) textView.setText(text);
        }
    }
}
