package unnamed;

/**
 * 请求签名: 对 "mro_gph" + 参数摘要 再取 MD5
 */
public final class SignEncoder {

    public static String encode(String text) {
        // Any prefix must already be part of text, because this method only hashes what it is
        // given.
        return HashUtil.hash(text);
    }
}
