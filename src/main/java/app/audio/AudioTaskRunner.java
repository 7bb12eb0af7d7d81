package app.audio;

import android.os.Handler;
import android.os.Looper;

import app.storage.UsageLimiter;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

/**
 * Runs one ffmpeg command off the main thread and hands every callback to the main thread.
 * The usage key is recorded through UsageLimiter only when the command finishes; an empty key
 * records nothing.
 */
public final class AudioTaskRunner {

    /**
     * Progress, finish, error and cancel of one command, always called on the main thread.
     */
    public interface TaskCallback {
        /**
         * @param progress percent done, 0-100
         */
        void onProgress(int progress);

        void onFinish();

        void onError(String message);

        void onCancel();
    }

    private AudioTaskRunner() {
    }

    /**
     * Starts the command on its own thread and returns at once.
     *
     * @param usageKey UsageLimiter key counted on success, or "" for none
     * @param command  ffmpeg arguments, as built by AudioCommandBuilder
     * @param callback receives the results on the main thread
     */
    public static void execute(final String usageKey, final String[] command, final TaskCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RxFFmpegInvoke.getInstance().runCommand(command, new RxFFmpegInvoke.IFFmpegListener() {
                        @Override
                        public void onFinish() {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (usageKey != null && !usageKey.isEmpty()) {
                                        UsageLimiter.recordUsage(usageKey);
                                    }
                                    callback.onFinish();
                                }
                            });
                        }

                        @Override
                        public void onProgress(final int progress, long progressTime) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onCancel();
                                }
                            });
                        }

                        @Override
                        public void onError(final String message) {
                            postError(main, callback, message);
                        }
                    });
                } catch (Exception e) {
                    // ffmpeg could not be started at all: reported like a failed command.
                    postError(main, callback, String.valueOf(e.getMessage()));
                }
            }
        }, "AudioTaskRunner");
        worker.start();
    }

    private static void postError(Handler main, final TaskCallback callback, final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(message);
            }
        });
    }
}
