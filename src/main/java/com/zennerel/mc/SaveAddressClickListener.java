/*
 * Checks the house number before the fragment saves the address.
 */
package com.zennerel.mc;

import android.view.View;

import com.zennerel.library.view.CusTomToast;

// 保存地址: 须填写门牌号
class SaveAddressClickListener implements View.OnClickListener {
	final M3_AddressFragment fragment;

	SaveAddressClickListener(M3_AddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Trimmed, so spaces alone count as empty and nothing is sent; the trimmed text is what
		// gets saved.
		String houseNumber = fragment.houseEdit.getText().toString().trim();
		if (houseNumber.length() == 0) {
			CusTomToast.showToast(fragment.getActivity(), "请输入门牌号", 1000);
			return;
		}
		fragment.saveAddress(houseNumber);
	}
}
