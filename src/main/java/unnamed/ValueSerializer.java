/*
 * Turns values of classes that canHandle accepts into a form that can be written out.
 */
package unnamed;

/**
 * 把某类值转成可写出的形式
 */
public interface ValueSerializer {

    boolean canHandle(Class<?> valueType);

    Object serialize(Object value);
}
