/*
 * Custom view that paints a background drawable, a centred icon overlapping the background's top
 * edge, and two centred lines of text below it. Styling is read from the RewardView styleable at
 * construction, with a default for each missing value. It is then held in fields and two Paint
 * objects that onDraw reads on every pass. Setters update the field, and for colour and size also
 * the matching Paint, then call invalidate so the next draw uses the new value.
 */
package com.zy.pelsatec.ui.home.homefragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zy.pelsatec.R;

public class ManTopView extends View {

    public static final String TAG = "ManTopView";

    /**
     * Painted by onDraw with a shifted top bound instead of as the view's ordinary background; see
     * setBackground.
     */
    public Drawable background;
    public Bitmap imageBitmap;
    public String mainText = "";
    public String subText = "";
    /**
     * These initial values are overwritten in initAttributes, and onDraw reads only the Paints,
     * not these fields.
     */
    public int mainTextColor = Color.parseColor("#000000");
    public int subTextColor = Color.parseColor("#aaaaaa");
    public float mainTextSize = 14;
    public float subTextSize = 11;

    public Paint mainPaint;
    public Paint subPaint;
    public Rect imageRect;
    /**
     * Refreshed from getWidth and getHeight at the start of each onDraw.
     */
    public int viewWidth;
    public int viewHeight;

    public ManTopView(Context context) {
        this(context, null);
    }

    public ManTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The shorter constructors all funnel here, so attributes are read once per instance.
     */
    public ManTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Entries are read by index within the RewardView styleable, and each read supplies a
        // fallback. A view declared without attributes therefore still gets a background, an icon,
        // empty strings and default colours and sizes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RewardView);

        this.background = a.getDrawable(7);
        if (this.background == null) {

            this.background = ContextCompat.getDrawable(context, R.drawable.zentetec_bg_home_reward);
        }

        int imgResId = a.getResourceId(0, R.mipmap.zentetec_ic_home_reward);

        // Decoded once at construction. If the resource cannot be decoded, imageBitmap stays null
        // and onDraw skips the icon.
        this.imageBitmap = BitmapFactory.decodeResource(getResources(), imgResId);


        this.mainText = a.getString(1);
        if (this.mainText == null) {
            this.mainText = "";
        }
        this.subText = a.getString(4);
        if (this.subText == null) {
            this.subText = "";
        }

        this.mainTextColor = a.getColor(2, ContextCompat.getColor(context, android.R.color.black));
        // Dimensions come back in pixels. The defaults go through spToPx so that 14sp and 11sp
        // scale with the user's font setting.
        this.mainTextSize = a.getDimension(3, spToPx(context, 14));
        this.subTextColor = a.getColor(5, ContextCompat.getColor(context, android.R.color.darker_gray));
        this.subTextSize = a.getDimension(6, spToPx(context, 11));

        // Recycled only after the last index is read, because the TypedArray cannot be used
        // afterwards.
        a.recycle();


        mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mainPaint.setColor(mainTextColor);
        mainPaint.setTextSize(mainTextSize);
        // Centre alignment makes the x given to drawText the middle of the text, so onDraw can
        // pass half the view width.
        mainPaint.setTextAlign(Paint.Align.CENTER);
        mainPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        subPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subPaint.setColor(subTextColor);
        subPaint.setTextSize(subTextSize);
        subPaint.setTextAlign(Paint.Align.CENTER);

        imageRect = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();

        // 定义图片尺寸和偏移量
        int imageWidth = dpToPx(getContext(),32);
        int imageHeight = dpToPx(getContext(),32);
        // At density 2 the icon is 64 by 64 px and the offset base is 64 px.
        int imageTopOffset = dpToPx(getContext(), 32); // 背景顶部偏移的基准尺寸

        // 绘制背景，背景起点向上偏移图片尺寸的一半进行遮挡
        if (background != null) {
            // The background starts half the icon height down, minus 4 px, so the icon's top half
            // sits above it; at density 2 the top bound is 64 / 2 - 4 = 28 px.
            background.setBounds(0, (imageTopOffset / 2)-4, viewWidth, viewHeight); // 背景顶部偏移图片尺寸的一半
            background.draw(canvas);
        }

        // 绘制图片，确保图片在背景之上
        if (imageBitmap != null) {
            // 计算图片的位置，水平居中
            int left = (viewWidth - imageWidth) / 2;
            // The icon is pinned to the top edge and centred horizontally; a 300 px wide view at
            // density 2 gives left 118 and right 182.
            int top = 0; // 图片的顶部位置
            int right = left + imageWidth;
            int bottom = top + imageHeight;
            imageRect.set(left, top, right, bottom);
            // A null source rect draws the whole bitmap scaled into imageRect.
            canvas.drawBitmap(imageBitmap, null, imageRect, null);
        }

        // 绘制主标题
        float mainTextY = (viewHeight - imageHeight / 2f) / 2f + imageHeight / 2f + 8; // 将主标题放在图片下方
        // The y passed to drawText is a baseline. With height 200 px and a 64 px icon it is (200 -
        // 32) / 2 + 32 + 8 = 124 px.
        canvas.drawText(mainText, viewWidth / 2f, mainTextY, mainPaint);

        // 绘制子标题
        float subTextY = mainTextY + dpToPx(getContext(), 20); // 子标题放在主标题下方
        // The subtitle baseline sits 20dp below the title's, which is 164 px in the same density-2
        // example.
        canvas.drawText(subText, viewWidth / 2f, subTextY, subPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, so wrap_content takes all the space the parent
        // offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public final int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates toward zero, so 20dp at density 2.625 gives 52 px rather than 52.5.
        return (int) (dp * density);
    }

    public final float spToPx(Context context, float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Unlike dpToPx this keeps the fraction, since Paint text sizes are floats.
        return sp * scaledDensity;
    }

    @Override
    public void setBackground(Drawable background) {
        // Does not call the superclass, so the drawable is painted only by onDraw, with its top
        // bound shifted below the icon.
        this.background = background;
        invalidate();
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
        invalidate();
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
        invalidate();
    }

    public void setMainTextColor(int mainTextColor) {
        this.mainTextColor = mainTextColor;
        // Colour and size setters must update the Paint as well as the field, because onDraw draws
        // only with the Paints.
        mainPaint.setColor(mainTextColor);
        invalidate();
    }

    public void setMainTextSize(float mainTextSize) {
        this.mainTextSize = mainTextSize;
        mainPaint.setTextSize(mainTextSize);
        invalidate();
    }

    public void setSubText(String subText) {
        this.subText = subText;
        invalidate();
    }

    public void setSubTextColor(int subTextColor) {
        this.subTextColor = subTextColor;
        subPaint.setColor(subTextColor);
        invalidate();
    }

    public void setSubTextSize(float subTextSize) {
        this.subTextSize = subTextSize;
        subPaint.setTextSize(subTextSize);
        invalidate();
    }
}
