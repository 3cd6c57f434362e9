package callback;

/**
 * Told how a call placed through TRTCCallHelper ended: after the peer answered (onCallEnd) or
 * before (onCallCancel).
 */
public interface CallListener {
    void onCallEnd();

    void onCallCancel();
}
