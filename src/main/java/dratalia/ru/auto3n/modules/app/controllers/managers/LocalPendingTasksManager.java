package dratalia.ru.auto3n.modules.app.controllers.managers;

import android.os.Handler;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;

public class LocalPendingTasksManager {
    static final private int BASIC_DELAY = 2000; // Handler delay initial value (in milliseconds) for failed tasks.
    private int delay = BASIC_DELAY; // Handler delay for failed tasks, doubled on every timer start.
    private final HttpTaskHandler httpTaskHandler; // HttpTaskHandler interface source.
    private ArrayList<HttpTaskUser> failedTasks; // Failed tasks waiting to be restarted.
    private Handler handler;
    /**
     * shouldRestart needs this to be 0, and this class never lowers it after start().
     */
    public int tasksCount = 0; // Number of tasks launched by start().

    private Runnable taskExecutor = new Runnable() {
        @Override
        public void run() {
            if(hasTasks()) {
                httpTaskHandler.startTask(failedTasks.toArray(new HttpTaskUser[]{}));
                // The list is cleared after hand-off so the same tasks are not sent twice; later
                // adds start a new list.
                failedTasks = null;
            }
        }
    };

    public LocalPendingTasksManager(HttpTaskHandler httpTaskHandler) {
        this.httpTaskHandler = httpTaskHandler;
    }

    // Checks if there are pending tasks.
    public boolean hasTasks() {
        return !(failedTasks == null || failedTasks.isEmpty());
    }

    // Starts pending tasks immediately.
    public void start() {
        if (failedTasks != null) {
            // A non-null but empty list still calls startTask with an empty array and sets the
            // count to 0.
            tasksCount = failedTasks.size();
            httpTaskHandler.startTask(failedTasks.toArray(new HttpTaskUser[]{}));
            failedTasks = null;
        }

    }

    // Stops the timer for pending tasks.
    public void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    // Adds a pending task.
    public void add(HttpTaskUser httpTaskUser) {
        if (failedTasks == null) {
            failedTasks = new ArrayList<HttpTaskUser>();
        }
        failedTasks.add(httpTaskUser);
    }

    // Replaces pending tasks with the failed ones and resets the delay.
    public void setAsFailed(ArrayList<HttpTaskUser> tasks) {
        failedTasks = new ArrayList<HttpTaskUser>();
        // The tasks are copied into a new list, so later changes to the caller's list do not reach
        // it. A null argument throws here.
        failedTasks.addAll(tasks);
        delay = BASIC_DELAY;
    }

    // Starts the timer for pending tasks.
    public void startTimer() {
        // Cancelling first keeps at most one retry pending.
        stop();
        if (handler == null) {
            // This binds to the calling thread's looper, so the first call must come from a looper
            // thread.
            handler = new Handler();
        }
        handler.postDelayed(taskExecutor, delay);
        // Delays run 2000, 4000, 8000 ms and so on, reset only by setAsFailed. About 20 doublings
        // overflow int to a negative value.
        delay *= 2;
    }

    // Starts the timer if pending tasks should be restarted.
    public void possiblyStartPendingTasks() {
        if (shouldRestart()) {
            startTimer();
        }
    }

    // Indicates if manager should restart pending tasks.
    public boolean shouldRestart() {
        return tasksCount == 0 && hasTasks();
    }
}
