/*
 * Package card with a red header and a checkbox at its right edge. User clicks on the checkbox are
 * forwarded to `OnItemCheckListener` with the new checked state, unless `flag` is set, in which
 * case one click is consumed and `flag` is cleared. `setChecked` changes the box without going
 * through the click path, so it notifies no one.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.zennerel.library.DrawableIds;
import com.zennerel.library.util.DensityUtil;

import java.util.Map;

public class P1_PackUseItemView extends P1_PackItemView
{

	CheckBox					cbStatus;
	/**
	 * When true, the next click is swallowed without notifying the listener and the flag is reset
	 * to false.
	 */
	boolean						flag	= false;
	public OnItemCheckListener	onItemCheckListener;

	public P1_PackUseItemView(Context ctx)
	{
		super(ctx);
		init(ctx, null);
	}

	public P1_PackUseItemView(Context ctx, AttributeSet attrs)
	{
		super(ctx, attrs);
		init(ctx, attrs);
	}

	/**
	 * Returns true until a non-null listener is set through `setOnItemCheckListener`.
	 */
	public boolean hasNoListener()
	{
		return onItemCheckListener == null;
	}

	/**
	 * Runs after the parent's private `init`, so `header` already exists when the checkbox is
	 * added to it.
	 */
	public void init(Context ctx, AttributeSet attrs)
	{
		header.setBackgroundResource(DrawableIds.icon_bg_red);
		cbStatus = new CheckBox(ctx);
		cbStatus.setButtonDrawable(DrawableIds.cus_checkbox);

		LayoutParams l1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l1.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		l1.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
		l1.setMargins(0, 0, DensityUtil.dip2px(10), 0);
		header.addView(cbStatus, l1);
		cbStatus.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A CompoundButton toggles before its click listener runs, so `isChecked()`
				// reports the state after this click.
				if (!flag) {
					if (onItemCheckListener != null) {
						onItemCheckListener.OnItemClick(v, cbStatus.isChecked());
					}
				} else {
					flag = false;
				}

			}
		});
	}

	@Override
	public void initData(Context ctx, Map map)
	{
		super.initData(ctx, map);
	}

	/**
	 * Does not trigger `onClick`, so the listener is not told about this change.
	 */
	public void setChecked(boolean c)
	{
		this.cbStatus.setChecked(c);
	}

	public interface OnItemCheckListener
	{
		void OnItemClick(View v, Boolean isChecked);
	}

	public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener)
	{
		this.onItemCheckListener = onItemCheckListener;
	}
}
