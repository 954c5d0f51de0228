/*
 * Shows one of three placeholder states for a list area: loading with a spinner, empty with an
 * icon, or failed with an icon and a reload button. The four children are added at fixed indexes
 * and toggled by showLoading, showNull and showError, each of which does nothing if state already
 * matches. Clicks on the reload button go to an OnBtnClicklistener. Touches handled through
 * onTouch tell an OnChildScrollUpListener that the child can scroll up.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zennerel.library.DrawableIds;
import com.zennerel.library.util.DensityUtil;

/*
 * 空视图 和 加载loading视图
 * */
public class EmptyView extends LinearLayout implements OnTouchListener{
	
	/**
	 * Starts at 2 to match the initial layout: icon shown, spinner and button hidden. Because of
	 * this, a first showNull call does nothing, and the text set in init stays.
	 */
	private int state = 2; // 1 加载 2 空 3 加载失败
	private String loadingMsg = "正在玩命加载...";
	private String nullMsg = "暂时没有数据";
	private String errorMsg = "加载失败";
	private ImageView img;
	private ProgressBar pb;
	private ComTextView txtContent;
	private Button btn;
	OnBtnClicklistener onBtnClicklistener;
	private OnChildScrollUpListener onChildScrollUpListener;
	
	public EmptyView(Context context) {
		super(context);
		init(context);
	}
	
	public void init(Context context){
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.WHITE);
		
		img = new ImageView(context);
		img.setImageResource(DrawableIds.icon_empty);
		LinearLayout.LayoutParams parmsImg = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(img, 0, parmsImg);
		
		pb = new ProgressBar(context);

		pb.setVisibility(View.GONE);

		Resources res = getResources();
		pb.setIndeterminateDrawable(res.getDrawable(DrawableIds.custom_progress_bar));
		LinearLayout.LayoutParams parmsPb = new LinearLayout.LayoutParams(DensityUtil.dip2px(40), DensityUtil.dip2px(40));
		parmsPb.setMargins(0, 0, 0, DensityUtil.dip2px(20));
		addView(pb, 1, parmsPb);
		
		txtContent = new ComTextView(context);
		// Differs from nullMsg, which replaces it only once the view leaves the empty state and
		// comes back to it.
		txtContent.setText("暂时没有数据!");
		txtContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		txtContent.setTextColor(Color.parseColor("#666666"));
		LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(txtContent, 2, txtParams);

		btn = new Button(context);
		btn.setText("重新加载");
		btn.setGravity(Gravity.CENTER);
		btn.setVisibility(View.GONE);
		btn.setTextColor(Color.WHITE);
		btn.setBackgroundResource(DrawableIds.bt_r30);
		btn.setMinimumWidth(DensityUtil.dip2px(80));
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(40));
		btnParams.setMargins(0, DensityUtil.dip2px(20), 0, 0);
		addView(btn, 3, btnParams);
		// The listener reads onBtnClicklistener at click time, so setting it after init still
		// takes effect.
		btn.setOnClickListener(new ReloadClickListener(this));
		
	}
	
	/**
	 * -1 keeps the current icon and null keeps the current text. Both are overwritten by the next
	 * state change, since each show method sets its own text, and showNull and showError also set
	 * the icon.
	 */
	public void initView(int imgIconId, String content){
		if(imgIconId != -1){
			img.setImageResource(imgIconId);
		}
		if(content != null){
			txtContent.setText(content);
		}
	}
	
	public void setOnBtnClicklistener(OnBtnClicklistener onBtnClicklistener){
		this.onBtnClicklistener = onBtnClicklistener;
	}
	
	public void setOnChildScrollUpListener(OnChildScrollUpListener onChildScrollUpListener){
		this.onChildScrollUpListener = onChildScrollUpListener;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Reports true on every touch, before LinearLayout's own onTouchEvent handles the event
		// and decides the return value.
		if(onChildScrollUpListener != null){
			onChildScrollUpListener.onChildScrollUp(true);
		}
		return super.onTouchEvent(event);
	}
	
	//显示错误视图
	public void showError(){
		// Repeated calls in the same state return at once, so text set by initView after a state
		// change survives further calls for that state.
		if(state != 3 ){
			state = 3;
			// The failure icon replaces whatever icon the earlier state showed.
			if(img.getVisibility() == View.GONE){
				img.setVisibility(View.VISIBLE);
			}
			img.setImageResource(DrawableIds.icon_load_fail);
			if(pb.getVisibility() == View.VISIBLE){
				pb.setVisibility(View.GONE);
			}
			if(btn.getVisibility() == View.GONE){
				btn.setVisibility(View.VISIBLE);
			}
			txtContent.setText(errorMsg);
		}
	}
	
  //显示加载视图
	public void showLoading(){
		if(state != 1){
			state = 1;
			// Only the spinner and the text show while loading; the button is hidden so that
			// reload cannot be pressed mid-load.
			if(img.getVisibility() == View.VISIBLE){
				img.setVisibility(View.GONE);
			}
			if(pb.getVisibility() == View.GONE){
				pb.setVisibility(View.VISIBLE);
			}
			if(btn.getVisibility() == View.VISIBLE){
				btn.setVisibility(View.GONE);
			}
			txtContent.setText(loadingMsg);
		}
	}
	
	//显示空视图
	public void showNull(){
		if(state != 2){
			state = 2;
			// The icon is set back to the empty image, after loading as after an error.
			if(img.getVisibility() == View.GONE){
				img.setVisibility(View.VISIBLE);
			}
			img.setImageResource(DrawableIds.icon_empty);
			if(pb.getVisibility() == View.VISIBLE){
				pb.setVisibility(View.GONE);
			}
			if(btn.getVisibility() == View.VISIBLE){
				btn.setVisibility(View.GONE);
			}
			txtContent.setText(nullMsg);
		}
	}

	public interface OnBtnClicklistener {
		public void onBtnClick(View v);
	}

	public interface OnChildScrollUpListener {
		public void onChildScrollUp(boolean canScrollUp);
	}

	// 重新加载按钮的点击转发给EmptyView的监听器
	static class ReloadClickListener implements View.OnClickListener {
		final EmptyView emptyView;

		ReloadClickListener(EmptyView view) {
			emptyView = view;
		}

		@Override
		public void onClick(View v) {
			// Does nothing when no listener is set.
			if(emptyView.onBtnClicklistener != null){
				emptyView.onBtnClicklistener.onBtnClick(v);
			}
		}
	}
}
