/*
 * Static helpers for money and quantities: double arithmetic done through BigDecimal built from
 * Double.toString, badge text, and rounding quantities to whole batches.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数量与金额计算（BigDecimal，避免 double 误差）
 */
public final class QuantityUtils {

    private QuantityUtils() {
    }

    public static double add(double a, double b) {
        // Building from Double.toString keeps the short decimal form, so add(0.1, 0.2) gives 0.3
        // rather than 0.30000000000000004; NaN or infinite input throws NumberFormatException.
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double multiply(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /** 四舍五入保留 scale 位小数 */
    public static double round(double v, int scale) {
        // Rounding works on the decimal text with HALF_UP: round(2.345, 2) reads "2.345" and gives
        // 2.35.
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static int subtract(int a, int b) {
        return a - b;
    }

    /** 角标文字，超过 99 显示 "99+" */
    public static String format(int count) {
        // 99 gives "99" and 100 gives "99+"; zero and negative counts are shown as they are.
        return count > 99 ? "99+" : String.valueOf(count);
    }

    public static String formatCount(int count) {
        return format(count);
    }

    /** 保留 scale 位小数，如 "12.30" */
    public static String format(double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** 不超过库存的最大整批数量（23, 5 → 20） */
    public static int maxByBatch(int stock, int batch) {
        if (batch <= 1) {
            return stock;
        }
        return stock / batch * batch;
    }

    public static int roundDown(int stock, int batch) {
        return maxByBatch(stock, batch);
    }

    /** 向上取整到 batch 的整数倍（7, 5 → 10）；batch ≤ 1 不变 */
    public static int roundByBatch(int value, int batch) {
        if (batch <= 1) {
            return value;
        }
        // Adding batch - 1 before the integer division rounds up: (7 + 4) / 5 * 5 = 10, while an
        // exact multiple stays put, (10 + 4) / 5 * 5 = 10; value + batch - 1 must fit in an int.
        return (value + batch - 1) / batch * batch;
    }

    public static int roundToStep(int value, int batch) {
        return roundByBatch(value, batch);
    }
}
