/*
 * Shared static ApiRequestConfig, null until assigned, used by ProductRepository to create
 * MallApi.
 */
package unnamed;

public class ServiceHolder {

    public static ApiRequestConfig retrofit;

}
