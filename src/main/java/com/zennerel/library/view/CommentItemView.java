/*
 * Stacks a comment row and, when the data has replies, a reply row beneath it in a white vertical
 * layout. The reply view is created and added the first time a non-empty replylist arrives. After
 * that it is only shown, hidden and refilled, so rebinding the same item never adds a second reply
 * view.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zennerel.library.util.DensityUtil;

import java.util.List;
import java.util.Map;

/*
 * 评论列表Item Layout
 * */
public class CommentItemView extends LinearLayout{
	
	protected CommentByUserItemView userItemView;
	protected CommentByReplyItemView btcItemView;
	/**
	 * Kept as a field so the lazily added reply view gets a negative 10dp top margin, which pulls
	 * it up over the bottom of the row above.
	 */
	protected LayoutParams layoutParams1;
	
	public CommentItemView(Context context) {
		super(context);
		init(context, null);
	}
	
	public CommentItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public void init(Context context, AttributeSet attrs){
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.WHITE);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams1.setMargins(0, -DensityUtil.dip2px(10), 0, 0);
		userItemView = new CommentByUserItemView(context );
		addView(userItemView, layoutParams);
        
	}
	
	public void initData(Context context, Map<String, Object> data){
		try{
			// Runs first. If it throws, for example on a bad createtime, the catch below skips the
			// reply part and the reply view keeps its earlier state.
			userItemView.initData(context, data);
			
			List<Map<String, Object>> list = (List<Map<String, Object>>)data.get("replylist");
			if(list != null && list.size() > 0){
				if(btcItemView == null){
					btcItemView = new CommentByReplyItemView(context);
				    addView(btcItemView, layoutParams1);
				}
				btcItemView.setVisibility(View.VISIBLE);
				// Only the first reply in the list is shown.
				btcItemView.initData(context, list.get(0));
			}else if(btcItemView != null){
				btcItemView.setVisibility(View.GONE);
			}
		}catch(Exception e){}
	}
	

}
