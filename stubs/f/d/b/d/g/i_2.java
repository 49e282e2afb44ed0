// Stand-in for the Play services task type (obfuscated name kept as called; not on Maven Central):
// an already finished task holding a result or a failure.
package f.d.b.d.g;

public class i_2<T> {
    private final T result;
    private final Exception failure;

    public i_2(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    /** The result; a failure of the given type is thrown as is, any other wrapped. */
    public <X extends Throwable> T k(Class<X> type) throws X {
        if (failure == null) return result;
        if (type.isInstance(failure)) throw type.cast(failure);
        // A failure of another type is thrown inside a plain RuntimeException here, unlike Play
        // services, which wraps it in RuntimeExecutionException.
        throw new RuntimeException(failure);
    }
}
