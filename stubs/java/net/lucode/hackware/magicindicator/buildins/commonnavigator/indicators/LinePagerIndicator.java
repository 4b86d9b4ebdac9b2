// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator.buildins.
// commonnavigator.indicators), which no registry serves: a rounded bar at the bottom under the
// selected title, sliding to the next title as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class LinePagerIndicator extends View implements IPagerIndicator {
  /** The bar is as wide as the title. */
  public static final int MODE_MATCH_EDGE = 0;
  /** The bar has the width set by setLineWidth, centred under the title. */
  public static final int MODE_EXACTLY = 2;

  private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

  private int mMode = MODE_MATCH_EDGE;
  private float mLineWidth;
  private float mLineHeight;
  private float mRoundRadius;
  private List<Integer> mColors = new ArrayList<>();
  private List<PositionData> mPositions = new ArrayList<>();
  private int mPosition;
  private float mOffset;
  private int mScrollState;
  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF mRect = new RectF();

  public LinePagerIndicator(Context context) {
    super(context);
    // The height is fixed at 3dp and there is no x or y offset, so the bar always sits flush with
    // the bottom; the real LinePagerIndicator has setters for height and offsets.
    mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    mPaint.setStyle(Paint.Style.FILL);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (mPositions.isEmpty()) {
      return;
    }
    int count = mPositions.size();
    int currentIndex = Math.max(0, Math.min(mPosition, count - 1));
    int nextIndex = Math.max(0, Math.min(mPosition + 1, count - 1));
    PositionData current = mPositions.get(currentIndex);
    PositionData next = mPositions.get(nextIndex);
    float left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) * mOffset;
    float right = lineRight(current) + (lineRight(next) - lineRight(current)) * mOffset;
    if (!mColors.isEmpty()) {
      int from = mColors.get(currentIndex % mColors.size());
      int to = mColors.get(nextIndex % mColors.size());
      mPaint.setColor((Integer) EVALUATOR.evaluate(mOffset, from, to));
    }
    mRect.set(left, getHeight() - mLineHeight, right, getHeight());
    canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
  }

  private float lineLeft(PositionData data) {
    // Mode 1, the real library's MODE_WRAP_CONTENT, which spans only the title's content, falls
    // through here to the title's full edges.
    return mMode == MODE_EXACTLY ? data.horizontalCenter() - mLineWidth / 2 : data.mLeft;
  }

  private float lineRight(PositionData data) {
    return mMode == MODE_EXACTLY ? data.horizontalCenter() + mLineWidth / 2 : data.mRight;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    mPosition = position;
    mOffset = positionOffset;
    invalidate();
  }

  @Override
  public void onPageSelected(int position) {
    // The real LinePagerIndicator leaves onPageSelected empty; this stub also moves the bar here
    // when the pager is idle.
    if (mScrollState == 0) {
      // A jump without scrolling: the bar moves at once.
      mPosition = position;
      mOffset = 0f;
      invalidate();
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    mScrollState = state;
  }

  @Override
  public void onPositionDataProvide(List<PositionData> dataList) {
    mPositions = dataList;
    invalidate();
  }

  public void setMode(int mode) {
    mMode = mode;
    invalidate();
  }

  public void setLineWidth(float lineWidth) {
    mLineWidth = lineWidth;
    invalidate();
  }

  public void setRoundRadius(float roundRadius) {
    mRoundRadius = roundRadius;
    invalidate();
  }

  public void setColors(Integer... colors) {
    mColors = Arrays.asList(colors);
    invalidate();
  }
}
