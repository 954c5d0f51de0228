/*
 * Shows the wallet home: a full-screen WalletView whose clicks are routed by type to recharge,
 * bill history or pay-password screens. Each child screen starts for a result with request code 1,
 * 2 or 3, and onActivityResult only defers to the superclass. Each onResume posts a balance
 * request with cached uid and appcode params and hands this activity to BalanceCallback.
 */
package com.zennerel.mc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.widget.wallet.OnWalletClickListener;
import com.zennerel.library.widget.wallet.WalletView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class MW1_WalletMainActivity extends BaseActivity implements OnWalletClickListener{
	WalletView walletView;
	private Map params;
	private final int rechargeRequestCode=1;
	private final int billRequestCode=2;
	private final int payPswRequestCode=3;
	/**
	 * The pattern always prints two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
	 */
	DecimalFormat decimalFormat=new DecimalFormat("0.00");
	
	
	public void initData(Map params){
		new HttpClient().requestResponseByMap(HttpClient.POST, "http://android.api.example/index.php/v1.1.7/Wallet/balance", params, new BalanceCallback(this));
	}
	
	/*
	 * 初始化参数
	 */
	public Map initParams(){
		// Built once and reused on every resume, so uid is read only on the first build.
		if(params==null){
			params=new HashMap<String, Object>();
			params.put("uid",AppConfig.getUserId(context));
			params.put("appcode",AppConfig.appCode);
		}
		return params;
	}
	
	/*
	 * 初始化余额视图
	 */
	public void initViewGroup(){
		this.walletView=new WalletView(context);
		this.walletView.setOnClicklistener(this);
		this.walletView.setBackgroundColor(Color.parseColor("#F3F3F6"));
		ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.setContentView(this.walletView, lp);
	}
	
	/*
	 * Activity回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v, int type){
		// Only types 0, 1 and 2 open a screen; any other type is ignored.
		switch (type) {
		case 0://我的充值
			startActivityForResult(new Intent(context, MW2_RechargeMainActivity.class), rechargeRequestCode);
			break;
		case 1://余额记录
			startActivityForResult(new Intent(context, MW2_BillMainActivity.class), billRequestCode);
			break;
		case 2://重置支付密码
			Intent mIntent=new Intent(context, MW2_SetPswMainActivity.class);
			// The child screen receives the string under the key "type" in its intent.
			mIntent.putExtra("type", "重置支付密码");
			this.startActivityForResult(mIntent, payPswRequestCode);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.initText("悦颜钱包", "");
		this.initViewGroup();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-requests the balance each time the screen comes to the front, including after any
		// child screen closes.
		this.initData(this.initParams());
	}
	
}
