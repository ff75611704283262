/*
 * Keeps the most recent 1000 ad log lines in a LogRingBuffer and persists them to one file, doing
 * all file work on the thread of the looper it is given. Callers post messages, and handleMessage
 * runs the matching private step. enqueue collects lines in a blocking queue. Message 2 moves them
 * into the buffer and rewrites the whole file, so the file is trimmed to the buffer's contents.
 * writeNow appends a single line straight to the file without touching the buffer. requestLoad
 * fills the buffer from the existing file, and this should come before queued lines are saved so
 * that older lines are kept.
 */
package app.adlog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import logging.Log2;
import logging.LogFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

import files.FileUtils;

public class AdLogWriter extends Handler {
    private static final Log2 LOG = LogFactory.getLog("AdLogWriterHandler");
    private final LogRingBuffer buffer;
    private final File file;
    /**
     * Lines waiting for the next drain; filled by enqueue on any thread and emptied only on the
     * handler thread.
     */
    private final LinkedBlockingQueue<String> queue;

    public AdLogWriter(Looper looper, File file) {
        super(looper);
        this.file = file;
        this.buffer = new LogRingBuffer(1000);
        this.queue = new LinkedBlockingQueue<>();
    }

    /**
     * Opens the file in append mode on every call, writes the line and a line separator, and
     * flushes; on an IOException the error is logged and the line is lost.
     */
    private void appendLine(String line) {
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(this.file, true));
            bufferedWriter.write(line);
            bufferedWriter.newLine();
            bufferedWriter.flush();
        } catch (IOException e) {
            LOG.e("Failed to write ad log file", e);
        } finally {
            closeQuietly(bufferedWriter);
        }
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Takes every pending line in one drainTo call; the false result on an empty queue lets
     * handleMessage skip rewriting the file.
     */
    private boolean drainQueue() {
        ArrayList drained = new ArrayList();
        this.queue.drainTo(drained);
        boolean hasLines = !drained.isEmpty();
        if (hasLines) {
            Iterator it = drained.iterator();
            while (it.hasNext()) {
                this.buffer.add((String) it.next());
            }
        }
        return hasLines;
    }

    /**
     * Adds each file line to the buffer without clearing it first; for a file longer than 1000
     * lines only the last 1000 remain, because older entries are overwritten.
     */
    private void loadFromFile() {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(this.file));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                this.buffer.add(readLine);
            }
        } catch (IOException e) {
            LOG.e("Failed to read ad log file", e);
        } finally {
            closeQuietly(bufferedReader);
        }
    }

    /**
     * Deletes the file and writes the buffer's lines oldest first, so afterwards the file holds at
     * most 1000 lines.
     */
    private void saveToFile() {
        this.file.delete();
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(this.file));
            String[] lines = this.buffer.toArray();
            int length = lines.length;
            int index = 0;
            while (index < length) {
                bufferedWriter.write(lines[index]);
                bufferedWriter.newLine();
                index++;
            }
            bufferedWriter.flush();
        } catch (IOException e) {
            LOG.e("Failed to write ad log file", e);
        } finally {
            closeQuietly(bufferedWriter);
        }
    }

    /**
     * The queue has no capacity bound, so put does not wait for space.
     */
    public void enqueue(String line) {
        try {
            this.queue.put(line);
            // Once more than 30 lines are pending, any flush message still waiting is removed
            // before a new one is sent, so at most one drain is queued; for example, the 31st line
            // triggers a flush.
            if (this.queue.size() > 30) {
                removeMessages(2);
                sendMessage(Message.obtain(this, 2));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through the handler so the append runs on the looper thread in order with the other
     * file operations.
     */
    public void writeNow(String line) {
        sendMessage(Message.obtain(this, 3, line));
    }

    /**
     * Compares the size reported by FileUtils.getSize with 100.0; AdLogger reads this once to
     * decide whether logging is on.
     */
    public boolean isFileTooLarge() {
        return FileUtils.getSize(this.file) > 100.0d;
    }

    public void requestLoad() {
        sendMessage(Message.obtain(this, 1));
    }

    // 1: load the file into the buffer, 2: move queued lines into the buffer and rewrite the file, 3: append one line
    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what == 1) {
            loadFromFile();
        } else if (what == 2) {
            if (drainQueue()) {
                saveToFile();
            }
        } else if (what != 3) {
            super.handleMessage(message);
        } else {
            appendLine((String) message.obj);
        }
    }

    /**
     * Forces a drain and rewrite whatever the queue length; AdLogger's timer calls this every
     * minute.
     */
    public void requestFlush() {
        sendMessage(Message.obtain(this, 2));
    }
}
