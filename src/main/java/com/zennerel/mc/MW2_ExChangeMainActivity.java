/*
 * Redeems an exchange code that is either typed into ExchangeView or scanned. onScanCode starts
 * Capture for a result, and onActivityResult reads the scanned string from the "code" extra. Both
 * paths lazily build one shared params map holding uid and appcode, overwrite its "code" entry,
 * and call toReCharge, which posts it with ExchangeCallback.
 */
package com.zennerel.mc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zennerel.barcode.camera.Capture;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;
import com.zennerel.library.widget.wallet.ExchangeView;
import com.zennerel.library.widget.wallet.OnExchangeListener;

import java.util.HashMap;
import java.util.Map;

public class MW2_ExChangeMainActivity extends BaseActivity implements OnExchangeListener{
	private ExchangeView exchangeView;
	private Map params;
	private final int requestCode=1;
	
	/*
	 * 初始化视图
	 */
	public void initViewGroup(){
		this.exchangeView=new ExchangeView(context);
		this.exchangeView.setOnClicklistener(this);
		this.exchangeView.setBackgroundColor(Color.parseColor("#F3F3F6"));
		ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.setContentView(exchangeView, lp);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request 1 is acted on; a cancelled scan does nothing.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 1:
				String exchangeCode=data.getStringExtra("code");
				// An empty scanned code is dropped silently, whereas onSend shows a toast for an
				// empty typed code.
				if(exchangeCode.length()>0){
					// The map is built once; only "code" is replaced on each submit, so a reused
					// map carries just the latest code.
					if(params==null){
						params=new HashMap();
						params.put("uid", AppConfig.getUserId(context));
						params.put("appcode", AppConfig.appCode);
					}
					params.put("code",exchangeCode);
					this.toReCharge(params);
				}
				break;

			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.specialMode=true;
		titleBar.initText("兑换", "");
		this.initViewGroup();
	}
	
	/* 
	 * 扫一扫
	 */
	@Override
	public void onScanCode(View view) {
		Intent intent=new Intent(context, Capture.class);
		this.startActivityForResult(intent, this.requestCode);
	}
	
	@Override
	public void onSend(View view) {
		String code=this.exchangeView.codeEdit.getText().toString();
		if(code.length()>0){
			if(params==null){
				params=new HashMap();
				params.put("uid", AppConfig.getUserId(context));
				params.put("appcode", AppConfig.appCode);
			}
			params.put("code",code);
			// The typed code is sent as entered, without trimming.
			this.toReCharge(params);
		}else{
			CusTomToast.showToast(context, "请输入兑换码", 1000);
		}
	}

	public void toReCharge(Map params){
		new HttpClient().requestResponseByMap(HttpClient.POST, "https://android.api.example/index.php/v1.1.7/Wallet/exchange", params, new ExchangeCallback(this));
	}
	
}
