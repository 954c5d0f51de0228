/*
 * Builds a horizontal title bar in code from three children: an icon on the left, a title that
 * fills the remaining width, and a text on the right. Callers fill it through initView or
 * initText. Taps on the icon and on the right text go to whichever listener is assigned at the
 * time of the tap, so listeners may be set before or after the bar is shown.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

/**
 * 头部
 */
public class BarView extends LinearLayout {

    /**
     * Public so callers can style or replace content on each child directly after construction.
     */
    public ImageView iv;
    public TextView tvTitle;
    public TextView tvOther;

    public BarView(Context context) {
        super(context);
        init(context, null);
    }

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);

        iv = new ImageView(context);
        LayoutParams params0 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(iv, params0);

        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 makes the title take all space left after the icon and the right
        // text, which pushes the right text to the end of the row.
        LayoutParams params1 = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        addView(tvTitle, params1);

        tvOther = new TextView(context);
        // Right gravity plus a 35dp minimum width keeps short labels at the right edge and leaves
        // a tappable area even when the text is empty.
        tvOther.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        tvOther.setMinWidth(DensityUtil.dip2px(35));
        LayoutParams params2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params2.setMargins(0, 0, DensityUtil.dip2px(10), 0);
        addView(tvOther, params2);

        // The listener field is read at click time rather than captured here, so a later
        // setOnLeftClickListener takes effect; with no listener the tap does nothing.
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onLeftClickListener) {
                    onLeftClickListener.onClick(v);
                }
            }
        });
        tvOther.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onRightClickListener) {
                    onRightClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * 动态状态栏文字内容
     */
    public void initText(String str, String str2) {
        tvTitle.setText(str);
        tvOther.setText(str2);
    }

    /**
     * 初始化状态栏
     */
    public void initView(int iconId, String title, int color, float size, String otherTitle, int otherColor, float otherSize) {
        // Zero and null mean leave unchanged: initView(0, "Title", 0, 36f, null, 0, 0f) sets only
        // the title text and a 36 pixel size, keeping icon, title color and right text. Sizes are
        // raw pixels and apply only when their text is non-null.
        if (iconId != 0)
            iv.setImageResource(iconId);
        if (title != null) {
            tvTitle.setText(title);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        if (color != 0)
            tvTitle.setTextColor(color);

        if (otherTitle != null) {
            tvOther.setText(otherTitle);
            tvOther.setTextSize(TypedValue.COMPLEX_UNIT_PX, otherSize);
        }
        if (otherColor != 0)
            tvOther.setTextColor(otherColor);
    }

    /**
     * Null until a setter or direct assignment fills it; the click handlers built in init check
     * for null.
     */
    public OnLeftClickListener onLeftClickListener;
    public OnRightClickListener onRightClickListener;

    public interface OnLeftClickListener {
        public void onClick(View v);
    }

    public interface OnRightClickListener {
        public void onClick(View v);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        this.onLeftClickListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        this.onRightClickListener = listener;
    }
}
