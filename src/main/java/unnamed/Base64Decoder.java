/*
 * Turns Base64 text back into bytes with Android's Base64 utility.
 */
package unnamed;

import android.util.Base64;

/**
 * Base64 解码
 */
public class Base64Decoder {

    public byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
