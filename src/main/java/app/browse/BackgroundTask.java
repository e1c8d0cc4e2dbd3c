package app.browse;

// Task chosen by kind. The other cases (loading the in-app purchase client's list by reflection, and scheduling its
// worker, under Facebook's crash shield) are the Facebook SDK's own code, which the served library runs itself, and
// no file of the app creates them, so only kind 0 is here.
public final class BackgroundTask implements Runnable {
    public final int taskType;

    public BackgroundTask(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                return;
            default:
                return;
        }
    }
}
