package unnamed;

import java.util.ArrayList;

/**
 * 列表（调用方只用到 List 的方法）
 */
public class ObservableList<T> extends ArrayList<T> {
}
