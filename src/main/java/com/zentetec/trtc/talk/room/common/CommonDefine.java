/*
 * Groups the engine-neutral error codes, network quality levels and per-user network stats; the
 * int-backed enums decode an int by a linear search over values().
 */
package com.zentetec.trtc.talk.room.common;

/** Error codes and network info shared by the voice room engines. */
public class CommonDefine {

    public enum Error {
        SUCCESS(0), FAILED(-1), FREQ_LIMIT(-2), REPEAT_OPERATION(-3), SDK_NOT_INITIALIZED(-1002), ROOM_ID_NOT_EXIST(-2100),
        PERMISSION_DENIED(-2300), SEAT_LOCKED(-2402), SEAT_OCCUPIED(-2403), ALREADY_IN_SEAT(-2404),
        ALL_SEAT_OCCUPIED(-2405), USER_NOT_IN_SEAT(-2406);
        public final int value;
        Error(int value) { this.value = value; }
        /**
         * A code that matches no constant falls back to FAILED, so both -9999 and -1 give FAILED.
         */
        public static Error fromInt(int value) {
            for (Error e : values()) if (e.value == value) return e;
            return FAILED;
        }
    }

    public enum NetworkQuality {
        UNKNOWN(0), EXCELLENT(1), GOOD(2), POOR(3), BAD(4), VERY_BAD(5), DOWN(6);
        public final int value;
        NetworkQuality(int value) { this.value = value; }
        /**
         * An out-of-range level such as 7 becomes UNKNOWN, the same as 0.
         */
        public static NetworkQuality fromInt(int value) {
            for (NetworkQuality q : values()) if (q.value == value) return q;
            return UNKNOWN;
        }
    }

    public enum ExtensionType { LIVE_LIST_MANAGER }

    /**
     * Starts with an empty userId, UNKNOWN quality, and zero for both losses and the delay.
     */
    public static class NetworkInfo {
        public String userId = "";
        public NetworkQuality quality = NetworkQuality.UNKNOWN;
        public int upLoss;
        public int downLoss;
        public int delay;
    }

    /** Maps a Zego error code onto the room error: 0 is success, anything else a failure. */
    public static Error zegoErrorToErrorCode(int errorCode) {
        // A non-zero code keeps its meaning only if it equals a listed value: -2403 gives
        // SEAT_OCCUPIED, while 1 gives FAILED.
        return errorCode == 0 ? Error.SUCCESS : Error.fromInt(errorCode);
    }
}
