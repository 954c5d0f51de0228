/*
 * Lets the user pick an address through three fragments in android.R.id.content: ParFragment,
 * SearchFragment and AddrFragment, tagged "0", "1" and "2". A CheckableTitleView set as the action
 * bar's custom view reports to TitleCheckedListener. changeFragment hides every existing fragment
 * and then shows or adds the requested one in a single transaction. The id extra goes to
 * ParFragment as its checked id, and initAddr writes the result onto the launching intent and
 * finishes.
 */
package com.zennerel.appoion;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zennerel.android.R;
import com.zennerel.appoion.view.CheckableTitleView;

public class A2_AppoionAddrActivity extends FragmentActivity {
	protected ParFragment parFragment;
	protected AddrFragment addrFragment;
	protected SearchFragment searchFragment;
	private Intent intent;
	private Context context;
	protected ActionBar actionBar;
	/**
	 * From the intent's id extra, or -1 when it is absent.
	 */
	public int   id;
	
	@SuppressLint("NewApi")
	private void customBarView() {
		actionBar = getActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		// Home icon and title are hidden so the custom title view takes the bar.
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		CheckableTitleView  checkableTitleView = new CheckableTitleView(context);
		checkableTitleView.setBackgroundResource(R.drawable.bottom_line_e1e1e1); 
		checkableTitleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		actionBar.setCustomView(checkableTitleView);
		checkableTitleView.setOnCheckedAndClickListener(new TitleCheckedListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		intent=getIntent();
		id=intent.getIntExtra("id", -1);
		customBarView();
		initFragment();
	}
	
	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy so the field stops holding the activity.
		context=null;
		super.onDestroy();
	}
	/**
	 * fragmentId 0, 1 or 2 picks the fragment, and any other value only hides all of them. For 2,
	 * arg must be a PoiInfo, which is given to AddrFragment before it is shown or added.
	 */
	public void changeFragment(int fragmentId,Object arg){
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		hideFragments(fragmentTransaction);
		switch (fragmentId) {
		case 0:
				if (parFragment != null) {
					fragmentTransaction.show(parFragment);//显示
				} else {
					parFragment = new ParFragment();
					fragmentTransaction.add(android.R.id.content, parFragment, ""+fragmentId);
				}
			break;
		case 1:
			if (searchFragment != null) {
				fragmentTransaction.show(searchFragment);//显示
			} else {
				searchFragment = new SearchFragment();
				// The listener is attached only when this method creates the fragment;
				// initFragment covers a restored one.
				searchFragment.setOnChangeListener(new SearchChangeListener(this));
				fragmentTransaction.add(android.R.id.content, searchFragment, "" + fragmentId);
			} break;
		case 2:
			if (addrFragment != null) {
				addrFragment.initData((PoiInfo) arg);
				fragmentTransaction.show(addrFragment);//显示
			} else {
				addrFragment = new AddrFragment();
				addrFragment.initData((PoiInfo) arg);
				fragmentTransaction.add(android.R.id.content, addrFragment, ""+ fragmentId);
			}
		  break;
		}
		fragmentTransaction.commit();
	}
	
	public AddrFragment getA2_AppoAddrFragment() {
		// Creates the fragment if missing but adds it to no transaction.
		if(addrFragment==null){
			addrFragment=new AddrFragment();
		}
		return addrFragment;
	}
	public ParFragment getA2_AppoParFragment() {
		if(parFragment==null){
			parFragment=new ParFragment();
		}
		return parFragment;
	}
	public SearchFragment getA2_AppoSearchFragment() {
		if(searchFragment==null){
			searchFragment=new SearchFragment();
		}
		return searchFragment;
	}


	/**
	 * 隐藏所有的Fragment
	 */
	public void hideFragments(FragmentTransaction fragmentTransaction) {
		if (parFragment != null) {
			fragmentTransaction.hide(parFragment);
		}
		if (searchFragment != null) {
			fragmentTransaction.hide(searchFragment);
		}
		if (addrFragment != null) {
			fragmentTransaction.hide(addrFragment);
		}
	}
	
	/**
	 * Sends the chosen address back to the caller with RESULT_OK and closes. The keys are tag
	 * (id), addr, name (salonName) and bpId, written onto the launching intent.
	 */
	public void initAddr(int id,String address,String salonName,int bpId){
		intent.putExtra("tag", id);
		intent.putExtra("addr", address);
		intent.putExtra("name",salonName);
		intent.putExtra("bpId",bpId);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * The tag "0" matches the tag changeFragment uses for case 0. Fragments restored with the
	 * activity (tags "0" to "2") are taken up again, so none is added twice and changeFragment
	 * hides them all.
	 */
	public void initFragment(){
		parFragment = (ParFragment) getSupportFragmentManager().findFragmentByTag("0");
		searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("1");
		addrFragment = (AddrFragment) getSupportFragmentManager().findFragmentByTag("2");
		if (searchFragment != null)
			searchFragment.setOnChangeListener(new SearchChangeListener(this));
		if (parFragment == null) {
			parFragment = new ParFragment();
			// Only ParFragment is added at start; the others wait for changeFragment.
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, parFragment, "0").commit();
		}
		// Runs whether the fragment was found or created, so a restored one gets the id again.
		parFragment.setCheckedId(id);
	}
}
