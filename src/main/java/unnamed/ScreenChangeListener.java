/*
 * Receives the chosen filter conditions on confirm, or a reset call.
 */
package unnamed;

import com.syrelia.mromall.bean.ScreenConditionBean;

/**
 * 筛选抽屉的确定/重置
 */
public interface ScreenChangeListener {

    void onScreenChange(ScreenConditionBean screenCondition);

    void onScreenReset();
}
