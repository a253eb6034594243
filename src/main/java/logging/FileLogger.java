/*
 * Asynchronous file log sink. log stamps each message, wraps it in a LogEntry and queues it on a
 * LogWorker, starting the worker's thread when it is not running. The worker thread calls
 * writeEntry, which names the file by formatting the current time and switches files when that
 * name changes, deleting old files as it does. It also renames the current file to a .bak copy
 * when rotation.policy asks, and appends one line per entry. Open file state lives in
 * writerHolder.
 */
package logging;

import app.dispatch.ConversionUtilsKt;
import app.holder.StateHolder;
import app.log.SdkHelper;
import app.support2.EventBusLogger;
import app.support2.LogSink;
import app.terminal.ansi.DateFileNamer;
import app.track.Holder;

import cache.FormatCache;

import console.ConsoleLog;

import rotation.SizeRotation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;

public final class FileLogger implements LogSink {
    public final SizeRotation rotation;
    public final DateFileNamer fileNamer;
    public final String logDir;
    public volatile LogWorker worker;
    public final SdkHelper sdkHelper;

    public final EventBusLogger eventBusLogger;

    public final Holder writerHolder;

    /**
     * Configuration comes from the StateHolder fields, and the log directory is created up front
     * if it does not exist.
     */
    public FileLogger(StateHolder stateHolder) {
        this.logDir = (String) stateHolder.path;
        this.fileNamer = (DateFileNamer) stateHolder.fileNamer;
        this.rotation = (SizeRotation) stateHolder.rotation;
        this.eventBusLogger = (EventBusLogger) stateHolder.eventBusLogger;
        this.sdkHelper = (SdkHelper) stateHolder.sdkHelper;
        this.writerHolder = new Holder(this);
        this.worker = new LogWorker(this);
        File file = new File(this.logDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Runs on the worker thread for each queued entry. The writer counts as open only if it exists
     * and its file still does, so a file deleted from outside is reopened.
     */
    public static void writeEntry(FileLogger fileLogger, long timestamp, int level, String tag, String message) {
        Holder holder = fileLogger.writerHolder;
        String currentName = (String) holder.listener;
        BufferedWriter bufferedWriter = (BufferedWriter) holder.writer;
        boolean isOpen = false;
        if (bufferedWriter != null && ((File) holder.file).exists()) {
            isOpen = true;
        }
        DateFileNamer fileNamer = fileLogger.fileNamer;
        if (currentName != null && isOpen) {
            fileNamer.getClass();
        }
        long now = System.currentTimeMillis();
        // Formatting the current time, with the default time zone applied again on every call,
        // gives the file name. A blank name drops the entry with a console warning.
        DateFormat dateFormat = (SimpleDateFormat) ((FormatCache) fileNamer.formats).get();
        dateFormat.setTimeZone(TimeZone.getDefault());
        String fileName = dateFormat.format(new Date(now));
        if (fileName != null && fileName.trim().length() != 0) {
            String newName = fileName;
            // On a name change or a closed writer, the old writer is closed and old files are
            // pruned before the new file opens. If opening fails, the entry is dropped.
            if (!fileName.equals(currentName) || !isOpen) {
                holder.closeWriter();
                File[] files = new File(fileLogger.logDir).listFiles();
                if (files != null) {
                    // Delete log files older than one day.
                    for (File file : files) {
                        fileLogger.eventBusLogger.getClass();
                        if (System.currentTimeMillis() - file.lastModified() > 86400000L) {
                            file.delete();
                        }
                    }
                }
                if (!holder.openWriter(newName)) {
                    return;
                } else {
                    currentName = newName;
                }
            }
            File currentFile = (File) holder.file;
            // When the policy asks for rotation, the file is renamed to name.bak, replacing any
            // earlier backup, and a fresh file with the same name is opened, so each name keeps at
            // most one backup.
            if (fileLogger.rotation.policy.shouldRotate(currentFile)) {
                holder.closeWriter();
                String name = currentFile.getName();
                String parent = currentFile.getParent();
                File backupFile = new File(parent, ConversionUtilsKt.concat(name, ".bak"));
                if (backupFile.exists()) {
                    backupFile.delete();
                }
                currentFile.renameTo(new File(parent, ConversionUtilsKt.concat(name, ".bak")));
                if (!holder.openWriter(currentName)) {
                    return;
                }
            }
            fileLogger.sdkHelper.getClass();
            StringBuilder sb = new StringBuilder();
            sb.append(Long.toString(timestamp));
            sb.append('|');
            // Levels 2-6 map to V, D, I, W and E. A level below 2 gives V- and its distance from
            // 2, and a level above 6 gives E+ and its excess, so 0 becomes V-2 and 7 becomes E+1.
            // Lines read timestamp|level|tag|message.
            String levelName = level != 2 ? level != 3 ? level != 4 ? level != 5 ? level != 6 ? level < 2 ? "V-" + (2 - level) : "E+" + (level - 6) : "E" : "W" : "I" : "D" : "V";
            sb.append(levelName);
            sb.append('|');
            sb.append(tag);
            sb.append('|');
            sb.append(message);
            String line = sb.toString();
            // Each line is flushed at once, and a write failure silently drops it.
            try {
                ((BufferedWriter) holder.writer).write(line);
                ((BufferedWriter) holder.writer).newLine();
                ((BufferedWriter) holder.writer).flush();
                return;
            } catch (IOException ignored) {
                return;
            }
        }
        ConsoleLog.instance.warn("File name should not be empty, ignore log: " + message);
    }

    @Override // app.support2.LogSink
    public final void log(int level, String tag, String message) {
        // The time is taken on the caller's thread, so an entry keeps its call time even when
        // writing lags behind.
        long now = System.currentTimeMillis();
        boolean running = false;
        LogWorker logWorker = this.worker;
        synchronized (logWorker) {
            if (logWorker.running) {
                running = true;
            }
        }
        // start checks running again under the worker's lock before it launches a thread.
        if (!running) {
            this.worker.start();
        }
        LogWorker currentWorker = this.worker;
        LogEntry logEntry = new LogEntry();
        logEntry.timestamp = now;
        logEntry.level = level;
        logEntry.tag = tag;
        logEntry.message = message;
        currentWorker.getClass();
        // The default LinkedBlockingQueue is bounded only by Integer.MAX_VALUE, so put rarely
        // waits. If interrupted, the entry is queued with offer and the interrupt status is kept.
        try {
            ((LinkedBlockingQueue) currentWorker.queue).put(logEntry);
        } catch (InterruptedException e) {
            ((LinkedBlockingQueue) currentWorker.queue).offer(logEntry);
            Thread.currentThread().interrupt();
        }
    }
}
