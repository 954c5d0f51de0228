/*
 * Screen for choosing a location, built from two fragments, search and confirm, that share one
 * LinearLayout container with view id 1. onCreate builds the container first and then adds both
 * fragments, showing search and hiding confirm. After that, changeFragment(0 or 1) switches which
 * of the two is visible. The back key hides the soft keyboard and finishes the activity.
 */
package com.zennerel.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennerel.library.base.MddApplication;
import com.zennerel.mc.BaseActivity;

public class N1_CustomLoationActivity extends BaseActivity {
	/**
	 * View id given to linearLayout in initLayout; both fragments are added to this container.
	 */
	private final int					containerId	= 1;
	private LinearLayout				linearLayout;
	Intent								intent;
	private SearchAddrFragment			searchAddrFragment;
	private ConfirmAddrFragment			confirmAddrFragment;
	
	private void addFragment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		searchAddrFragment = new SearchAddrFragment();
		confirmAddrFragment = new ConfirmAddrFragment();
		transaction.add(containerId, searchAddrFragment, "0").add(containerId, confirmAddrFragment, "1");
		// Both fragments are added at once, with confirm hidden, so switching later only toggles
		// visibility and keeps each fragment's state.
		transaction.show(searchAddrFragment).hide(confirmAddrFragment);
		transaction.commit();
		// The listener is set right after commit; commit only schedules the transaction, so the
		// fragment object already exists even though it is not yet attached.
		confirmAddrFragment.setOnCustomListener(new CustomLocationListener(this));
	}
	
	public void changeFragment(int id) {
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		// Id 0 shows search and id 1 shows confirm, re-creating either with its original tag if it
		// is null; any other id commits an empty transaction.
		switch (id) {
			case 0:
				transaction.hide(confirmAddrFragment);
				if (null != searchAddrFragment) {
					transaction.show(searchAddrFragment);
				} else {
					searchAddrFragment = new SearchAddrFragment();
					transaction.add(containerId, searchAddrFragment, "0");
				}
				break;
				
			case 1:
				transaction.hide(searchAddrFragment);
				if (null != confirmAddrFragment) {
					transaction.show(confirmAddrFragment);
				} else {
					confirmAddrFragment = new ConfirmAddrFragment();
					transaction.add(containerId, confirmAddrFragment, "1");
				}
				break;
				
			default:
				break;
		}
		transaction.commit();
	}
	
	public ConfirmAddrFragment getN1_ConfirmAddrFragment() {
		return confirmAddrFragment;
	}
	
	public SearchAddrFragment getN1_SearchAddrFragment() {
		return searchAddrFragment;
	}
	
	public void initLayout(Context context) {
		linearLayout = new LinearLayout(context);
		linearLayout.setId(containerId);
		linearLayout.setBackgroundColor(Color.WHITE);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(linearLayout, lp);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.initText("位置", "");
		intent = getIntent();
		// context is inherited; initLayout must run before addFragment so that the view with
		// containerId exists.
		initLayout(context);
		addFragment();
	}
	
	@Override
	protected void onDestroy() {
		MddApplication.hideSoftInput(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The keyboard is hidden before finishing so it does not stay open over the previous
			// screen.
			MddApplication.hideSoftInput(this);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public void toBack() {
		// Pops this activity's fragment back stack.
		getSupportFragmentManager().popBackStack();
	}
}
