package framework;

final class PendingDescDelivery implements Runnable {
    final InitTask task;

    @Override
    public final void run() {
        PluginBundleManager manager = this.task.manager;
        PluginBundleManager.installRemoteBundles(manager, manager.bundleList, manager.listener);
        this.task.manager.bundleList = null;
    }

    public PendingDescDelivery(InitTask task) {
        this.task = task;
    }
}
