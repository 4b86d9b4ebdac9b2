package unnamed;

/**
 * ResultTransformer 的另一个名字
 */
public class ResponseTransformer<T> extends ResultTransformer<T> {
}
