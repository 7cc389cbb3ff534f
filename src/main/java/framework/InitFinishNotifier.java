package framework;

final class InitFinishNotifier implements Runnable {
    final InitTask task;

    public InitFinishNotifier(InitTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.listener.onFinish(1);
    }
}
