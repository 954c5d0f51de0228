package com.zennerel;

import com.zennerel.library.base.MddApplication;
import com.zennerel.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric against the stub backend (README: the start). Not a test:
 * surefire's patterns leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		ApiServer server = Backend.start();
		MddApplication app = (MddApplication) RuntimeEnvironment.getApplication();
		System.out.println("backend: " + server.address);
		System.out.println("application: " + app.getClass().getName() + ", screen " + MddApplication.screenWidth
				+ "x" + MddApplication.screenHeight);
		server.stop();
	}
}
