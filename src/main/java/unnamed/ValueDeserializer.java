/*
 * Turns a read value back into the given type when canHandle accepts its class.
 */
package unnamed;

import java.lang.reflect.Type;

/**
 * 把读入的值还原成 valueType 类型
 */
public interface ValueDeserializer {

    boolean canHandle(Class<?> valueType);

    Object deserialize(Object rep, Type valueType);
}
