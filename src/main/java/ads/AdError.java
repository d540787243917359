/*
 * An error with a numeric code, a message and an optional AdError cause, so errors can chain; the
 * one-argument constructor uses code 0 and no cause.
 */
package ads;

/** An error reported to the caller's listeners. */
public final class AdError {
    public final int code;
    public final String message;
    public final AdError cause;

    public AdError(int code, String message, AdError cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public AdError(String message) {
        this(0, message, null);
    }
}
