package dji.common.useraccount;

/**
 * Stand-in for dji.common.useraccount.UserAccountState of the DJI Mobile SDK v4, whose classes
 * can't load on the JVM here (see dji.common.error.DJIError).
 */
public enum UserAccountState {
    NOT_LOGGED_IN,
    NOT_AUTHORIZED,
    AUTHORIZED
}
