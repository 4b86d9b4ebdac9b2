/*
 * Converts Date values to and from epoch milliseconds for a serializer that asks canHandle()
 * first.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * 序列化或反序列化自定义时间类型
 */
public final class DateTypeAdapter implements ValueSerializer, ValueDeserializer {

    @Override
    public boolean canHandle(Class<?> valueType) {
        return Date.class.isAssignableFrom(valueType);
    }

    //反序列化实现时间转换
    @Override
    public Object deserialize(Object rep, Type valueType) {
        // rep must be a Long; any other type fails the cast.
        return new Date((Long) rep);
    }

    //序列化实现时间转换
    @Override
    public Object serialize(Object o) {
        Date date = (Date) o;
        return date.getTime();
    }
}
