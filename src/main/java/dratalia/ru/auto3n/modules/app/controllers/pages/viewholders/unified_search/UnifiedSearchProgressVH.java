/*
 * Binds a progress row. The item's progress fills a percentage label through the
 * string__percentage format resource and sets a determinate bar, and the bar's animation is
 * started on each bind.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchProgressItem;
import dratalia.ru.auto3n.modules.app.views.LProgressBar;

public class UnifiedSearchProgressVH
        extends RecyclerView.ViewHolder {
    private TextView mPercentage;
    private LProgressBar mProgressBar;

    public UnifiedSearchProgressVH(final View itemView) {
        super(itemView);

        mPercentage = itemView.findViewById(R.id.id_percentage);
        mProgressBar = itemView.findViewById(R.id.determinateBar);
    }

    public void doProgressItem(UnifiedSearchProgressItem progressItem) {
        mPercentage.setText(itemView.getContext().getString(R.string.string__percentage, progressItem.getProgress()));
        mProgressBar.setProgress(progressItem.getProgress());
        // startAnimation is called on every bind, including rebinds of the same row with a new
        // progress value.
        mProgressBar.startAnimation();
    }
}
