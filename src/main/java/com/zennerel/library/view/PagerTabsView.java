/*
 * A tab bar made of a horizontal RadioGroup of equal-width RadioButtons with ids 1001+index and 1
 * px separators between them. An indicator line at the bottom slides under the checked tab.
 * `initView` must be called once with the titles before any tab is used. A check change in the
 * RadioGroup runs `setCurrentItem`, which recolors the tabs and animates the line, and then
 * reports the zero-based index to `onCheckedChangeListener`. `currentX` holds the line's last
 * settled position and is updated only when an animation ends.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zennerel.library.DrawableIds;
import com.zennerel.library.util.DensityUtil;

import java.util.List;

public class PagerTabsView extends FrameLayout {

	protected Context			context;
	protected RadioGroup		rGroup;
	protected View				line;
	/**
	 * Holds the checked button's id, not its index. The starting value 1001 colors the first tab
	 * in `initView`, but nothing is checked in the RadioGroup at that point.
	 */
	protected int				currentIndex	= 1001;
	/**
	 * The starting x of the next indicator animation, in px.
	 */
	protected float				currentX;
	/**
	 * Set by `initView`; `satrAnimt` divides by it.
	 */
	private int					tabCount		= 0;
	public OnCheckedChangeListener onCheckedChangeListener;
	public PagerTabsView(Context ctx)
	{
		super(ctx);
		init(ctx, null);
	}

	public PagerTabsView(Context ctx, AttributeSet attrs)
	{
		super(ctx, attrs);
		init(ctx, attrs);
	}

	/**
	 * A width of 0 with weight 1 gives every tab an equal share of the row, and the transparent
	 * button drawable hides the radio circle.
	 */
	public RadioButton getItemView()
	{
		RadioButton itemV = new RadioButton(context);
		itemV.setGravity(Gravity.CENTER);
		itemV.setButtonDrawable(android.R.color.transparent);
		itemV.setPadding(0, 0, 0, 0);

		itemV.setTextColor(Color.parseColor("#999999"));
		itemV.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		RadioGroup.LayoutParams r = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT);
		r.weight = 1;
		itemV.setLayoutParams(r);
		return itemV;
	}

	public void init(Context ctx, AttributeSet attrs)
	{
		setBackgroundResource(DrawableIds.bottom_line_e1e1e1);
		// Stored before `getItemView` and `initView` need it.
		context = ctx;
		rGroup = new RadioGroup(ctx);
		rGroup.setOrientation(RadioGroup.HORIZONTAL);
		rGroup.setGravity(Gravity.CENTER);
		LayoutParams l = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		addView(rGroup, l);
		rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				setCurrentItem(group, checkedId);
				if (onCheckedChangeListener != null) {
					// Converts the id to a zero-based index, so id 1003 is reported as 2.
					onCheckedChangeListener.onChecked(group,checkedId-1001);
				}
			}
		});
	}

	public void initView(List list)
	{
		// Separators are 1 px wide and 32dp tall, and they take a fixed part of the row before the
		// weighted tabs share the rest.
		RadioGroup.LayoutParams rParams = new RadioGroup.LayoutParams(1, DensityUtil.dip2px(32));
		if (list != null && list.size() > 0) {
			tabCount = list.size();
			this.currentX = DensityUtil.getWidth(context) / 4 / tabCount;

			line = new View(context);
			line.setBackgroundColor(Color.parseColor("#F04877"));
			// Gravity.BOTTOM puts the line on the bottom edge.
			LayoutParams l2 = new LayoutParams(DensityUtil.getWidth(context) / tabCount/2, DensityUtil.dip2px(1), Gravity.BOTTOM);
			addView(line, l2);

			for (int i = 0; i < list.size(); i++) {
				RadioButton rBtn = getItemView();
				// These ids tie each tab to `currentIndex`, `setCommentTotal` and the reported
				// index.
				rBtn.setId(i + 1001);
				rBtn.setText((CharSequence) list.get(i));
				rGroup.addView(rBtn);
				if (rBtn.getId() == this.currentIndex) {
					rBtn.setTextColor(Color.parseColor("#F04877"));
				}
				// A separator goes only between tabs, never after the last one.
				if (i != list.size() - 1) {
					View v = new View(context);
					v.setBackgroundColor(Color.parseColor("#E1E1E1"));
					rGroup.addView(v, rParams);
				}
			}
			// With no tabs there is no line to move.
			satrAnimt(currentIndex);
		}

	}

	/**
	 * Slides the line from `currentX` to `toX`, and `fillAfter` keeps it there. For width 1080, 3
	 * tabs and id 1003, `toX` is 90 + 360×2 = 810. For id 1001 `toX` equals the initial
	 * `currentX`, so the first call only places the line. A change made before the 400 ms end
	 * starts from the last settled `currentX`.
	 */
	public void satrAnimt(int checkedId)
	{

		final float toX = DensityUtil.getWidth(context) / 4 / tabCount
				+ DensityUtil.getWidth(context) / tabCount * (checkedId - 1001);
		AnimationSet animSet = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(currentX, toX, 0, 0);
		animSet.addAnimation(translateAnimation);
		animSet.setFillAfter(true);
		animSet.setDuration(400);
		line.startAnimation(animSet);
		animSet.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			
			}
			@Override
			public void onAnimationEnd(Animation animation)
			{
				currentX = toX;
				
			}
		});
	}

	/**
	 * `position` is zero-based and the whole tab text is replaced. A position with no matching
	 * button throws a NullPointerException, which is swallowed.
	 */
	public void setCommentTotal(String total, int position)
	{
		try {
			RadioButton tv = (RadioButton) rGroup.findViewById(1001 + position);
			tv.setText("顾客评论(" + total + ")");
		} catch (Exception e) {}
	}

	/**
	 * The old tab is grayed through `currentIndex` before `currentIndex` is moved, so this order
	 * must stay. `checkedId` must be the id of an existing button.
	 */
	public void setCurrentItem(RadioGroup mycg, int checkedId)
	{
		satrAnimt(checkedId);
		((RadioButton) mycg.findViewById(currentIndex)).setTextColor(Color.parseColor("#999999"));
		this.currentIndex = checkedId;
		((RadioButton) mycg.findViewById(checkedId)).setTextColor(Color.parseColor("#F04877"));
	}
	public interface OnCheckedChangeListener
	{
		void onChecked(View v,int checkedId);
	}
	public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
		this.onCheckedChangeListener = onCheckedChangeListener;
	}
}
