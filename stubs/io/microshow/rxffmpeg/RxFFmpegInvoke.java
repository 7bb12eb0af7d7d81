// Stands in for RxFFmpeg (io.microshow.rxffmpeg) RxFFmpegInvoke, whose native ffmpeg is not
// served. Runs Debian's `ffmpeg` program instead. Written from this project's callers
// (app/audio/AudioTaskRunner.java) only.
package io.microshow.rxffmpeg;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs one ffmpeg command at a time with the system's `ffmpeg`, reporting progress (percent of the
 * longest input duration ffmpeg reports), then exactly one of finish, error or cancel.
 */
public class RxFFmpegInvoke {

    /**
     * Outcome of one command, called on the thread that runs runCommand.
     */
    public interface IFFmpegListener {
        void onFinish();

        /**
         * @param progress     percent done, 0-100
         * @param progressTime output time written so far, in milliseconds
         */
        void onProgress(int progress, long progressTime);

        void onCancel();

        /**
         * @param message the last lines ffmpeg wrote to stderr
         */
        void onError(String message);
    }

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");
    private static final int ERROR_LINES = 8;

    private volatile Process process;
    private volatile boolean cancelled;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * Runs `ffmpeg -y -nostdin <command>` and blocks until it ends. A leading "ffmpeg" in the
     * command is dropped.
     */
    public void runCommand(String[] command, IFFmpegListener listener) {
        List<String> args = new ArrayList<>();
        args.add("ffmpeg");
        args.add("-y");
        args.add("-nostdin");
        List<String> given = Arrays.asList(command);
        if (!given.isEmpty() && "ffmpeg".equals(given.get(0))) {
            given = given.subList(1, given.size());
        }
        args.addAll(given);

        Process started;
        synchronized (this) {
            cancelled = false;
            try {
                started = new ProcessBuilder(args)
                        .redirectOutput(ProcessBuilder.Redirect.INHERIT)
                        .start();
            } catch (IOException | RuntimeException e) {
                listener.onError("ffmpeg could not be started: " + e.getMessage());
                return;
            }
            process = started;
        }

        Deque<String> lastLines = new ArrayDeque<>();
        long durationMs = 0;
        try (Reader err = new InputStreamReader(started.getErrorStream(), StandardCharsets.UTF_8)) {
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = err.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                lastLines.addLast(text);
                if (lastLines.size() > ERROR_LINES) {
                    lastLines.removeFirst();
                }
                Matcher duration = DURATION.matcher(text);
                if (duration.find()) {
                    durationMs = Math.max(durationMs, toMillis(duration));
                }
                Matcher time = TIME.matcher(text);
                if (time.find() && durationMs > 0) {
                    long timeMs = toMillis(time);
                    int percent = (int) Math.min(100, timeMs * 100 / durationMs);
                    listener.onProgress(percent, timeMs);
                }
            }
            if (line.length() > 0) {
                lastLines.addLast(line.toString());
            }
        } catch (IOException e) {
            // The stream closes when exit() destroys the process; the exit code decides below.
        }

        int exitCode;
        try {
            exitCode = started.waitFor();
        } catch (InterruptedException e) {
            started.destroy();
            Thread.currentThread().interrupt();
            exitCode = -1;
        }
        synchronized (this) {
            if (process == started) {
                process = null;
            }
        }

        if (cancelled) {
            listener.onCancel();
        } else if (exitCode == 0) {
            listener.onFinish();
        } else {
            listener.onError(String.join("\n", lastLines));
        }
    }

    /**
     * Stops the running command, which then reports onCancel.
     */
    public synchronized void exit() {
        if (process != null) {
            cancelled = true;
            process.destroy();
        }
    }

    private static long toMillis(Matcher m) {
        long hours = Long.parseLong(m.group(1));
        long minutes = Long.parseLong(m.group(2));
        double seconds = Double.parseDouble(m.group(3));
        return (hours * 3600 + minutes * 60) * 1000 + Math.round(seconds * 1000);
    }
}
