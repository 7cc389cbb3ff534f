package framework;

public final class NetworkLoader {
    public final DownloadTask download(String url, ResponseReader callback) {
        new Thread(new ConnectTask(this, url, callback)).start();
        return new DownloadTask(callback);
    }
}
