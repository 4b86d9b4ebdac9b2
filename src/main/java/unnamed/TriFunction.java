package unnamed;

/**
 * The three-argument counterpart of a function, whose apply may throw checked exceptions.
 */
public interface TriFunction<T1, T2, T3, R> {
    /**
     * Applies this function to the given arguments.
     *
     * @param t1 The first input argument.
     * @param t2 The second input argument.
     * @param t3 The third input argument.
     * @return The function result
     * @throws Exception If the function can't be applied for some reason.
     */
    R apply(T1 t1, T2 t2, T3 t3) throws Exception;
}
