package events;

/** Told about a trial request: its start, then the request status, the backend's success value and message. */
public interface TrialCallback {

    void onStart();

    void onEnd(String status, String success, String message);
}
