package status;

/** The status code of a call's result. */
public final class ResultStatus {
    /**
     * A plain value; two instances with one code are not equal.
     */
    public final int code;

    public ResultStatus(int code) {
        this.code = code;
    }
}
