package com.zennerel.d;

/** What the promotion page asks for through its JavaScript bridge. */
public interface JsCallbackListener {
	/** The page is skipped. */
	void onCancel();

	/** The page opens the article through the screen that handles action. */
	void onEnter(int articleId, String action);
}
