package app.station;

import app.text.style.TaskExecutor;

import java.util.Timer;
import java.util.TimerTask;

public final class TimerTaskFinisher
extends TimerTask {
    public final TaskExecutor state;

    public TimerTaskFinisher(TaskExecutor taskExecutor) {
        this.state = taskExecutor;
    }

    /**
     * Runs on the Timer's own thread. It sends TRUE first, then cancels the timer so no further
     * tasks fire. A null timer is skipped.
     */
    @Override
    public final void run() {
        TaskExecutor state = this.state;
        ((androidx.lifecycle.MutableLiveData)state.liveData).postValue(Boolean.TRUE); // V_2.j on the timer thread
        Timer timer = (Timer)state.timer;
        if (timer != null) {
            timer.cancel();
        }
    }
}
