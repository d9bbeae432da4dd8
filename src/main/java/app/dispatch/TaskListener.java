package app.dispatch;

import com.google.android.gms.tasks.Task;

/** Play services tasks' internal completion listener: told once the task it waits on has completed. */
public interface TaskListener {
    void onComplete(Task task);
}
