package app.dispatch;

import com.google.android.gms.tasks.Task;

/** Play services tasks' completion callback: told of a task's outcome, whatever it is. */
public interface AppRepository {
    void onComplete(Task task);
}
