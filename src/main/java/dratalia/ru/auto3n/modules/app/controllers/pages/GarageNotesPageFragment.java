/*
 * Shows the notes of one vehicle profile as a list and keeps it in step with the server through
 * HTTP tasks whose results come back through update(). Taps and long presses on rows, the add
 * button and the warning row are routed through one click listener and the delete dialog. The note
 * page hands its result back through GarageUtil.editedNote, which onResume turns into an add, edit
 * or delete request. Failed requests put the note into the pending queue in LocalData and show a
 * warning row; the hosting activity's callback is asked to push that queue. Updates that arrive
 * before the list exists are held until the next onResume.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackCabinetBranch;
import dratalia.ru.auto3n.modules.app.controllers.pages.dialogs.ActionBottomSheetDialog;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ActionCallback;
import dratalia.ru.auto3n.modules.app.enums.Action;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.GarageVehicleNotesAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNote;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNoteWrapper;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserAddVehicleNote;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserChangeVehicleNote;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserDeleteVehicleNote;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetVehicleNotesList;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleNote;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.LocalData;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class GarageNotesPageFragment extends RootFragment implements Observer, ActionCallback {
	
	public static final String TRANSACTION_TAG = "GarageNotesPageFragment";
	private static final String LOG_TAG = GarageNotesPageFragment.class.getSimpleName();
	
	/**
	 * isNetworkTaskInProgress follows startProgress and stopProgress and is checked by the warning
	 * row click. isFirstEntrance lets only the first onResume reuse notes given through
	 * setVehicleNotes.
	 */
	private boolean isNetworkTaskInProgress, isFirstEntrance = true;
	private int mVehicleProfileId;
	private View mCanvas;
	private ProgressBar mProgress;
	private FloatingActionButton mFab;
	private RootActivityHandler mRootHandler;
	private Message mMessage;
	private LRVContainerTwoBottomBars mContainer;
	private GarageVehicleNotesAdapter mNotesAdapter;
	private FragmentCallbackCabinetBranch callback;
	private HttpUserProvider userProvider;
	private LinearLayout mEmptyBlock;

	/**
	 * Last list received from the server or passed in through setVehicleNotes; it is reused only
	 * on the first resume.
	 */
	private ArrayList<VehicleNote> mVehicleNotes;
	/**
	 * Updates from updateVehicleNote that came in while there was no adapter yet; onResume applies
	 * them and then drops them.
	 */
	private ArrayList<VehicleNoteWrapper> mNotesToUpdate;

	/**
	 * Each row carries its wrapper under R.id.tag_item. Views without that tag return false, so
	 * the long press is not consumed. A tagged row is remembered in selectedNote for
	 * onActionSelected.
	 */
	private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			VehicleNoteWrapper vehicleNoteWrapper = (VehicleNoteWrapper) v.getTag(R.id.tag_item);

			if (vehicleNoteWrapper != null) {
				selectedNote = vehicleNoteWrapper;
				showDialog();
				return true;
			}
			else
				return false;

		}
	};

	private VehicleNoteWrapper selectedNote;

	private OnClickListenerImpl mOnClickListenerImpl = new OnClickListenerImpl();
	private class OnClickListenerImpl implements View.OnClickListener {
		
		/**
		 * Set while a click is being handled and cleared at the end of onClick. Any click that
		 * arrives while it is set is dropped.
		 */
		private boolean isClicked = false;
		
		public OnClickListenerImpl() {
			super();
		}
		
		@Override
		public void onClick(View v) {
			
			if(isClicked) {
				return;
			} else {
				isClicked = true;
			}
			switch(v.getId()) {
				case R.id.id_back_button: {
					back();
					break;
				}
				case R.id.id_add_note_btn: {
					// The new wrapper takes the next free wrapper id from the adapter, or 1 when
					// there is no list yet.
					VehicleNoteWrapper vehicleNoteWrapper = new VehicleNoteWrapper(new VehicleNote(), getNextVNWId(), mVehicleProfileId);
					goToNoteProfile(vehicleNoteWrapper);

					break;
				}
				case R.id.id__no_internet_page__button:
				// Both error page buttons hide the error page and reload the list.
				case R.id.id__something_wrong_page__button: {
					setErrorState(false);
					startTask(getTaskLoadNotes());
					break;
				}
				// The warning row asks the callback to push the pending queue, but only when no
				// task is running. If the queue still holds notes, progress stays visible until
				// updateVehicleNote sees the queue empty. If the queue is already empty, the
				// warning is removed at once.
				case R.id.id__view_garage_notes_page_fragment_warning_item_block: {

					if (callback != null && !isNetworkTaskInProgress) {
						callback.pushPendingVehicleNotesChanges(true);

						if (!LocalData.getPendingNotes().isEmpty())
							startProgress();
						else {
							if (mNotesAdapter != null)
								mNotesAdapter.removeWarning();
						}
					}
					break;
				}
				default: {
					VehicleNoteWrapper vehicleNoteWrapper = (VehicleNoteWrapper) v.getTag(R.id.tag_item);
					if (vehicleNoteWrapper != null) {
						// A note id of -1 is changed to -2 before the note page opens. When that
						// note returns as an EDIT, onResume sees -2 and sends it as a new note
						// instead of a change.
						if (vehicleNoteWrapper.getVehicleNote() != null && vehicleNoteWrapper.getVehicleNote().getId() == -1) {
							vehicleNoteWrapper.getVehicleNote().setId(-2);
						}
						goToNoteProfile(vehicleNoteWrapper);
					}
					break;
				}
			}
			isClicked = false;
		}
		
		private void goToNoteProfile(VehicleNoteWrapper vehicleNoteWrapper) {
			mMessage = new Message();
			mMessage.what = PageStates.PS_VEHICLE_NOTE_PROFILE;
			mMessage.obj = vehicleNoteWrapper;
			if(mRootHandler != null) mRootHandler.sendMessage(mMessage);
		}

		private void back() {
			mMessage = new Message();
			mMessage.what = PageStates.PS_POP_BACK_STACK;
			if(mRootHandler != null) mRootHandler.sendMessage(mMessage);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof FragmentCallbackCabinetBranch)
			callback = (FragmentCallbackCabinetBranch) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
		isFirstEntrance = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Returns the cached view, so on later calls the views and listeners are not built a
		// second time.
		if(mCanvas != null) return mCanvas;
		
		initNavigationBar(container);
		mCanvas = inflater.inflate(R.layout.garage_notes_page_fragment, container, false);
        initErrorPages((ViewGroup) mCanvas, false, mOnClickListenerImpl);
		mProgress = (ProgressBar) mCanvas.findViewById(R.id.id__progress_bar__gravity_center);
		mEmptyBlock = (LinearLayout) mCanvas.findViewById(R.id.id_empty_block);
		mFab = (FloatingActionButton) mCanvas.findViewById(R.id.id_add_note_btn);
		TextView mTitle = (TextView) mCanvas.findViewById(R.id.id_title);
		ImageButton mBackButton = (ImageButton) mCanvas.findViewById(R.id.id_back_button);
        mContainer = (LRVContainerTwoBottomBars) mCanvas.findViewById(R.id.id_container);
        // These views are the ones hidden while an error page is shown; setNormalState makes the
        // container and the add button visible again.
        setViewsToHideOnError(mContainer, mFab, mEmptyBlock);
		mBackButton.setOnClickListener(mOnClickListenerImpl);
		mFab.setOnClickListener(mOnClickListenerImpl);
		mContainer.setUpperBottomBar(mFab);
		mContainer.setBottomBarAlwaysVisible(true);
		
		// getInt returns 0 if the key is missing, and every task is then built for profile 0.
		mVehicleProfileId = getArguments().getInt("VEHICLE_PROFILE_ID");

		if(mTitle != null) {
			mTitle.setText(getString(R.string.s_vehicle_notes));
		}
		
		return mCanvas;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The pending list is detached before it is applied. If there is still no adapter,
		// updateVehicleNote calls postponedUpdate, which fills a new list. The list being looped
		// over is therefore never changed during the loop.
		ArrayList<VehicleNoteWrapper> notesToUpdate = mNotesToUpdate;
		mNotesToUpdate = null;
		updateVehicleNotes(notesToUpdate);

		if (GarageUtil.editedNote != null) {
			switch (GarageUtil.editedNote.getAction()) {
				// The new note is shown in the list before the server confirms it. On failure it
				// is queued in the pending store by doTaskAddChange.
				case CREATE: {
					if (mNotesAdapter != null)
						mNotesAdapter.addVehicleNote(GarageUtil.editedNote);
					startTask(getTaskPushNote(GarageUtil.editedNote));
					break;
				}
				case EDIT: {
					if (mNotesAdapter != null)
						mNotesAdapter.updateVehicleNote(GarageUtil.editedNote);
					// The -2 marker set on row click means the note was never created on the
					// server. It is removed from the pending store by wrapper id and then sent as
					// an add.
					if (GarageUtil.editedNote.getVehicleNote().getId() == -2) {
						LocalData.removeById(GarageUtil.editedNote.getId());
						startTask(getTaskPushNote(GarageUtil.editedNote));
					} else {
						startTask(getTaskEditNote(GarageUtil.editedNote));
					}
					break;
				}
				case DELETE: {
					delete(GarageUtil.editedNote);
					break;
				}
				default: {
					startTask(getTaskLoadNotes());
					break;
				}
			}
			// Cleared after handling, so a later resume does not send the same change again.
			GarageUtil.editedNote = null;
		} else {
			// The first resume shows notes given through setVehicleNotes without a request, if
			// there are any. Every other case reloads from the server.
			if (isFirstEntrance)
				if (mVehicleNotes != null)
					showNotes(mVehicleNotes);
				else
					startTask(getTaskLoadNotes());
			else startTask(getTaskLoadNotes());
		}

		isFirstEntrance = false;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mNotesToUpdate = null;
	}

	private void showNotes(ArrayList<VehicleNote> notes) {

		if (mContainer != null) {

			if (notes != null && !notes.isEmpty()) {
				// A new adapter is built on every call, so the warning and pending rows are
				// rebuilt from LocalData each time. A null or empty list shows the empty block
				// instead, and the pending notes are not shown then.
				mNotesAdapter = new GarageVehicleNotesAdapter(wrapNotes(notes), mOnClickListenerImpl, onLongClickListener);
				mContainer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
				mContainer.setAdapter(mNotesAdapter);

				if (mNavigationBar != null)
					mContainer.setBottomBar(mNavigationBar);

				showEmptyBlock(false);
			}
			else
				showEmptyBlock(true);

		}
	}

	public void showEmptyBlock (boolean visible) {
		if (mEmptyBlock != null && mContainer != null) {
			if (visible) {
				mEmptyBlock.setVisibility(View.VISIBLE);
				// INVISIBLE keeps the hidden view's space in the layout.
				mContainer.setVisibility(View.INVISIBLE);
			} else {
				mEmptyBlock.setVisibility(View.INVISIBLE);
				mContainer.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Row order is a header row with wrapper id -1, then a warning row with id -2 and the pending
	 * CREATE and EDIT notes if the queue is not empty, then the server notes.
	 */
	private ArrayList<VehicleNoteWrapper> wrapNotes(ArrayList<VehicleNote> notes) {
		ArrayList<VehicleNoteWrapper> array = new ArrayList<>();

		array.add(new VehicleNoteWrapper(new VehicleNote(-1), -1, mVehicleProfileId));

		if (!LocalData.getPendingNotes().isEmpty()) {
			array.add(new VehicleNoteWrapper(new VehicleNote(-1), -2, mVehicleProfileId));
			array.addAll(LocalData.getPendingNotesOfType(Action.CREATE, Action.EDIT));
		}

		// Server rows are numbered after the pending notes' highest wrapper id. For example, with
		// a maximum of 3 and two server notes, they get ids 4 and 5.
		int nextId = LocalData.getPendingNotesMaxId();
		for (VehicleNote vehicleNote: notes)
            array.add(new VehicleNoteWrapper(vehicleNote, ++nextId, mVehicleProfileId));

		return array;
	}
	
	private int getNextVNWId() {
		// For example, if the adapter's largest wrapper id is 5, the next id is 6.
		return mNotesAdapter != null? mNotesAdapter.getMaxId() + 1 : 1;
	}

	private void delete(VehicleNoteWrapper vehicleNoteWrapper) {
		if (vehicleNoteWrapper != null) {

			if (mNotesAdapter != null) {
				mNotesAdapter.removeVehicleNote(vehicleNoteWrapper);
			}

			// A note with id -1 that is not in the pending queue is only removed from the list,
			// with no request. Otherwise it is dropped from the queue by wrapper id, deleted on
			// the server, and the list is reloaded after that.
			if (vehicleNoteWrapper.getVehicleNote().getId() != -1 || LocalData.getPendingNotes().contains(vehicleNoteWrapper)) {
				LocalData.removeById(vehicleNoteWrapper.getId());
				startTask(getTaskDeleteNote(vehicleNoteWrapper), getTaskLoadNotes());
			}
		}
	}

	private HttpTaskUserGetVehicleNotesList getTaskLoadNotes() {
		return new HttpTaskUserGetVehicleNotesList(mVehicleProfileId, 0, 25, this);
	}

	private HttpTaskUserAddVehicleNote getTaskPushNote(VehicleNoteWrapper vehicleNoteWrapper) {
		HttpTaskUserAddVehicleNote task = new HttpTaskUserAddVehicleNote(mVehicleProfileId, vehicleNoteWrapper.getVehicleNote(), this);
		// The wrapper id travels with the task so that doTaskAddChange can find the row again with
		// getItemForWrapperId.
		task.setId(vehicleNoteWrapper.getId());
		return task;
	}

	private HttpTaskUserChangeVehicleNote getTaskEditNote(VehicleNoteWrapper vehicleNoteWrapper) {
		HttpTaskUserChangeVehicleNote task = new HttpTaskUserChangeVehicleNote(mVehicleProfileId, vehicleNoteWrapper.getVehicleNote(), this);
		task.setId(vehicleNoteWrapper.getId());
		return task;
	}

	private HttpTaskUserDeleteVehicleNote getTaskDeleteNote(VehicleNoteWrapper vehicleNoteWrapper) {
		HttpTaskUserDeleteVehicleNote task = new HttpTaskUserDeleteVehicleNote(mVehicleProfileId, vehicleNoteWrapper.getVehicleNote().getId(), this);
		// The wrapper is kept on the task so that a failed delete can be queued as DELETE.
		task.setVehicleNoteWrapper(vehicleNoteWrapper);
		return task;
	}

	/**
	 * Shows progress, stops any earlier provider, then starts all the given tasks on a new one.
	 */
	private void startTask(HttpTaskUser... tasks) {
		startProgress();

		if(userProvider != null) userProvider.stop();
		userProvider = new HttpUserProvider();
		userProvider.start(tasks);
	}
	
	private void setErrorState(boolean isError) {
		// getString and the error views need the fragment to be attached, so a result that arrives
		// while detached is ignored.
		if(!isAdded()) return;
		if(isError) {
			showErrorPage();
		} else {
			setNormalState();
		}
	}

	@Override
	protected void setNormalState() {
		mContainer.setVisibility(View.VISIBLE);
		mFab.setVisibility(View.VISIBLE);
		hideErrorPages();
	}

	private void startProgress() {
		isNetworkTaskInProgress = true;
		if(mProgress != null) mProgress.setVisibility(View.VISIBLE);
	}
	
	private void stopProgress() {
		isNetworkTaskInProgress = false;
		if(mProgress != null)mProgress.setVisibility(View.INVISIBLE);
	}

	private void snackBarOnSaving(boolean success) {
		// A result after detach shows no snackbar, because getString needs an attached fragment.
		if(!isAdded()) return;
		String text = getString(success?
				R.string.string__toasts__vehicle_note_saved :
				R.string.string__error_toasts__vehicle_note_saving_failed
				);

		SnackBar.INSTANCE.show(
						mCanvas,
						text,
						"",
						56,
						true,
						SnackBar.Duration.LONG,
						() -> null
				);
	}

	@Override
    public void update(Object source, Object arg) {

        // Progress is hidden for every result, including one of a type that no case handles.
        stopProgress();

        if (source instanceof HttpTaskUser) {
            HttpTaskUser task = (HttpTaskUser) source;
            switch (task.getType()) {
                case USER_GET_VEHICLE_NOTES_LIST: {

                    if (task.getResponseCode() != 200) {
                        // keep the already shown list; show the error page only when there is nothing to show
                        if (mNotesAdapter == null || mNotesAdapter.getDataSet() == null || mNotesAdapter.getDataSet().isEmpty()) {
                            stopProgress();
                            setErrorState(true);
                        }
                        break;
                    }

                    mVehicleNotes = ((HttpTaskUserGetVehicleNotesList) source).getNotes();
                    showNotes(mVehicleNotes);
                    break;
                }
                case USER_ADD_VEHICLE_NOTE: {
                    doTaskAddChange((HttpTaskUserAddVehicleNote) task, true);
                    break;
                }
                case USER_CHANGE_VEHICLE_NOTE: {
                    doTaskAddChange((HttpTaskUserChangeVehicleNote) task, false);
                    break;
                }
                case USER_DELETE_VEHICLE_NOTE: {
                    doTaskUserDeleteVehicleNote((HttpTaskUserDeleteVehicleNote) task);
                    break;
                }
            }
        }
	}

	private void doTaskAddChange (HttpTaskUserVehicleNote task, boolean isAdd) {
		if (task.getResponseCode() != 200) {
			VehicleNoteWrapper noteWrapper = mNotesAdapter != null ? mNotesAdapter.getItemForWrapperId(task.getId()) : null;
			// With no list yet (the vehicle had no notes), a failed add is queued from the task's own note.
			if (mNotesAdapter == null && isAdd)
				noteWrapper = new VehicleNoteWrapper(((HttpTaskUserAddVehicleNote) task).getVehicleNote(), task.getId(), mVehicleProfileId);
			if (noteWrapper != null) {
				// A failed add, or a change answered with 404, is queued as CREATE. Any other
				// failed change is queued as EDIT. Either way it goes into the pending queue
				// and the warning row is shown where a list exists.
				noteWrapper.setAction(isAdd || task.getResponseCode() == 404 ? Action.CREATE : Action.EDIT);
				LocalData.getPendingNotes().add(noteWrapper);
				if (mNotesAdapter != null)
					mNotesAdapter.addWarning();
			}
			snackBarOnSaving(false);
			if (callback != null)
				callback.pushPendingVehicleNotesChanges(false);
		}
		else {
			snackBarOnSaving(true);
			// On success the list is rebuilt from the notes the task returned.
			showNotes(task.getVehicleNotes());
		}
	}

	private void doTaskUserDeleteVehicleNote (HttpTaskUserDeleteVehicleNote task) {
		int responseCode = task.getResponseCode();
		switch (responseCode) {
			case 200: {
				showNotes(task.getVehicleNotes());
				break;
			}
			// 404 means the note is no longer on the server, so nothing is queued.
			case 404: {
				break;
			}
			default: {
				// Other failures are queued as DELETE only when a list exists; with no adapter the
				// result is dropped.
				if (mNotesAdapter != null) {
					VehicleNoteWrapper noteWrapper = task.getVehicleNoteWrapper();
					if (noteWrapper != null) {
						noteWrapper.setAction(Action.DELETE);
						LocalData.getPendingNotes().add(noteWrapper);
					}
					if (callback != null)
						callback.pushPendingVehicleNotesChanges(false);
				}
			}
		}
	}

	/**
	 * Applies one result from the pending queue push to the list. With no adapter yet, the result
	 * is held until onResume. Once the queue is empty, the warning row and the progress go away.
	 */
	public void updateVehicleNote(VehicleNoteWrapper vehicleNote) {

		Log.i(getClass().getSimpleName(), "(Provider test) updateVehicleNote: " + vehicleNote.getVehicleNote().getTitle() + ", action is " + vehicleNote.getAction());

		if (mNotesAdapter != null) {
			switch (vehicleNote.getAction()) {
				case CREATE:
				case EDIT: {
					mNotesAdapter.updateVehicleNote(vehicleNote);
					break;
				}
				case DELETE: {
					mNotesAdapter.removeVehicleNote(vehicleNote);
				}
			}

			if (LocalData.getPendingNotes().isEmpty()) {
				mNotesAdapter.removeWarning();
				stopProgress();
			}
		} else
			postponedUpdate(vehicleNote);
	}

	private void updateVehicleNotes(ArrayList<VehicleNoteWrapper> vehicleNote) {
		if (vehicleNote != null && !vehicleNote.isEmpty())
			for (VehicleNoteWrapper vehicleNoteWrapper : vehicleNote )
				updateVehicleNote(vehicleNoteWrapper);
	}

	public void postponedUpdate (VehicleNoteWrapper vehicleNoteWrapper) {
		if (mNotesToUpdate == null)
			mNotesToUpdate = new ArrayList<>();
		mNotesToUpdate.add(vehicleNoteWrapper);
	}

	/**
	 * Gives the notes that the first onResume shows instead of loading them.
	 */
	public void setVehicleNotes(ArrayList<VehicleNote> notes) {
		mVehicleNotes = notes;
	}

	private void showDialog() {
		new ActionBottomSheetDialog(getContext())
				.setActionCallback(this)
				.setActions(new Action[]{Action.DELETE})
				.show();
	}

	@Override
	public void onActionSelected(Action action) {

		switch (action) {

			case DELETE: {
				delete(selectedNote);
				if (mNotesAdapter != null) {
					mNotesAdapter.removeVehicleNote(selectedNote);
				}
				selectedNote = null;
				break;
			}

		}

	}
}
