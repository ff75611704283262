/*
 * Formats ad log messages with a timestamp and an optional source, then hands them to an
 * AdLogWriter running on a dedicated HandlerThread. The constructor creates logs/adlogs.txt under
 * the app's files directory and starts that thread. Until acquire is first called, each message is
 * appended directly to the file. After that, messages are queued, the file is loaded into the
 * writer's buffer, and a timer flushes the queue every minute.
 */
package app.adlog;

import android.content.Context;
import android.os.HandlerThread;

import com.zenrolio.foundation.android.advertising.diagnostics.AdLogCategory;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.adlog2.AdLogSink;

public class AdLogger implements AdLogSink {
    private volatile int activeCount;
    private final DateFormat dateFormat;
    private boolean enabled;
    private final File logFile;
    private HandlerThread thread;
    private Timer timer;
    private volatile AdLogWriter writer;

    public AdLogger(Context context) throws IOException {
        File file = new File(context.getFilesDir(), "logs");
        file.mkdirs();
        this.logFile = new File(file, "adlogs.txt");
        this.logFile.createNewFile();
        this.dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
        startThread();
    }

    /**
     * Static accessor through which the anonymous TimerTask reaches the writer.
     */
    static AdLogWriter getWriter(AdLogger adLogger) {
        return adLogger.writer;
    }

    /**
     * Synchronized because SimpleDateFormat keeps internal state and is not thread-safe; a null or
     * "Unknown" source leaves out the middle field.
     */
    private synchronized String formatMessage(String message, String source) {
        String format;
        String timestamp = this.dateFormat.format(new Date());
        format = (source == null || source.equals("Unknown")) ? String.format("%s: %s", timestamp, message) : String.format("%s: %s: %s", timestamp, source, message);
        return format;
    }

    private void startThread() {
        // getLooper on the next lines waits until the started thread has created its looper.
        this.thread = new HandlerThread("url_database_thread");
        this.thread.start();
        this.writer = new AdLogWriter(this.thread.getLooper(), this.logFile);
        // Logging is enabled only when the existing file does not exceed the size limit; otherwise
        // log calls do nothing.
        this.enabled = !this.writer.isFileTooLarge();
    }

    private void startTimer() {
        this.timer = new Timer("save_ad_logs");
        // First runs 60 seconds after scheduling and then every 60 seconds on the timer's own
        // thread.
        this.timer.schedule(new TimerTask() {
            public void run() {
                AdLogger.getWriter(AdLogger.this).requestFlush();
            }
        }, 60000, 60000);
    }

    @Override
    public void log(String source, AdLogCategory type, String message, int code) {
        if (this.enabled) {
            String formatMessage = formatMessage(message, source);
            if (isInUse()) {
                this.writer.enqueue(formatMessage);
            } else {
                this.writer.writeNow(formatMessage);
            }
        }
    }

    /**
     * Only the first call, when the count goes from zero to one, requests the load and starts the
     * timer; later calls only increase the count.
     */
    public synchronized void acquire() {
        if (this.activeCount == 0) {
            this.writer.requestLoad();
            startTimer();
        }
        this.activeCount++;
    }

    public synchronized boolean isInUse() {
        return this.activeCount > 0;
    }
}
