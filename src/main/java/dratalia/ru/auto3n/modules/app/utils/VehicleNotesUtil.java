/*
 * Sends locally queued vehicle note changes to the server and retries them after a growing delay.
 * pushChanges turns each pending note into an add, change or delete task, sets a counter to the
 * number of tasks and starts them through HttpUserProvider. As each task reports back, setExecuted
 * lowers the counter and drops the note from LocalData on success; isExecuted tells when the
 * counter reaches zero. scheduleDelayedPush runs pushChanges later on a shared Handler, cancelling
 * any push that has not run yet.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNoteWrapper;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserAddVehicleNote;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserChangeVehicleNote;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserDeleteVehicleNote;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleNote;

/**
 * Класс для работы с задачами по синхронизации заметок с сервером;
 */

public class VehicleNotesUtil {

    private static final String LOG_TAG = "VehicleNotesUtil";
    /**
     * Delay before the first scheduled push, in milliseconds.
     */
    private static final int INITIAL_DELAY = 2000;
    private static int currentDelay = INITIAL_DELAY;
    /**
     * Tasks started and not yet reported through setExecuted.
     */
    private static volatile int tasksInProgress;

    private static Handler handler;
    private static TaskExecutor taskExecutor;

    public static void pushChanges(Observer observer, HttpUserProvider userProvider) {
        List<HttpTaskUser> taskList = new ArrayList<>();

        // Walks the queue from the end so removing entry i leaves the indexes still to visit
        // unchanged; taskList therefore holds notes from last to first.
        for (int i = LocalData.getPendingNotes().size() - 1; i >= 0; i--) {
            if (i < 0)
                break;

            VehicleNoteWrapper wrapper = LocalData.getPendingNotes().get(i);
            HttpTaskUserVehicleNote requestTask = null;
            switch (wrapper.getAction()) {
                case CREATE: {
                    HttpTaskUserAddVehicleNote addTask = new HttpTaskUserAddVehicleNote(wrapper.getVehicleProfileId(), wrapper.getVehicleNote(), observer);
                    // Each task carries the queue entry id so setExecuted can remove that entry.
                    addTask.setId(wrapper.getId());
                    requestTask = addTask;
                    break;
                }
                case EDIT: {
                    HttpTaskUserChangeVehicleNote changeTask = new HttpTaskUserChangeVehicleNote(wrapper.getVehicleProfileId(), wrapper.getVehicleNote(), observer);
                    changeTask.setId(wrapper.getId());
                    requestTask = changeTask;
                    break;
                }
                case DELETE: {
                    // A delete sends only the note's id, not the whole note.
                    HttpTaskUserDeleteVehicleNote deleteTask = new HttpTaskUserDeleteVehicleNote(wrapper.getVehicleProfileId(), wrapper.getVehicleNote().getId(), observer);
                    deleteTask.setId(wrapper.getId());
                    requestTask = deleteTask;
                    break;
                }
            }
            if (requestTask != null) {
                taskList.add(requestTask);
            } else {
                // записи с неизвестным действием удаляются из очереди
                LocalData.getPendingNotes().remove(i);
            }
        }

        if (!taskList.isEmpty()) {
            // The counter is overwritten with this batch's size, not added to.
            tasksInProgress = taskList.size();
            if (userProvider == null) {
                // Falls back to a new provider when none was passed.
                userProvider = new HttpUserProvider();
            }
            userProvider.start(taskList.toArray(new HttpTaskUser[taskList.size()]));
        }
    }

    public static void interruptThread() {
        if (handler != null) {
            // Drops every pending callback, including a scheduled push; tasks already started keep
            // running.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static void resetDelay() {
        currentDelay = INITIAL_DELAY;
    }

    public static void scheduleDelayedPush(Observer observer, HttpUserProvider userProvider) {
        interruptThread();
        taskExecutor = new TaskExecutor(observer, userProvider);
        if (handler == null) {
            // The no-argument Handler binds to the Looper of the first calling thread, so every
            // later delayed push runs on that thread.
            handler = new Handler();
        }
        handler.postDelayed(taskExecutor, currentDelay);
        // The delay grows by half after each scheduling: 2000, 3000, 4500, 6750 ms, until
        // resetDelay.
        currentDelay = (int) (currentDelay * 1.5);
    }

    /**
     * A failed task only lowers the counter and leaves its note queued for a later push.
     */
    public static void setExecuted(boolean success, int requestNoteId) {
        tasksInProgress--;
        if (success) {
            LocalData.removeById(requestNoteId);
        }
    }

    public static boolean isExecuted() {
        return tasksInProgress == 0;
    }

    public static void addTaskInProgress() {
        tasksInProgress++;
    }

    /**
     * Runnable posted by scheduleDelayedPush; it keeps the observer and provider passed at
     * scheduling time for the delayed push.
     */
    private static class TaskExecutor implements Runnable {
        private Observer observer;
        private HttpUserProvider userProvider;

        private TaskExecutor(Observer observer, HttpUserProvider userProvider) {
            this.observer = observer;
            this.userProvider = userProvider;
        }

        @Override
        public void run() {
            pushChanges(observer, userProvider);
        }
    }

}
