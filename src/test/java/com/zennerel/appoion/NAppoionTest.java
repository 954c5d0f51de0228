package com.zennerel.appoion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.model.AppSettings;
import com.zennerel.order.activity.O1_OrderListActivity;
import com.zennerel.stub.ApiServer;
import com.zennerel.tools.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NAppoionTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
	}

	@After
	public void tearDown() {
		server.stop();
		AppConfig.serverUrl = null;
	}

	/** As the beautician screen starts it: salon and beautician chosen, service and time to pick. */
	private A1_NAppoionActivity startFromBeautician() {
		AppSettings appointment = new AppSettings();
		appointment.setBeauticianId(1);
		appointment.setBtcName("王芳");
		appointment.setBeautyId(1);
		appointment.setBeautyName("悦享美容（天河店）");
		appointment.setAddr("广州市天河区体育西路100号");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), A1_NAppoionActivity.class);
		intent.putExtra("appo", appointment);
		return Screens.start(A1_NAppoionActivity.class, intent);
	}

	@Test
	public void bookingFromABeauticianStoresTheOrderAndOpensTheOrders() throws Exception {
		Screens.signIn(server, 0);
		A1_NAppoionActivity booking = startFromBeautician();
		booking.findViewById(1000).performClick();
		A2_AppoiGridProActivity services = Screens.follow(booking, A2_AppoiGridProActivity.class);
		Screens.tap(services, "深层补水护理");
		Screens.returnResult(booking, services);
		assertEquals("深层补水护理", booking.serviceItem.getText().toString());

		booking.findViewById(1002).performClick();
		A2_AppoionTimeBy30Activty times = Screens.follow(booking, A2_AppoionTimeBy30Activty.class);
		times.findViewById(5001).performClick();
		Backend.waitFor(() -> times.findViewById(6002) != null);
		times.findViewById(6002).performClick();
		Screens.returnResult(booking, times);
		String tomorrow = DateUtil.getData(1, "yyyy-MM-dd");
		assertEquals(DateUtil.getData(1, "yyyy年MM月dd") + " 10:00", booking.timeItem.getText().toString());

		Screens.type(booking, "请输入联系名称", "小美");
		Screens.type(booking, "请输入手机号码", "13912345678");
		booking.submitButton.performClick();
		Backend.waitFor(() -> !server.store.table("orders").isEmpty());
		Map<String, Object> order = server.store.table("orders").get(0);
		assertEquals(1, order.get("serviceId"));
		assertEquals(1, order.get("beauticianId"));
		assertEquals(tomorrow + " 10:00",
				new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((Long) order.get("reserveTime") * 1000)));
		Backend.waitFor(() -> shadowOf(booking).peekNextStartedActivity() != null);
		assertEquals(O1_OrderListActivity.class.getName(),
				shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
		assertEquals("预约成功！", ShadowToast.getTextOfLatestToast());
	}
}
