/*
 * Gives M2_SetActivity the same logout behaviour as the first settings screen, unchanged.
 */
package com.zennerel.mc;

// 第二个设置页的退出登录，与第一个相同
class LogoutClickListener extends ExitClickListener {

	LogoutClickListener(M2_SetActivity activity) {
		super(activity);
	}
}
