/*
 * Shows the change-password form and sends it. onCreate builds, in this order, the root layout,
 * three masked rows (current, new, confirm) and the confirm button; since each is appended to
 * rootLayout, the call order is the on-screen order. The button's ChangePswClickListener gets this
 * activity. initParmas checks the fields and returns either a request map or null. toChangePsw
 * posts a map with ChangePswCallback. The three EditText fields and rootLayout are the state these
 * methods share.
 */
package com.zennerel.mc;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zennerel.android.R;
import com.zennerel.util.MD5Util;
import com.zennerel.widget.StyledTextView;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.HashMap;
import java.util.Map;

public class M3_MotifiPswActivity extends BaseActivity{
	private LinearLayout rootLayout;
	private EditText oldPswEdit;
	private EditText newPswEdit;
	private EditText confirmPswEdit;
	StyledTextView sendButton;
	
	/**
	 * Checks stop at the first failure, showing a one-second toast and returning null, so a caller
	 * must treat null as "send nothing". Lengths are counted after trimming: "  abc123  " trims to
	 * 6 characters and passes, while "abc12" fails.
	 */
	final Map initParmas(){
		
		boolean result=oldPswEdit.getText().toString().trim().length()>=6&&oldPswEdit.getText().toString().trim().length()<=20;
		if(result == false){
			CusTomToast.showToast(context, "请输入正确的密码", 1000);
			return null;
		}
		result= newPswEdit.getText().toString().trim().length()>=6&&newPswEdit.getText().toString().trim().length()<=20;
		if(result==false){
			CusTomToast.showToast(context, "请输入6~20新的密码", 1000);
			return null;
		}
		// Comparing the trimmed new and confirm values is enough, because a confirm value that
		// equals a valid new password is valid itself.
		boolean sameCheck=newPswEdit.getText().toString().trim().equals(confirmPswEdit.getText().toString().trim());
		if(sameCheck==false){
			CusTomToast.showToast(context, "输入密码不一致", 1000);
			return null;
		}
		Map params =new HashMap<String, Object>();
		
		params.put("appcode",AppConfig.appCode);// @param  appcode标识
		params.put("uid",AppConfig.getUserId(context));
		// The map carries both passwords only as MD5Util hashes of their trimmed text.
		params.put("originpsw",MD5Util.getMD5Code(oldPswEdit.getText().toString().trim()));
		params.put("newpsw",MD5Util.getMD5Code(newPswEdit.getText().toString().trim()));
		
		return params;
	}
	
	/**
	 * Appended after the rows, so it must run after initView for the button to sit below them.
	 */
	public void initBtSend(){
		sendButton=new StyledTextView(context);
		sendButton.setText("确定");
		sendButton.setTextColor(Color.WHITE);
		sendButton.setGravity(Gravity.CENTER);
		sendButton.setBackgroundResource(R.drawable.bt_r30);
		sendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		LinearLayout.LayoutParams ll =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		ll.setMargins(DensityUtil.dip2px(30), DensityUtil.dip2px(20), DensityUtil.dip2px(30), DensityUtil.dip2px(20));
		this.rootLayout.addView(this.sendButton, ll);
		
		sendButton.setOnClickListener(new ChangePswClickListener(this));
	}
	
	/**
	 * @param type 1密码，其他非密码
	 */
	public EditText initItemView(String titleText,String hint,int type){
		LinearLayout itemLayout=new LinearLayout(context);
		itemLayout.setGravity(Gravity.CENTER_VERTICAL);
		itemLayout.setBackgroundColor(Color.WHITE);
		itemLayout.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48));
		this.rootLayout.addView(itemLayout, lp);
		
		StyledTextView titleTextView=new StyledTextView(context);
		titleTextView.setText(titleText);
		titleTextView.setTextColor(Color.parseColor("#333333"));
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		LinearLayout.LayoutParams ll=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		itemLayout.addView(titleTextView, 0, ll);
		
		EditText editText=new EditText(context);
		// The input itself refuses more than 20 characters.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		editText.setBackgroundColor(Color.TRANSPARENT);
		editText.setTextColor(Color.parseColor("#333333"));
		editText.setHint(hint);
		editText.setHintTextColor(Color.parseColor("#999999"));
		
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		itemLayout.addView(editText, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		
		if(type==1){
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		
		return editText;
	}
	
	public void initView(){
		// The null checks make initView idempotent: a second call adds no duplicate rows.
		if(oldPswEdit==null){
			oldPswEdit=initItemView("当 前 密  码：", "请输入当前密码", 1);
		}
		
		if(newPswEdit==null){
			newPswEdit=initItemView("新    密    码：", "请输入当新密码",1);
		}
		
		if(confirmPswEdit==null){
			confirmPswEdit=initItemView("确认新密码：", "请输入重复密码",1);
		}
	}
	
	public void initViewGroup(){
		rootLayout=new LinearLayout(context);
		rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
		ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.setContentView(rootLayout, lp);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.initText("修改密码", "");
		this.initViewGroup();
		this.initView();
		this.initBtSend();
		
	}
	
	public void toChangePsw(Map params){
		// Posts the map as given; it should be a non-null result of initParmas.
		new HttpClient().requestResponseByMap(context,HttpClient.POST, "https://android.api.example/index.php/v1.1.7/Pmanage/changepsw", params,new ChangePswCallback(this));
	}
	
}
