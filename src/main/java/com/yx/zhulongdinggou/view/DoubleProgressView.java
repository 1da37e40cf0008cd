/*
 * Draws a two-part horizontal gauge with a signed points label under it. setData stores a base, a
 * current value, the end values of the left and right parts, a multiplier and a trade type, then
 * asks for a redraw. onDraw paints both gray tracks and then fills the left track with the loss
 * color or the right track with the profit color, depending on which side of the base the current
 * value lies. It then places the label next to that fill. calcPnlPoints and formatPoints build the
 * label text, onMeasure leaves room for the bar plus one line of text, and the setters change
 * sizes and colors.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.yx.zhulongdinggou.R;

import java.text.DecimalFormat;

public class DoubleProgressView extends View {
    // 测量相关参数
    private int mHeight=20;           // 基础进度条高度(px)
    /**
     * The same radius is used for x and y on every track and fill; setCornerRadius stores it
     * converted from dp to pixels.
     */
    private int mCornerRadius=10;     // 圆角半径(px)
    /**
     * It is multiplied by density on each draw and is not used in onMeasure, so changing it needs
     * only a redraw.
     */
    private int mGapWidth=4;          // 两区块间隙（dp）
    /**
     * Only init and setTextSize read this, scaling it by scaledDensity into textPaint.
     */
    private int mTextSize=12;         // 文字大小（sp）
    /**
     * onMeasure and onDraw both convert this with density, so the measured height and the drawn
     * baseline use the same gap.
     */
    private int mTextPadding=4;       // 文字底部间距（dp）

    // 绘图对象
    private Paint bgPaint;            // 背景画笔
    private Paint profitPaint;        // 盈利颜色画笔
    private Paint lossPaint;          // 亏损颜色画笔
    private Paint textPaint;          // 文字画笔

    // 数据字段
    private double leftValue;         // 左区块终点值
    private double rightValue;        // 右区块终点值
    private double currentValue;      // 当前值
    private double baseValue;         // 基准值
    private int multiple;             // 合约乘数
    private int tradeType;            // 交易类型
    /**
     * Keeps up to four decimals and drops trailing zeros: 12.5 gives "12.5" and 3.0 gives "3".
     */
    private final DecimalFormat pointFormat = new DecimalFormat("0.####");

    // 绘图区域
    private RectF leftTrackRect;
    private RectF rightTrackRect;

    public DoubleProgressView(Context context) {
        this(context, null);
    }

    public DoubleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The first color given to textPaint is never visible, because onDraw sets it to gray before
     * any text is drawn; the loss and profit colors come from color resources until the color
     * setters replace them.
     */
    private void init() {
        // 初始化画笔
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.LTGRAY);
        bgPaint.setStyle(Paint.Style.FILL);

        lossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lossPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_down));
        lossPaint.setStyle(Paint.Style.FILL);

        profitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        profitPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_up));
        profitPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(mTextSize * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.LTGRAY);

        // 初始化绘图区域
        leftTrackRect = new RectF();
        rightTrackRect = new RectF();
    }

    /**
     * Width takes the spec size in every mode, while height is derived from the bar height, one
     * text line and the text padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 最终尺寸（精确模式下严格遵循父布局限制）
        int finalWidth = widthSize; // 强制宽度填满父布局
        int finalHeight;

        // 计算内容总高度（进度条+文字区+间距）
        float textHeight = textPaint.descent() - textPaint.ascent();
        float padding = mTextPadding * getResources().getDisplayMetrics().density;
        // Example: mHeight 20, a text height of 42 px and 4 dp padding at density 3 give 20 + 42 +
        // 12 = 74 px, with any fraction dropped by the cast.
        int contentHeight = (int) (mHeight + textHeight + padding);

        // 高度适配：根据模式调整最终高度
        if (heightMode == MeasureSpec.EXACTLY) {
            finalHeight = heightSize; // 精确模式直接使用父布局高度
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // When the limit is smaller than the content, the view gets the limit, and onDraw then
            // shrinks the bar, not the text.
            finalHeight = Math.min(contentHeight, heightSize); // 最大模式取内容与限制的最小值
        } else {
            finalHeight = contentHeight; // 未指定模式使用内容高度
        }


        // 设置最终测量尺寸
        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * Drawing order matters: both background tracks first, then at most one fill over them, then
     * the label last with whatever color and x position the fill branch chose.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 调试日志
        Log.d("DoubleProgressView", "绘制值: leftValue=" + leftValue + ", rightValue=" + rightValue + ", currentValue=" + currentValue + ", baseValue=" + baseValue + ", tradeType=" + tradeType);

        int w = getWidth();
        // 计算文字区域占用的高度
        float textHeight = textPaint.descent() - textPaint.ascent(); // 文字高度
        float padding = mTextPadding * getResources().getDisplayMetrics().density; // 文字底部间距

        // 计算可用于缩放的进度条高度（从文字区上方开始，保留文字空间）
        int availableHeight = (int) (getHeight() - textHeight - padding);
        // 进度条实际高度（不超过可用空间，且不小于2px）
        int progressHeight = Math.min(mHeight, availableHeight);
        progressHeight = Math.max(progressHeight, 2); // 确保最小高度

        // 进度条顶部对齐画布顶部（0开始）
        int progressTop = 0;
        int progressBottom = progressTop + progressHeight; // 进度条底部位置

        float gapPx = mGapWidth * getResources().getDisplayMetrics().density;
        // Example: w 1000 px and a 4 dp gap at density 3 (12 px) give half = 494, so the left
        // track spans 0..494 and the right track spans 506..1000.
        float half = (w - gapPx) / 2f;

        // 设置进度条画布区域（从顶部开始，向下延伸progressHeight）
        leftTrackRect.set(0, progressTop, half, progressBottom);
        rightTrackRect.set(half + gapPx, progressTop, w, progressBottom);

        // 1. 绘制背景进度条（垂直方向覆盖progressHeight）
        canvas.drawRoundRect(leftTrackRect, mCornerRadius, mCornerRadius, bgPaint);
        canvas.drawRoundRect(rightTrackRect, mCornerRadius, mCornerRadius, bgPaint);

        // 2. 计算文字内容
        double points = calcPnlPoints();
        String text = formatPoints(points);
        float textWidth = textPaint.measureText(text);

        // 文字X默认居中
        float textX = (w / 2f) - (textWidth / 2f);
        textPaint.setColor(Color.GRAY); // 稳定颜色（或动态根据盈亏调整）

        // 文字Y位置：从进度条底部+padding开始
        float textY = (float)(progressBottom + padding - textPaint.ascent()); // 基线位置

        // 3. 绘制进度条填充（垂直方向覆盖progressHeight）
        if (baseValue == 0) {
            // 基础值为0，直接绘制文字
            canvas.drawText(text, textX, textY, textPaint);
            return;
        }

        // 计算进度条填充区域（保持progressHeight高度）
        if (tradeType == 2) {
            if (currentValue < baseValue) {
                if (currentValue <= leftValue) {
                    // 填满左侧进度条
                    canvas.drawRoundRect(leftTrackRect, mCornerRadius, mCornerRadius, lossPaint);
                    textPaint.setColor(lossPaint.getColor());
                    textX = 0;
                } else {
                    // Example: base 100, left 90 and current 95 give a range of 10 and a progress
                    // of 5, which is 50%; with half = 494 the fill is 247 px wide, spanning
                    // 247..494 and growing leftward from the gap.
                    double totalProgress = baseValue - leftValue;
                    if (totalProgress > 0) {
                        double currentProgress = baseValue - currentValue;
                        double percentage = currentProgress / totalProgress * 100;
                        float fillWidth = (float)(half * percentage / 100.0);
                        // 填充区域：从半中心向左，高度为progressHeight
                        RectF fillRect = new RectF(half - fillWidth, progressTop, half, progressTop + progressHeight);
                        canvas.drawRoundRect(fillRect, mCornerRadius, mCornerRadius, lossPaint);

                        textPaint.setColor(lossPaint.getColor());
                        // The label ends where the fill starts and is clamped to the left edge.
                        textX = half - fillWidth - textPaint.measureText(text);
                        if (textX < 0) textX = 0;
                    }
                }
            } else {
                // The right track fills completely only when a positive right end value is set and
                // reached.
                if (rightValue > 0 && currentValue >= rightValue) {
                    // 填满右侧进度条
                    canvas.drawRoundRect(rightTrackRect, mCornerRadius, mCornerRadius, profitPaint);
                    textPaint.setColor(profitPaint.getColor());
                    textX = w - textPaint.measureText(text);
                } else {
                    // Example: base 100, right 110 and current 104 give 40%, a fill of about 198
                    // px running rightward from half + gapPx.
                    double totalProgress = rightValue - baseValue;
                    if (totalProgress > 0) {
                        double currentProgress = currentValue - baseValue;
                        double percentage = currentProgress / totalProgress * 100;
                        float fillWidth = (float)(half * percentage / 100.0);
                        // 填充区域：从右半中心向右，高度为progressHeight
                        RectF fillRect = new RectF(half + gapPx, progressTop, half + gapPx + fillWidth, progressTop + progressHeight);
                        canvas.drawRoundRect(fillRect, mCornerRadius, mCornerRadius, profitPaint);

                        textPaint.setColor(profitPaint.getColor());
                        // The label starts just past the end of the fill and is pulled back so it
                        // ends at w.
                        textX = (float)(half + gapPx + fillWidth);
                        if ((textX + textPaint.measureText(text)) > w) {
                            textX = w - textPaint.measureText(text);
                        }
                    }
                }
            }
        } else {
            // Here a rise above the base fills the left track with the loss color, and a fully
            // filled track needs a positive left end value.
            if (currentValue > baseValue) {
                if (leftValue > 0 && currentValue >= leftValue) {
                    canvas.drawRoundRect(leftTrackRect, mCornerRadius, mCornerRadius, lossPaint);
                    textPaint.setColor(lossPaint.getColor());
                    textX = 0;
                } else {
                    // Example: base 100, left 110 and current 105 give a range of 10 and a
                    // progress of 5, which is 50%.
                    double totalProgress = leftValue - baseValue;
                    if (totalProgress > 0) {
                        double currentProgress = currentValue - baseValue;
                        double percentage = currentProgress / totalProgress * 100;
                        float fillWidth = (float)(half * percentage / 100.0);
                        RectF fillRect = new RectF(half - fillWidth, progressTop, half, progressTop + progressHeight);
                        canvas.drawRoundRect(fillRect, mCornerRadius, mCornerRadius, lossPaint);

                        textPaint.setColor(lossPaint.getColor());
                        textX = half - fillWidth - textPaint.measureText(text);
                        if (textX < 0) textX = 0;
                    }
                }
            } else {
                if (currentValue <= rightValue) {
                    canvas.drawRoundRect(rightTrackRect, mCornerRadius, mCornerRadius, profitPaint);
                    textPaint.setColor(profitPaint.getColor());
                    textX = w - textPaint.measureText(text);
                } else {
                    // Example: base 100, right 90 and current 96 give a range of 10 and a progress
                    // of 4, which is 40%.
                    double totalProgress = baseValue - rightValue;
                    if (totalProgress > 0) {
                        double currentProgress = baseValue - currentValue;
                        double percentage = currentProgress / totalProgress * 100;
                        float fillWidth = (float)(half * percentage / 100.0);
                        RectF fillRect = new RectF(half + gapPx, progressTop, half + gapPx + fillWidth, progressTop + progressHeight);
                        canvas.drawRoundRect(fillRect, mCornerRadius, mCornerRadius, profitPaint);

                        textPaint.setColor(profitPaint.getColor());
                        textX = (float)(half + gapPx + fillWidth);
                        if ((textX + textPaint.measureText(text)) > w) {
                            textX = w - textPaint.measureText(text);
                        }
                    }
                }
            }
        }

        // 零值置灰色（覆盖逻辑）
        if (Math.abs(points) < 1e-8) {
            textPaint.setColor(Color.GRAY);
        }

        // 4. 绘制文字（确保在文字区域内，不与进度条重叠）
        canvas.drawText(text, textX, textY, textPaint);
    }

    /**
     * Points are the price difference times multiple. They are positive when type 2 is above the
     * base, or when another type is below it. Example: type 2, base 100, current 112, right 110
     * and multiple 10 give 120, which is capped to maxProfit 100.
     */
    private double calcPnlPoints() {
        if (baseValue == 0) return 0;

        double current;
        if (tradeType == 2) {
            current = (currentValue - baseValue) * multiple;
        } else {
            current = (baseValue - currentValue) * multiple;
        }

        // 计算极值点
        double maxProfit = 0, maxLoss = 0;
        if (rightValue > 0) { // 右区块存在
            if (tradeType == 2) {
                maxProfit = (rightValue - baseValue) * multiple;
            } else {
                maxProfit = (baseValue - rightValue) * multiple;
            }
        }
        if (leftValue > 0) { // 左区块存在
            if (tradeType == 2) {
                maxLoss = (leftValue - baseValue) * multiple;
            } else {
                maxLoss = (baseValue - leftValue) * multiple;
            }
        }

        // 吸附逻辑：超过极值时返回极值
        if (maxProfit > 0 && current > maxProfit) {
            return maxProfit;
        } else if (maxLoss < 0 && current < maxLoss) {
            return maxLoss;
        }

        return current;
    }

    /**
     * Example: -3.5 gives "-3.5点" and 0.123456 gives "+0.1235点"; any value within 1e-8 of zero
     * gives "0点".
     */
    private String formatPoints(double points) {
        if (Math.abs(points) < 1e-8) {
            return "0点";
        }
        String absStr = pointFormat.format(Math.abs(points));
        String sign = points > 0 ? "+" : "-";
        return sign + absStr + "点";
    }

    // 外部数据设置方法
    public void setData(double leftValue, double rightValue, double currentValue,
                        double baseValue, int multiple, int tradeType) {
        // 调试日志
        Log.d("DoubleProgressView", "接收数据: leftValue=" + leftValue + ", rightValue=" + rightValue + ", currentValue=" + currentValue + ", baseValue=" + baseValue + ", tradeType=" + tradeType);
        // Values are stored as given; calcPnlPoints, and some branches of onDraw, treat a left or
        // right value of 0 or less as an absent end.
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.currentValue = currentValue;
        this.baseValue = baseValue;
        this.multiple = multiple;
        this.tradeType = tradeType;
        // The new values do not change the measured size, so a redraw is enough.
        invalidate(); // 强制重绘
    }

    // 配置方法：两区块间隙（dp）
    public void setGapWidth(int gapDp) {
        mGapWidth = gapDp;
        invalidate();
    }

    // 配置方法：进度条高度（dp）
    public void setProgressHeight(int heightDp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Example: 6 dp at density 2.75 gives 16.5 + 0.5 = 17 px; the height of onMeasure depends
        // on mHeight, so the view needs a relayout.
        mHeight = (int) (heightDp * density + 0.5f);
        requestLayout(); // 高度变化需重新布局
    }

    // 配置方法：圆角半径（dp）
    public void setCornerRadius(int radiusDp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // This rounds the same way as setProgressHeight, but only a redraw is needed.
        mCornerRadius = (int) (radiusDp * density + 0.5f);
        invalidate();
    }

    // 配置方法：文字大小（sp）
    public void setTextSize(int textSizeSp) {
        mTextSize = textSizeSp;
        textPaint.setTextSize(mTextSize * getResources().getDisplayMetrics().scaledDensity);
        // Text height is part of the height in onMeasure, so a relayout is needed as well as a
        // redraw.
        requestLayout(); // 文字大小变化需重新布局
        invalidate();
    }

    // 配置方法：盈利颜色
    public void setProfitColor(@ColorInt int color) {
        // The label also takes this color whenever a profit fill is drawn.
        profitPaint.setColor(color);
        invalidate();
    }

    // 配置方法：亏损颜色
    public void setLossColor(@ColorInt int color) {
        // The label also takes this color whenever a loss fill is drawn.
        lossPaint.setColor(color);
        invalidate();
    }

    // 配置方法：背景颜色
    public void setTrackBackgroundColor(@ColorInt int color) {
        // Only the two tracks use this paint; the label keeps its own colors.
        bgPaint.setColor(color);
        invalidate();
    }
}
