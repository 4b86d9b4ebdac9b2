package unnamed;

/**
 * 仓库基类
 */
public class BaseRepository {
}
