package com.zennerel.common;

/** State the older Application class (rq.activity.MddApplication) holds for the app; none yet. */
public class SharedState {
}
