// Stands in for the Baidu speech SDK's recogniser (the SDK is not served). A small API of this
// project's own, written for engine.SpeechEngine: the microphone is the WAV file named by the
// system property txtturn.mic (read when recognition starts and heard at real-time pace), and
// recognition is done by Debian's pocketsphinx (pocketsphinx_continuous, en-us model) after ffmpeg
// brings the audio to 16 kHz mono.
package com.baidu.speech;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One recogniser; one session at a time. Events go to the listener on a worker thread.
 * Parameter keys it reads: {@link #PARAM_MODEL_DIR} (offline load) and
 * {@link #PARAM_ENDPOINT_TIMEOUT} (0 = long speech mode); other keys are ignored.
 */
public class Recognizer {

    /** System property naming the WAV file that plays the microphone. */
    public static final String MIC_PROPERTY = "txtturn.mic";
    /** Offline parameter: folder of the pocketsphinx en-us model (en-us/, en-us.lm.bin, cmudict-en-us.dict). */
    public static final String PARAM_MODEL_DIR = "model-dir";
    /** Start parameter: 0 turns on long speech mode, which ends with onLongSpeechFinished. */
    public static final String PARAM_ENDPOINT_TIMEOUT = "vad.endpoint-timeout";
    /** Program that reads the microphone file. */
    public static final String CONVERTER = "ffmpeg";
    /** Program that recognises the heard audio. */
    public static final String DECODER = "pocketsphinx_continuous";

    /** The microphone file is missing or cannot be read. */
    public static final int ERROR_AUDIO = 3;
    /** The decoder failed. */
    public static final int ERROR_DECODER = 4;

    /** Bytes of 16 kHz mono 16-bit audio per millisecond. */
    private static final int BYTES_PER_MS = 32;

    private final File workDir;
    private RecognizerListener listener;
    private String modelDir;
    private Session session;

    public Recognizer(Context context) {
        this.workDir = context.getCacheDir();
    }

    public synchronized void setListener(RecognizerListener listener) {
        this.listener = listener;
    }

    /** Loads the offline model named by {@link #PARAM_MODEL_DIR}; without it pocketsphinx uses its default model. */
    public synchronized void loadOffline(Map<String, ?> params) {
        Object dir = params.get(PARAM_MODEL_DIR);
        modelDir = dir == null ? null : dir.toString();
    }

    /** Starts a session; a session still running is cancelled first. */
    public synchronized void start(Map<String, ?> params) {
        if (session != null) {
            session.cancel();
        }
        Object timeout = params.get(PARAM_ENDPOINT_TIMEOUT);
        boolean longSpeech = timeout instanceof Number && ((Number) timeout).intValue() == 0;
        session = new Session(System.getProperty(MIC_PROPERTY), modelDir, longSpeech, listener);
        new Thread(session, "speech-recognizer").start();
    }

    /** Stops listening: the audio heard so far is still recognised. */
    public synchronized void stop() {
        if (session != null) {
            session.stop();
        }
    }

    /** Drops the running session; it delivers no further events. */
    public synchronized void cancel() {
        if (session != null) {
            session.cancel();
            session = null;
        }
    }

    /** Cancels and forgets the listener. */
    public synchronized void release() {
        cancel();
        listener = null;
    }

    private final class Session implements Runnable {
        private final String micPath;
        private final String model;
        private final boolean longSpeech;
        private final RecognizerListener out;
        private boolean stopped;
        private boolean cancelled;
        private Process process;

        Session(String micPath, String model, boolean longSpeech, RecognizerListener out) {
            this.micPath = micPath;
            this.model = model;
            this.longSpeech = longSpeech;
            this.out = out;
        }

        synchronized void stop() {
            stopped = true;
            notifyAll();
        }

        synchronized void cancel() {
            cancelled = true;
            if (process != null) {
                process.destroy();
            }
            notifyAll();
        }

        private synchronized boolean live() {
            return !cancelled && out != null;
        }

        @Override
        public void run() {
            File pcm = null;
            try {
                if (micPath == null || !new File(micPath).isFile()) {
                    fail(ERROR_AUDIO, "no microphone: " + MIC_PROPERTY + " names no WAV file (" + micPath + ")");
                    return;
                }
                pcm = File.createTempFile("mic", ".raw", workDir);
                List<String> convert = new ArrayList<>();
                convert.add(CONVERTER);
                convert.add("-nostdin");
                convert.add("-y");
                convert.add("-loglevel");
                convert.add("error");
                convert.add("-i");
                convert.add(micPath);
                convert.add("-ar");
                convert.add("16000");
                convert.add("-ac");
                convert.add("1");
                convert.add("-f");
                convert.add("s16le");
                convert.add("-c:a");
                convert.add("pcm_s16le");
                convert.add(pcm.getAbsolutePath());
                if (exec(convert, null) != 0) {
                    fail(ERROR_AUDIO, "cannot read the microphone file " + micPath);
                    return;
                }
                if (!live()) return;
                out.onReady();
                if (!live()) return;
                out.onBeginOfSpeech();

                long total = pcm.length();
                long heard = listen(total / BYTES_PER_MS);
                if (!live()) return;
                if (heard < total) {
                    try (RandomAccessFile file = new RandomAccessFile(pcm, "rw")) {
                        file.setLength(heard);
                    }
                }
                out.onEndOfSpeech();

                List<String> decode = new ArrayList<>();
                decode.add(DECODER);
                decode.add("-infile");
                decode.add(pcm.getAbsolutePath());
                if (model != null) {
                    decode.add("-hmm");
                    decode.add(new File(model, "en-us").getAbsolutePath());
                    decode.add("-lm");
                    decode.add(new File(model, "en-us.lm.bin").getAbsolutePath());
                    decode.add("-dict");
                    decode.add(new File(model, "cmudict-en-us.dict").getAbsolutePath());
                }
                decode.add("-logfn");
                decode.add("/dev/null");
                int code = exec(decode, this::utterance);
                if (!live()) return;
                if (code != 0) {
                    fail(ERROR_DECODER, DECODER + " exited with " + code);
                    return;
                }
                if (longSpeech) {
                    out.onLongSpeechFinished();
                }
            } catch (IOException | InterruptedException e) {
                fail(ERROR_DECODER, String.valueOf(e.getMessage()));
            } finally {
                if (pcm != null) {
                    pcm.delete();
                }
                if (live()) {
                    out.onExit();
                }
            }
        }

        /** Waits while the microphone plays; answers the bytes heard before a stop or the end. */
        private synchronized long listen(long durationMs) throws InterruptedException {
            long begin = System.currentTimeMillis();
            long elapsed = 0;
            while (!stopped && !cancelled && elapsed < durationMs) {
                wait(durationMs - elapsed);
                elapsed = System.currentTimeMillis() - begin;
            }
            return Math.min(elapsed, durationMs) * BYTES_PER_MS;
        }

        private void utterance(String line) {
            String text = line.trim();
            if (!text.isEmpty() && live()) {
                out.onFinalResult(text);
            }
        }

        private void fail(int code, String message) {
            if (live()) {
                out.onError(code, message);
            }
        }

        /** Runs a program; each stdout line goes to lines (or is dropped); answers the exit code. */
        private int exec(List<String> command, LineSink lines) throws IOException, InterruptedException {
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.redirectError(ProcessBuilder.Redirect.to(new File("/dev/null")));
            Process started;
            synchronized (this) {
                if (cancelled) return -1;
                started = builder.start();
                process = started;
            }
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(started.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (lines != null) {
                        lines.accept(line);
                    }
                }
            }
            int code = started.waitFor();
            synchronized (this) {
                process = null;
            }
            return code;
        }
    }

    private interface LineSink {
        void accept(String line);
    }
}
