// Stands in for the Baidu speech SDK's recognition event listener (the SDK is not served).
// A small API of this project's own, written for engine.SpeechEngine / callback.EngineCallback.
package com.baidu.speech;

/**
 * Events of one recognition session, in the order they come:
 * onReady, onBeginOfSpeech, onEndOfSpeech, onFinalResult (once per utterance),
 * onLongSpeechFinished (long speech mode only), onExit. A failure gives onError, then onExit.
 * They are called on the recogniser's worker thread.
 */
public interface RecognizerListener {
    /** The microphone is open and the engine listens. */
    void onReady();

    /** Speech started. */
    void onBeginOfSpeech();

    /** Speech ended; the heard audio is being decoded. */
    void onEndOfSpeech();

    /** The text of one recognised utterance. */
    void onFinalResult(String text);

    /** All utterances of a long speech session (vad.endpoint-timeout 0) are done. */
    void onLongSpeechFinished();

    /** The session failed; code is one of the Recognizer.ERROR_* values. */
    void onError(int code, String message);

    /** The session is over and the engine is idle. */
    void onExit();
}
