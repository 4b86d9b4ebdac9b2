package unnamed;

/**
 * ResultLiveData 的另一个名字(视图模型里的结果持有者)
 */
public class MutableResultData<T> extends ResultLiveData<T> {
}
