/*
 * Shows a fixed notice that bonuses are unavailable, ending in a tappable link. The constructor
 * builds the text once from two string resources joined by a space, puts a clickable span on the
 * link part and forwards taps to the listener given to newInstance; there is no bind step.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.order_confirmation;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;

public class BonusesUnavailableViewHolder extends RecyclerView.ViewHolder {

    private TextView description;


    private View.OnClickListener onClickListener;

    private BonusesUnavailableViewHolder(View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        this.onClickListener = onClickListener;
        description = itemView.findViewById(R.id.id_order_confirmation_page_fragment__bonuses_unavailable_description);
        Context context = itemView.getContext();

        String hyperlink = context.getString(R.string.string__order_confirmation_page_fragment__bonuses_unavailable_hyperlink);
        String text = context.getString(R.string.string__order_confirmation_page_fragment__bonuses_unavailable_description) +
                " " +
                hyperlink;
        SpannableString ss = new SpannableString(text);
        // The span calls the constructor's listener argument, and a null listener leaves a link
        // that does nothing when tapped.
        ClickableSpan link = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onClickListener != null) {
                    onClickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Delegating to the default drawing keeps the color and underline of a normal
                // link.
                super.updateDrawState(ds);
            }
        };
        // indexOf finds the first occurrence of the link text, which is the appended one unless
        // the description itself contains the same words.
        int start = text.indexOf(hyperlink);
        ss.setSpan(link, start, start + hyperlink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        description.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        description.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static BonusesUnavailableViewHolder newInstance(ViewGroup parent, View.OnClickListener onClickListener) {
        return new BonusesUnavailableViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view__order_confirmation__bonuses_unavailable, parent, false),
                onClickListener
        );
    }
}
