/*
 * Hosts the payment password screens as fragments inside a code-built FrameLayout with a fixed id.
 * The title comes from the "type" intent extra when one is present. At creation only the
 * set-password fragment (tag "0") is added. showFragment switches between it and the pay-password
 * fragment (tag "1"): it hides both, then shows or lazily adds the requested one.
 */
package com.zennerel.mc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 钱包->设置支付密码
 * 
 */
public class MW2_SetPswMainActivity extends BaseActivity {

	/** 容器 */
	private FrameLayout container;
	/**
	 * A fixed id lets transactions target this code-built container, and lets restored fragments
	 * reattach to it after recreation.
	 */
	private final int containerId = 9001;
	
	//=============Fragment===============
	/** 设置密码 */
	private SetPasswordFragment setPasswordFragment;
	
	/** 支付密码 */
	private PayPasswordFragment payPasswordFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		String type = intent.getStringExtra("type");
		if (type != null) {
			titleBar.initText(type, "");
		} else {
			titleBar.initText("设置支付密码", "");
		}

		initViewGroup();
		initFragment();

		titleBar.rightText.setOnClickListener(new SetPswClickListener(this));
	}

	public void initViewGroup() {
		container = new FrameLayout(context);
		container.setId(containerId);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(container, params);

	}

	/**
	 * If the tag "0" fragment already exists after recreation, it is reused and nothing is added,
	 * which avoids a duplicate stacked copy.
	 */
	private void initFragment() {
		// 重建后沿用恢复的fragment
		setPasswordFragment = (SetPasswordFragment) getSupportFragmentManager().findFragmentByTag("0");
		payPasswordFragment = (PayPasswordFragment) getSupportFragmentManager().findFragmentByTag("1");
		if (setPasswordFragment != null)
			return;
		setPasswordFragment = new SetPasswordFragment();
		getSupportFragmentManager().beginTransaction().add(containerId, setPasswordFragment, "0").commit();
		
	}

	/**
	 * 隐藏Fragment
	 */
	public void hideFragments(FragmentTransaction fragmentTransaction) {

		// Null checks are needed because fragments are created lazily; the tag "1" fragment may
		// not exist yet.
		if (setPasswordFragment != null) {
			fragmentTransaction.hide(setPasswordFragment);
		}
		if (payPasswordFragment != null) {

			fragmentTransaction.hide(payPasswordFragment);
		}
	}

	/**
	 * 根据位置,显示fragment
	 */
	public void showFragment(int position) {

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction fTransaction = fm.beginTransaction();
		hideFragments(fTransaction);
		// Only positions 0 and 1 show anything. Any other value just hides both fragments and
		// leaves the container empty.
		switch (position) {
		case 0: // 设置密码
			if (setPasswordFragment != null) {
				
				fTransaction.show(setPasswordFragment);
			} else {
				setPasswordFragment = new SetPasswordFragment();
				// Tags "0" and "1" match the lookups in initFragment, so fragments added here are
				// found again after recreation.
				fTransaction.add(containerId, setPasswordFragment, "0");
			}
			break;
		case 1: // 支付密码
			if (payPasswordFragment != null) {
				
				fTransaction.show(payPasswordFragment);
			} else {
				payPasswordFragment = new PayPasswordFragment();

				fTransaction.add(containerId, payPasswordFragment, "1");
			}
			break;
		default:
			break;
		}
		// Unlike commit, this does not throw after the state is saved. A switch made then can be
		// lost on restore.
		fTransaction.commitAllowingStateLoss();
	}
}
