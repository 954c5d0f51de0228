package com.zennerel.client.mvp.ui.c;

import com.zennerel.client.bean.BaseEntity;

/** Hears the data a screen loads. */
public interface DataListener {
	void onEntityResult(BaseEntity baseEntity, int what);

	void onEntityLoaded(BaseEntity baseEntity);
}
