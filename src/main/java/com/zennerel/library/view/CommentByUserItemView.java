/*
 * Builds one comment row in code: a 40dp avatar, a masked phone number to its right, a small
 * rating bar and the content text under the name, then a horizontal picture strip and a time line.
 * init lays out the children with RelativeLayout rules keyed on the fixed numeric ids set on each
 * child. It calls initPicsView last because the time line sits below the strip. initData then
 * fills the row from a map of server fields. It depends on both setup steps having run, because it
 * writes to txtTime and to the shared images list.
 */
package com.zennerel.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.library.adapter.PicAdapter;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.DrawableIds;
import com.zennerel.library.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/*
 * 评论列表Item Layout
 * */
public class CommentByUserItemView extends RelativeLayout{
	
	protected ImageView img;
	protected ComTextView txtName;
	protected CustomRatingBarSmall ratScorce;
	protected ComTextView txtContent;
	protected ComTextView txtTime;
	protected HorizontalListView hv;
	/**
	 * Shared with the PicAdapter: initData refills this same list in place and notifies the
	 * adapter, so the list must not be replaced once the adapter exists.
	 */
	protected List images;
	protected ImageLoader instance;
	protected PicAdapter sAdapter;
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	public CommentByUserItemView(Context context) {
		super(context);
		init(context, null);
	}

	public CommentByUserItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	public void init(Context context, AttributeSet attrs){
		setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(10), 0, 0);
		
		img = new ImageView(context);
        // Sibling rules below refer to children by these ids, so each id must stay unique within
        // the row.
        img.setId(1000);
        img.setImageResource(DrawableIds.icon_empty);
        LayoutParams imgParams = new LayoutParams(DensityUtil.dip2px(40), DensityUtil.dip2px(40));
        addView(img, imgParams);
        
        txtName = new ComTextView(context);
        txtName.setPadding(0, 0, DensityUtil.dip2px(10), 0);
        txtName.setGravity(Gravity.CENTER_VERTICAL);
        txtName.setId(1001);
        txtName.setTextColor(Color.parseColor("#333333"));
        txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
        LayoutParams txtNameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(40));
        txtNameParams.setMargins(DensityUtil.dip2px(10), 0, 0, 0);
        txtNameParams.addRule(RelativeLayout.RIGHT_OF, 1000);
        addView(txtName, txtNameParams);
        
        ratScorce = new CustomRatingBarSmall(context);
        ratScorce.setId(1003);
        ratScorce.setClickable(false);
        LayoutParams ratScorceParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(20));
        // Placed under the name and aligned with its left edge, so the stars start 10dp to the
        // right of the avatar.
        ratScorceParams.addRule(ALIGN_LEFT, 1001);
        ratScorceParams.addRule(BELOW, 1001);
        addView(ratScorce, ratScorceParams);
        
        txtContent = new ComTextView(context);
        txtContent.setPadding(0, DensityUtil.dip2px(6), 0, DensityUtil.dip2px(8));
        txtContent.setId(1004);
        txtContent.setTextColor(Color.parseColor("#333333"));
        txtContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
        LayoutParams txtContentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        txtContentParams.addRule(BELOW, 1003);
        txtContentParams.addRule(ALIGN_LEFT, 1003);
        addView(txtContent, txtContentParams);
        
        initPicsView(context);
	}
	
	public void initData(Context context, Map<String, Object> data ){
		if(instance == null){
			instance = ImageLoader.getInstance();
		}
		instance.displayImage(data.get("headerimg") + "", img, MddApplication.getBtcOptions(context, DensityUtil.dip2px(20)));
		String mobile = data.get("mobile") + "";
		// A missing key ("null") or a number shorter than eight characters has no middle to hide.
		if(mobile == null || mobile.length() < 8){
			txtName.setText("");
		}else{
			// 隐藏手机号中间几位
			StringBuilder bu = new StringBuilder(mobile.substring(0,3));
			bu.append("****");
			bu.append(mobile.substring(8,mobile.length()));
			txtName.setText(bu.toString());
		}
		// createtime holds whole seconds and is multiplied by 1000 into the milliseconds Date
		// expects, so 1500000000 becomes 1500000000000 ms, shown to the minute. This parse sits
		// outside any try, so a missing or non-numeric value throws out of initData.
		txtTime.setText(sdf.format(new Date(Long.parseLong("" + data.get("createtime")) * 1000)));
		txtContent.setText("" + data.get("content"));
		
		try{
			// The score is floored before display, so 4.7 shows four stars. A missing or
			// non-numeric score throws, is swallowed, and the bar keeps whatever rating it already
			// held.
			double scorce = Double.parseDouble("" + data.get("avgScore"));
			ratScorce.setRating((int)Math.floor(scorce));
		}catch(Exception e){}
		
		try{
			Object photoList = data.get("photolist");
			// A missing, empty ("" or []) or "null" photo list hides the strip. If the value is not a
			// List, the cast throws and the catch below also hides it.
			if(photoList == null ||"".equals(photoList+"") || "[]".equals(photoList+"") || "null".equals(photoList+"")){
				hv.setVisibility(View.GONE);
	        }else{
	        	hv.setVisibility(View.VISIBLE);
	        	
	        	List<String> list = (List<String>)photoList;
				if(list != null && list.size() > 0){
					
					// Cleared and refilled rather than replaced, because the adapter holds this
					// list. The adapter is built once, on the first non-empty list, and is only
					// notified after that.
					images.clear();
					images.addAll(list);
					
					if(sAdapter == null){
						sAdapter = new PicAdapter(context, images );
						hv.setAdapter(sAdapter);
					}else{
						sAdapter.notifyDataSetChanged();
					}
					
				}
	        }
		}catch(Exception e){
			hv.setVisibility(View.GONE);
		}
	}
	
	public void initPicsView(Context context){
		images = new ArrayList();
        // Created here rather than earlier in init, so that the strip and the time line laid out
        // below it both exist before initData runs.
        hv = new HorizontalListView(context, null);
        hv.setId(1005);
        LayoutParams hvParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px1(75));
        hvParams.addRule(ALIGN_LEFT, 1003);
        hvParams.addRule(BELOW, 1004);
        addView(hv, hvParams);
        
        txtTime = new ComTextView(context);
        txtTime.setId(1006);
        txtTime.setPadding(0, DensityUtil.dip2px(8), 0, DensityUtil.dip2px(8));
        txtTime.setTextColor(Color.parseColor("#999999"));
        txtTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
        LayoutParams txtTimeParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The time line hangs below the picture strip, so its position follows whatever height the
        // strip takes.
        txtTimeParams.addRule(ALIGN_LEFT, 1005);
        txtTimeParams.addRule(BELOW, 1005);
        
        addView(txtTime, txtTimeParams);
	}

}
