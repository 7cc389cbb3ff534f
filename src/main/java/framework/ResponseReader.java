package framework;

import android.os.Message;

import cache.CacheConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.json.JSONArray;

public abstract class ResponseReader extends ResponseListener {
    public final int type;
    public Object target;

    public abstract void onDescLoaded(JSONArray info);

    public abstract void onSuccess();

    public ResponseReader(File targetFile) {
        this.type = 0;
        this.target = targetFile;
    }

    public ResponseReader() {
        this.type = 1;
        this.target = "utf-8";
    }

    // Type 0 streams the body into the target file, any other type buffers it in memory.
    @Override
    public final byte[] readBody(HttpURLConnection connection) throws IOException {
        InputStream inputStream;
        switch (this.type) {
            case 0:
                InputStream inputStream2 = connection.getInputStream();
                if (inputStream2 != null) {
                    long length = (long) connection.getContentLength();
                    if (length > 2147483647L) {
                        throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
                    }
                    FileOutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream((File) this.target);
                        try {
                            int count;
                            byte[] buffer = new byte[4096];
                            int total = 0;
                            while (true) {
                                count = inputStream2.read(buffer);
                                if (count == -1 || this.cancelled) {
                                    break;
                                }
                                total += count;
                                outputStream.write(buffer, 0, count);
                                // Message 4 reports the progress as {received, total}
                                handler.sendMessage(Message.obtain(handler, 4, new Object[]{Integer.valueOf(total), Integer.valueOf((int) (length > 0 ? length : 1))}));
                            }
                        } catch (Throwable th2) {
                            CacheConstants.closeQuietly(inputStream2);
                            throw th2;
                        }
                        CacheConstants.closeQuietly(inputStream2);
                        outputStream.flush();
                        return null;
                    } catch (OutOfMemoryError e) {
                        System.gc();
                        throw new IOException("File too large to fit into available memory");
                    } finally {
                        CacheConstants.closeQuietly(outputStream);
                    }
                } else {
                    return null;
                }
            default:
                inputStream = connection.getInputStream();
                if (inputStream != null) {
                    long length = (long) connection.getContentLength();
                    if (length > 2147483647L) {
                        throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
                    }
                    ByteArrayOutputStream outputStream = null;
                    try {
                        outputStream = new ByteArrayOutputStream(length <= 0 ? 4096 : (int) length);
                        try {
                            int count;
                            int total = 0;
                            byte[] buffer = new byte[4096];
                            while (true) {
                                count = inputStream.read(buffer);
                                if (count == -1 || this.cancelled) {
                                    break;
                                }
                                total += count;
                                outputStream.write(buffer, 0, count);
                                // Message 4 reports the progress as {received, total}
                                handler.sendMessage(Message.obtain(handler, 4, new Object[]{Integer.valueOf(total), Integer.valueOf((int) (length > 0 ? length : 1))}));
                            }
                        } catch (Throwable th4) {
                            CacheConstants.closeQuietly(inputStream);
                            throw th4;
                        }
                        CacheConstants.closeQuietly(inputStream);
                        outputStream.flush();
                        return outputStream.toByteArray();
                    } catch (OutOfMemoryError e4) {
                        System.gc();
                        throw new IOException("File too large to fit into available memory");
                    } finally {
                        CacheConstants.closeQuietly(outputStream);
                    }
                } else {
                    return null;
                }
        }
    }
}
