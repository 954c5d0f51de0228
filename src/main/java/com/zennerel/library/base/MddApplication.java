package com.zennerel.library.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.a.a.b.a.e;
import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.a.a.b.j;
import com.a.a.b.l;
import com.a.a.c.h;
import com.baidu.mapapi.SDKInitializer;
import com.zennerel.library.DrawableIds;
import com.zennerel.library.config.AppSettings;
import com.zennerel.library.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Application for the whole process. Once onCreate finishes, it is also the default handler for
 * uncaught exceptions.
 */
public class MddApplication extends Application implements
		Thread.UncaughtExceptionHandler {
	public static Context appContext;

	public static AppSettings appSettings;
	/**
	 * With the usual "/data" data directory this yields "/data/data/mdd/".
	 */
	public static final String dataPath = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/mdd/";

	public static String message = "";
	private Handler handler = new StartupHandler(this);
	public static com.a.a.b.d_2 defaultOptions;

	/**
	 * Activities are only ever added to this list; neither addActivity nor exit removes them.
	 */
	private static ArrayList activityList = new ArrayList();

	public static boolean isOnline = false;

	public static boolean isLocked = false;
	public static boolean isVisible = false;

	public static Map extras = new HashMap();
	public static float density = 0f;
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static com.a.a.b.d_2 delayedOptions;
	public static com.a.a.b.d_2 cameraOptions;
	public static com.a.a.b.d_2 parlorOptions;
	public static com.a.a.b.d_2 sizedParlorOptions;
	public static com.a.a.b.d_2 rectServiceOptions;
	public static com.a.a.b.d_2 squareServiceOptions;
	public static com.a.a.b.d_2 avatarOptions;
	private static int cachedAvatarSize = 0;
	private static int cachedParlorSize = 0;
	public static boolean isRunning = false;
	private static MddApplication instance;

	public static MddApplication getInstance() {
		if (instance == null)
			instance = new MddApplication();
		return instance;
	}

	public static ArrayList getActivitys() {
		return activityList;

	}

	/**
	 * The context argument is unused; size is passed to the second displayer.
	 */
	public static d_2 getBtcOptions(Context context, int size) {
		if (avatarOptions == null || size != cachedAvatarSize) {
			avatarOptions = null;
			avatarOptions = new f_2()
					.resetViewBeforeLoading(true)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.showImageForEmptyUri(DrawableIds.icon_local_avatar)
					.showImageOnFail(DrawableIds.icon_local_avatar)
					.showImageOnLoading(DrawableIds.icon_local_avatar)
					.considerExifParams(false)
					.imageScaleType(e.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_4444)
					.displayer(new com.a.a.b.c.d())
					.displayer(new com.a.a.b.c.b(size))
					.handler(new Handler())
					.build();
		}
		return avatarOptions;
	}

	/**
	 * Built on the first call and reused afterwards; the context argument is unused.
	 */
	public static com.a.a.b.d_2 getParOptions(Context context) {
		if (parlorOptions == null) {
			parlorOptions = new f_2().resetViewBeforeLoading(true)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.showImageForEmptyUri(DrawableIds.icon_empty_parlor_list)
					.showImageOnFail(DrawableIds.icon_empty_parlor_list)
					.showImageOnLoading(DrawableIds.icon_empty_parlor_list)
					.considerExifParams(false)
					.imageScaleType(e.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_8888)
					.displayer(new com.a.a.b.c.d())
					.handler(new Handler())
					.build();

		}
		return parlorOptions;
	}

	public static com.a.a.b.d_2 getParOptions(Context context, int size) {
		if (sizedParlorOptions == null || size != cachedParlorSize) {
			sizedParlorOptions = null;
			sizedParlorOptions = new f_2().resetViewBeforeLoading(true)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.showImageForEmptyUri(DrawableIds.icon_empty_parlor_list)
					.showImageOnFail(DrawableIds.icon_empty_parlor_list)
					.showImageOnLoading(DrawableIds.icon_empty_parlor_list)
					.considerExifParams(false)
					.imageScaleType(e.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_8888)
					.displayer(new com.a.a.b.c.d())
					.displayer(new com.a.a.b.c.b(size))
					.handler(new Handler())
					.build();
		}
		return sizedParlorOptions;
	}

	public static com.a.a.b.d_2 getRectSerOptions(Context context, int size) {
		if (rectServiceOptions == null) {
			rectServiceOptions = new f_2().resetViewBeforeLoading(true)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.showImageForEmptyUri(DrawableIds.icon_empty_parlor_list)
					.showImageOnFail(DrawableIds.icon_empty_parlor_list)
					.showImageOnLoading(DrawableIds.icon_empty_parlor_list)
					.considerExifParams(false)
					.imageScaleType(e.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_8888)
					.displayer(new com.a.a.b.c.d())
					.displayer(new com.a.a.b.c.b(size))
					.handler(new Handler())
					.build();
		}
		return rectServiceOptions;
	}

	public static com.a.a.b.d_2 getSquareSerOptions(Context context, int size) {
		if (squareServiceOptions == null) {
			squareServiceOptions = new f_2().resetViewBeforeLoading(true)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.showImageForEmptyUri(DrawableIds.icon_empty_ser_list)
					.showImageOnFail(DrawableIds.icon_empty_ser_list)
					.showImageOnLoading(DrawableIds.icon_empty_ser_list)
					.considerExifParams(false)
					.imageScaleType(e.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_8888)
					.displayer(new com.a.a.b.c.d())
					.displayer(new com.a.a.b.c.b(size))
					.handler(new Handler())
					.build();
		}
		return squareServiceOptions;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * Finishes activities in registration order. The first exception ends the loop, so later
	 * activities keep running, and it is only printed.
	 */
	public void exit() {
		try {
			for (Activity activity : (ArrayList<Activity>) activityList) {
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
	 */
	public static void hideSoftInput(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
				.getApplicationWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so static helpers can reach a context during the rest of startup.
		this.appContext = this;
		// 屏幕大小
		density = this.getResources().getDisplayMetrics().density;
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

		// 百度地图
		SDKInitializer.initialize(getApplicationContext());
		// ImageLoader配置
		initImageLoader(getApplicationContext());
		defaultOptions = new f_2().showImageOnFail(DrawableIds.icon_empty)
				.showImageOnLoading(DrawableIds.icon_empty)
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(false)
				.imageScaleType(e.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ALPHA_8)
				.displayer(new com.a.a.b.c.d())
				.handler(new Handler())
				.build();

		// Waits 1000 ms before each load and keeps results on disk only. The displayer gets 40 dp
		// converted to pixels.
		delayedOptions = new f_2()
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(1000).cacheInMemory(false)
				.cacheOnDisk(true)
				.considerExifParams(false)
				.imageScaleType(e.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new com.a.a.b.c.b(DensityUtil.dip2px(40)))
				.handler(new Handler())
				.build();
		// Neither memory nor disk caching is enabled, so every display loads the image from its
		// source again.
		cameraOptions = new f_2().resetViewBeforeLoading(true)
				.cacheInMemory(false)
				.cacheOnDisk(false).showImageOnFail(DrawableIds.camera)
				.showImageOnLoading(DrawableIds.icon_empty)
				.considerExifParams(false)
				.imageScaleType(e.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_4444)
				.displayer(new com.a.a.b.c.d())
				.handler(new Handler())
				.build();
		// Message 1 reaches StartupHandler about 2000 ms after startup. The crash handler is
		// installed only after this, so failures earlier in onCreate go to the previous default
		// handler.
		handler.sendEmptyMessageDelayed(1, 2000L);
		// 注册管理	
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// System.gc() is only a request, and the runtime may ignore it.
		System.gc();
	}

	/**
	 * With no registered activity, the exception is dropped and the process keeps running.
	 * Otherwise every activity is finished and the process is killed. Failures during teardown are
	 * ignored.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		ArrayList mylist = getActivitys();
		if (mylist == null)
			return;
		try {
			if (mylist.size() > 0) {
				exit();
				// killProcess normally ends the process here, so System.exit(1) only runs if it
				// returns.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);
			}
		} catch (Exception e) {

		}

	}

	public static void initImageLoader(Context context) {
		File cacheDir = h
				.getCacheDirectory(context);
		// Memory cache is 10 * 1024 * 1024 = 10,485,760 bytes, alongside a 13 percent setting.
		// Disk cache is 1024^3 = 1,073,741,824 bytes with at most 100 files. Three worker threads
		// run at NORM_PRIORITY - 1 = 4.
		j config = new l(
				context)
				.memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(480, 800, null)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(com.a.a.b.a.h.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new com.a.a.a.b.a.b(10 * 1024 * 1024))
				.memoryCacheSize(10 * 1024 * 1024).memoryCacheSizePercentage(13)
				.diskCache(new com.a.a.a.a.a.b(cacheDir))
				.diskCacheSize(1024 * 1024 * 1024)
				.diskCacheFileCount(100)
				.diskCacheFileNameGenerator(new com.a.a.a.a.b.b())
				.imageDownloader(new com.a.a.b.d.a_2(context))
				.imageDecoder(new com.a.a.b.b.a_2(false))
				.defaultDisplayImageOptions(d_2.createSimple())
				.writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		g_2.getInstance().init(config);
	}

	/**
	 * Alternative setup using createDefault; onCreate calls initImageLoader instead.
	 */
	public static void initImageLoader1(Context context) {
		j config = j
				.createDefault(context);
		// Initialize ImageLoader with configuration.
		g_2.getInstance().init(config);
	}

}
