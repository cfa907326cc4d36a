/*
 * Shows a vehicle's notes in a RecyclerView as a list of VehicleNoteWrapper rows, where a wrapper
 * id of ID_EMPTY_BLOCK or ID_WARNING marks a placeholder row and any other id marks a real note.
 * getItemViewType maps those ids to view types 1, 17 and 16, onCreateViewHolder inflates the
 * matching holder and wires the caller's listeners, and onBindViewHolder fills only real notes.
 * The add, remove, update and warning methods change mDataSet and issue matching fine-grained
 * notify calls, so the list and the RecyclerView stay in step. When the adapter is attached to an
 * LRVContainerTwoBottomBars, structural changes also reset that view's hiding state.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.enums.Action;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNote;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNoteWrapper;
import dratalia.ru.auto3n.modules.app.utils.LocalData;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public class GarageVehicleNotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Sentinel wrapper id for the warning row; getItemViewType maps it to view type 17,
     * onBindViewHolder skips it, and removeWarning and removeLocalNotes search for it.
     */
    public static final int ID_WARNING = -2;

    /**
     * Sentinel wrapper id for the spacer row; it is mapped to view type 1 and skipped by
     * onBindViewHolder.
     */
    public static final int ID_EMPTY_BLOCK = -1;

    private ArrayList<VehicleNoteWrapper> mDataSet = new ArrayList<>();

    /**
     * Set by addWarning and cleared by removeWarning; it stops addWarning from inserting a second
     * warning row.
     */
    private boolean hasWarning = false;

    private View.OnClickListener onItemClickListener;

    private View.OnLongClickListener onLongClickListener;

    /**
     * Stays null unless the adapter is attached to an LRVContainerTwoBottomBars, in which case
     * add, remove and both warning methods call its resetHidingState.
     */
    private LRVContainerTwoBottomBars recyclerView;

    public GarageVehicleNotesAdapter(ArrayList<VehicleNoteWrapper> vehicleNotes, View.OnClickListener onItemClickListener, View.OnLongClickListener onLongClickListener) {
        mDataSet = new ArrayList<>();
        // Copies the wrappers into a new list, so adding or removing items in the caller's list
        // later doesn't change mDataSet; the wrapper objects themselves are shared. A null or
        // empty argument leaves mDataSet empty.
        if (vehicleNotes != null && !vehicleNotes.isEmpty()) {
            mDataSet.addAll(new ArrayList<>(vehicleNotes));
        }
        this.onItemClickListener = onItemClickListener;
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (recyclerView instanceof LRVContainerTwoBottomBars) {
            this.recyclerView = (LRVContainerTwoBottomBars) recyclerView;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The three returned constants must match the case labels in onCreateViewHolder, or that
        // switch returns a null holder.
        if (mDataSet.get(position).getId() == ID_EMPTY_BLOCK) {
            return 1;
        } else if (mDataSet.get(position).getId() == ID_WARNING) {
            return 17;
        }
        return 16;
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                viewHolder = new NotesEmptyVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty_item_block_24dp, parent, false));
                break;
            case 16:
                viewHolder = new NotesItemVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_garage_notes_page_fragment_item_block, parent, false));
                // Only note rows get the click and long-click listeners; the spacer row gets none.
                viewHolder.itemView.setOnClickListener(onItemClickListener);
                viewHolder.itemView.setOnLongClickListener(onLongClickListener);
                break;
            case 17:
                viewHolder = new NotesWarningVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_garage_notes_page_fragment_warning_item_block, parent, false));
                NotesWarningVH warningVH = (GarageVehicleNotesAdapter.NotesWarningVH) viewHolder;
                // The warning row wires its button, not the whole row, to the item click listener,
                // so one listener receives both note-row clicks and warning-button clicks.
                warningVH.button.setOnClickListener(onItemClickListener);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        VehicleNote itemData = mDataSet.get(position).getVehicleNote();
        int itemId = mDataSet.get(position).getId();
        // Placeholder rows have static layouts, so only real notes are bound; the cast relies on
        // getItemViewType having given every non-sentinel id view type 16.
        if (itemId != ID_WARNING && itemId != ID_EMPTY_BLOCK) {
            NotesItemVH vh = (GarageVehicleNotesAdapter.NotesItemVH) holder;
            // Stores the wrapper under R.id.tag_item so the listeners set in onCreateViewHolder
            // can read which note the clicked view shows.
            vh.itemView.setTag(R.id.tag_item, mDataSet.get(position));
            // Visibility is set in both branches because holders are recycled; otherwise a
            // recycled row could keep the state of an earlier note.
            if (itemData.getNote() != null) {
                vh.mDescription.setVisibility(View.VISIBLE);
                vh.mDescription.setText(itemData.getNote());
            } else {
                vh.mDescription.setVisibility(View.GONE);
            }
            try {
                // The inner parseDate converts the stored creation value and the outer call
                // formats the result with the pattern "dd MMMM yyyy" (day, full month name,
                // four-digit year); a ParseException hides the field rather than leaving stale
                // text.
                vh.mCreationAt.setText(ParserUtil.parseDate(ParserUtil.parseDate(itemData.getCreatedAt()), "dd MMMM yyyy"));
                vh.mCreationAt.setVisibility(View.VISIBLE);
            } catch (ParseException e) {
                vh.mCreationAt.setVisibility(View.GONE);
                Log.e(this.getClass().getSimpleName(), "exception in onBindViewHolder: " + e.getLocalizedMessage());
            }
            // Only the first image is previewed; with no images the whole card is hidden so a
            // recycled holder doesn't show an earlier picture.
            if (itemData.getImages() != null && itemData.getImages().size() > 0) {
                Glide.with(vh.itemView.getContext()).load(itemData.getImages().get(0)).into(vh.mPreview);
                vh.mImageCard.setVisibility(View.VISIBLE);
            } else {
                vh.mImageCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends at the end and notifies that single position; a null wrapper is ignored, but the
     * hiding state is reset either way.
     */
    public void addVehicleNote(VehicleNoteWrapper vehicleNoteWrapper) {
        if (mDataSet != null && vehicleNoteWrapper != null) {
            Log.i(this.getClass().getSimpleName(), "(Provider test) addVehicleNote: " + vehicleNoteWrapper.getVehicleNote().getTitle());
            vehicleNoteWrapper.setAction(Action.NONE);
            mDataSet.add(vehicleNoteWrapper);
            notifyItemInserted(mDataSet.size() - 1);
        }
        if (recyclerView != null) {
            recyclerView.resetHidingState();
        }
    }

    public void removeVehicleNote(VehicleNoteWrapper vehicleNoteWrapper) {
        if (mDataSet != null && vehicleNoteWrapper != null) {
            Log.i(this.getClass().getSimpleName(), "(Provider test) removeVehicleNote: " + vehicleNoteWrapper.getVehicleNote().getTitle());
            vehicleNoteWrapper.setAction(Action.NONE);
            // indexOf matches through VehicleNoteWrapper.equals, so the argument need not be the
            // stored instance; a wrapper that isn't found changes nothing, but the hiding state is
            // still reset.
            int pos = mDataSet.indexOf(vehicleNoteWrapper);
            if (pos != -1) {
                mDataSet.remove(pos);
                notifyItemRemoved(pos);
            }
        }
        if (recyclerView != null) {
            recyclerView.resetHidingState();
        }
    }

    /**
     * Copies note, title and images onto the stored wrapper's note instead of replacing the
     * wrapper, so existing references to it stay current and its other fields are kept; unlike add
     * and remove, this doesn't reset the hiding state.
     */
    public void updateVehicleNote(VehicleNoteWrapper vehicleNoteWrapperUpdated) {
        if (mDataSet != null && vehicleNoteWrapperUpdated != null) {
            Log.i(this.getClass().getSimpleName(), "(Provider test) updateVehicleNote: " + vehicleNoteWrapperUpdated.getVehicleNote().getTitle());
            vehicleNoteWrapperUpdated.setAction(Action.NONE);
            int pos = mDataSet.indexOf(vehicleNoteWrapperUpdated);
            if (pos != -1) {
                mDataSet.get(pos).getVehicleNote().setNote(vehicleNoteWrapperUpdated.getVehicleNote().getNote());
                mDataSet.get(pos).getVehicleNote().setTitle(vehicleNoteWrapperUpdated.getVehicleNote().getTitle());
                mDataSet.get(pos).getVehicleNote().setImages(vehicleNoteWrapperUpdated.getVehicleNote().getImages());
                notifyItemChanged(pos);
            }
        }
    }

    /**
     * Returns the live list, not a copy; changes made through it bypass the notify calls.
     */
    public ArrayList<VehicleNoteWrapper> getDataSet() {
        return mDataSet;
    }

    /**
     * Scans every wrapper id, placeholders included, and returns 0 for an empty list; e.g. ids
     * [-1, -2] give -1, and [-1, 4, 7] give 7.
     */
    public int getMaxId() {
        if (mDataSet != null && !mDataSet.isEmpty()) {
            int max = Integer.MIN_VALUE;
            for (VehicleNoteWrapper vehicleNoteWrapper : mDataSet) {
                if (vehicleNoteWrapper.getId() > max) {
                    max = vehicleNoteWrapper.getId();
                }
            }
            return max;
        }
        return 0;
    }

    /**
     * Linear search that returns the first wrapper with that id, or null.
     */
    public VehicleNoteWrapper getItemForWrapperId(int wrapperId) {
        if (mDataSet != null) {
            for (VehicleNoteWrapper vehicleNoteWrapper : mDataSet) {
                if (vehicleNoteWrapper.getId() == wrapperId) {
                    return vehicleNoteWrapper;
                }
            }
        }
        return null;
    }

    /**
     * Matches on the note's own id rather than the wrapper id; placeholder wrappers are compared
     * too.
     */
    public VehicleNoteWrapper getItemForNoteId(int noteId) {
        if (mDataSet != null) {
            for (VehicleNoteWrapper vehicleNoteWrapper : mDataSet) {
                if (vehicleNoteWrapper.getVehicleNote().getId() == noteId) {
                    return vehicleNoteWrapper;
                }
            }
        }
        return null;
    }

    /**
     * service methods
     ************************************************************************************/
    //add warning item to list
    public void addWarning() {
        // Inserts the warning at index 1, directly after the first row, and only once; its vehicle
        // profile id is taken from row 0, so at least one row must exist.
        if (mDataSet != null && !mDataSet.isEmpty() && !hasWarning) {
            mDataSet.add(1, new VehicleNoteWrapper(new VehicleNote(ID_EMPTY_BLOCK), ID_WARNING, mDataSet.get(0).getVehicleProfileId()));
            notifyItemInserted(1);
            hasWarning = true;
        }
        // Runs even when no warning was inserted: it pulls the locally stored notes found below
        // the warning and re-inserts them at index 1, above it. E.g. [E, W, A, L1, B, L2] with L1
        // and L2 local becomes [E, L2, L1, W, A, B].
        addLocalNotes(removeLocalNotes());
        if (recyclerView != null) {
            recyclerView.resetHidingState();
        }
    }

    /**
     * Inserts the whole batch at index 1 in the order given and notifies it as one range.
     */
    private void addLocalNotes(ArrayList<VehicleNoteWrapper> vehicleNoteWrappers) {
        if (mDataSet != null && !vehicleNoteWrappers.isEmpty()) {
            mDataSet.addAll(1, vehicleNoteWrappers);
            notifyItemRangeInserted(1, vehicleNoteWrappers.size());
        }
    }

    /**
     * Walks from the end back to the warning row and removes each wrapper that LocalData.getById
     * returns an entry for; going backwards keeps the indices of unvisited rows valid for both
     * remove and notifyItemRemoved. The result is in reverse list order, and without a warning row
     * the whole list, row 0 included, is scanned.
     */
    private ArrayList<VehicleNoteWrapper> removeLocalNotes() {
        ArrayList<VehicleNoteWrapper> vehicleNoteWrappers = new ArrayList<>();
        if (mDataSet != null) {
            for (int i = mDataSet.size() - 1; i >= 0; i--) {
                VehicleNoteWrapper vehicleNoteWrapper = mDataSet.get(i);
                if (vehicleNoteWrapper.getId() == ID_WARNING) {
                    break;
                }

                if (LocalData.getById(vehicleNoteWrapper.getId()) != null) {
                    vehicleNoteWrappers.add(vehicleNoteWrapper);

                    mDataSet.remove(i);
                    notifyItemRemoved(i);
                }
            }
        }
        return vehicleNoteWrappers;
    }

    //remove warning item from list
    public void removeWarning() {
        // Removes the last warning row found when scanning from the end; hasWarning is cleared
        // even when none was found, so addWarning can insert again.
        if (mDataSet != null && hasWarning) {
            for (int i = mDataSet.size() - 1; i >= 0; i--) {
                if (mDataSet.get(i).getId() == ID_WARNING) {
                    mDataSet.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
        if (recyclerView != null) {
            recyclerView.resetHidingState();
        }
        hasWarning = false;
    }
    /**
     * holder class`s
     ************************************************************************************/

    // vehicle note
    private class NotesItemVH extends RecyclerView.ViewHolder {
        ImageButton mDelete;
        TextView mDescription;
        TextView mCreationAt;
        ImageView mPreview;
        CardView mImageCard;

        NotesItemVH(@NonNull View itemView) {
            super(itemView);
            mDelete = itemView.findViewById(R.id.id_delete);
            mDescription = itemView.findViewById(R.id.id_preview_description);
            mCreationAt = itemView.findViewById(R.id.id_creation_at);
            mPreview = itemView.findViewById(R.id.id_image_preview);
            mImageCard = itemView.findViewById(R.id.id_image_preview_card);
        }
    }

    //empty vh (top 24dp margin)
    private class NotesEmptyVH extends RecyclerView.ViewHolder {

        NotesEmptyVH(@NonNull View itemView) {
            super(itemView);
        }
    }

    //warning item
    private class NotesWarningVH extends RecyclerView.ViewHolder {
        Button button;

        NotesWarningVH(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.id__view_garage_notes_page_fragment_warning_item_block);
        }
    }
}
