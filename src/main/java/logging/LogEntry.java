/*
 * Mutable record of one queued log call, filled in by FileLogger.log.
 */
package logging;

public final class LogEntry {
    public long timestamp;

    public int level;

    public String tag;

    public String message;
}
