/*
 * Builds a vertical panel for picking a payment method. At the top is a header row with a cancel
 * icon and a centred title, then a thin coloured strip, then a ListView whose rows come from the
 * parallel resId and titles arrays. Both user actions go to one OnActionEndListener: tapping the
 * icon calls onCancle, and tapping a row calls onItemClick with that row's position. The listener
 * field is read at click time, so setOnActionEndListener may be called before or after init.
 * PlayAdapter reads titles and resId from the enclosing view, so the two arrays must stay in
 * matching order.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zennerel.library.DrawableIds;
import com.zennerel.library.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择支付方式
 */
public class PopWdListView extends LinearLayout{
	
	
	protected Context context;
	protected ImageView imgCancle;
	protected ComTextView txtName;
	protected ListView lv;
	/**
	 * Each icon id pairs with the title at the same index. getView indexes both arrays with one
	 * position, so resId must have at least as many entries as titles or getView throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected int[] resId = new int[]{DrawableIds.wechat,DrawableIds.epay};
	/**
	 * getCount returns this array's length, so this array alone decides how many rows the list
	 * shows.
	 */
	protected String[] titles = new String[]{"微信支付","支付宝支付"};
	protected List list = new ArrayList();
	protected int checkId;
	//结束监听
	public OnActionEndListener onActionEndListener;
	public PopWdListView(Context context) {
		super(context);
		// Stored before init because PlayAdapter later builds its row views from this context.
		this.context = context;
		init(context, null);
	}
	public PopWdListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context, attrs);
	}
	/**
	 * Children are added in this order so the vertical layout stacks header, strip and list from
	 * top to bottom.
	 */
	public void init(Context context,AttributeSet attrs) {
		this.setOrientation(VERTICAL);
		FrameLayout fl = new FrameLayout(context);
		// A FrameLayout lets the icon and the title share one 35dp row: the icon sits at the left
		// with a 12dp margin, and the title is centred over the full width.
		addView(fl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(35)));
		
		imgCancle = new ImageView(context);
		imgCancle.setImageResource(DrawableIds.abc_ic_clear_search_api_disabled_holo_light);
		FrameLayout.LayoutParams lpImg = new FrameLayout.LayoutParams(DensityUtil.dip2px(30), DensityUtil.dip2px(30), Gravity.CENTER_VERTICAL);
		lpImg.setMargins(DensityUtil.dip2px(12), 0, 0, 0);
		fl.addView(imgCancle,lpImg);
		
		txtName = new ComTextView(context);
		txtName.setText("支付方式");
		txtName.setTextColor(Color.parseColor("#999999"));
		txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		FrameLayout.LayoutParams lpName = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		fl.addView(txtName,lpName);
		
		View v = new View(context);
		v.setBackgroundColor(Color.parseColor("#F7AD58"));
		addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(2)));
		
		lv = new ListView(context);
		// The divider colour is an ARGB int, a light grey with partial alpha. The divider height
		// of 1 is in raw pixels, not dip.
		lv.setDivider(new ColorDrawable(0xE1E1E1E1));
		lv.setDividerHeight(1);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(lv, lp);
		
		// The listener is checked at click time, so taps made before one is set are silently
		// ignored.
		imgCancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onActionEndListener != null){
					onActionEndListener.onCancle();
				}
			}
		});
		
		// The list has no header views, so pos is the zero-based index into titles and resId.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
				if(onActionEndListener != null){
					onActionEndListener.onItemClick(pos);
				}
			}});
		
		PlayAdapter adapter =  new PlayAdapter();
		lv.setAdapter(adapter);
		
	}
	public class PlayAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return titles.length;
		}
		@Override
		public Object getItem(int pos) {
			return null;
		}
		@Override
		public long getItemId(int pos) {
			return pos;
		}
		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder holder = null;
			// A recycled convertView already carries its ViewHolder tag, so styling and the 48dp
			// row height are applied only when a fresh row is created.
			if(v==null){
				holder = new ViewHolder();
				v = new ComTextView(context);
				ComTextView txt = (ComTextView) v;
				txt.setGravity(Gravity.CENTER_VERTICAL);
				txt.setPadding(DensityUtil.dip2px(12), 0, 0, 0);
				txt.setCompoundDrawablePadding(DensityUtil.dip2px(5));
				txt.setTextColor(Color.parseColor("#333333"));
				txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
				
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48));
				txt.setLayoutParams(lp);
				v.setTag(holder);
			}else{
				holder = (ViewHolder) v.getTag();
			}
			// Icon and text are set on every call, recycled rows included, so a reused row shows
			// the values of its new position.
			if(titles!=null &&titles.length>0){
				holder.txt = (ComTextView) v;
				// The icon goes on the left of the text at its intrinsic size, separated from the
				// text by the 5dp compound padding set above.
				holder.txt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId[pos]), null, null, null);
				holder.txt.setText(titles[pos]);
			}
			return v;
		}
		class ViewHolder{
			ComTextView txt;
		}

	}
	
	/**
	 * Replaces any earlier listener; passing null turns both the cancel tap and row taps into
	 * no-ops.
	 */
	public void setOnActionEndListener(OnActionEndListener onActionEndListener) {
		this.onActionEndListener = onActionEndListener;
	}
	/**
	 * 操作接口
	 */
	public interface OnActionEndListener{
		/**
		 * Called when the header icon is tapped.
		 */
		public void onCancle();
		/**
		 * Called with the zero-based position of the tapped row.
		 */
		public void onItemClick(int pos);
	}
	
}
