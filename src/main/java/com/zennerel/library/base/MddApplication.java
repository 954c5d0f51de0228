/*
 * Holds app-wide state for an Android application. On startup it stores the context and screen
 * metrics, initializes the Baidu map SDK and the Universal Image Loader, builds shared display
 * options, schedules a delayed startup message, registers activity lifecycle callbacks and
 * installs itself as the default crash handler. Other code reads the static fields it fills, and
 * those fields keep their initial values until onCreate runs. Static getters build per-purpose
 * DisplayImageOptions lazily and rebuild the size-dependent ones when the requested size differs
 * from the cached size. Registered activities are finished together by exit, which the crash
 * handler also uses before it kills the process.
 */
package com.zennerel.library.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.baidu.mapapi.SDKInitializer;
import com.zennerel.library.DrawableIds;
import com.zennerel.library.model.AppSettings;
import com.zennerel.library.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MddApplication extends Application implements
		Thread.UncaughtExceptionHandler {
	/**
	 * Set to the application in onCreate and null before that.
	 */
	public static Context appContext;

	public static AppSettings appSettings;
	/**
	 * For example, if the data directory is "/data", this evaluates to "/data/data/mdd/".
	 */
	public static final String dataPath = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/mdd/";

	public static String message = "";
	/**
	 * Created along with this application; onCreate posts message 1 to it two seconds after
	 * startup.
	 */
	private Handler handler = new StartupHandler(this);
	/**
	 * defaultOptions, delayedOptions and cameraOptions are built once in onCreate and stay null
	 * before it.
	 */
	public static DisplayImageOptions defaultOptions;

	/**
	 * Activities are added by addActivity and leave the list when they are destroyed
	 * (ActivityListCallbacks); exit only finishes them.
	 */
	private static ArrayList activityList = new ArrayList();

	public static boolean isOnline = false;

	public static boolean isLocked = false;
	public static boolean isVisible = false;

	public static Map extras = new HashMap();
	/**
	 * Display density and screen size in pixels, filled in onCreate and 0 until then.
	 */
	public static float density = 0f;
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static DisplayImageOptions delayedOptions;
	public static DisplayImageOptions cameraOptions;
	public static DisplayImageOptions parlorOptions;
	public static DisplayImageOptions sizedParlorOptions;
	public static DisplayImageOptions rectServiceOptions;
	public static DisplayImageOptions squareServiceOptions;
	public static DisplayImageOptions avatarOptions;
	/**
	 * Sizes that the size-dependent options were last built for. getRectSerOptions and
	 * getSquareSerOptions store their size here, and a requested size that differs from the stored
	 * one triggers a rebuild.
	 */
	private static int cachedAvatarSize = 0;
	private static int cachedParlorSize = 0;
	private static int cachedRectSize = 0;
	private static int cachedSquareSize = 0;
	public static boolean isRunning = false;
	/**
	 * Assigned in onCreate, so getInstance returns the running application once startup has
	 * happened.
	 */
	private static MddApplication instance;

	public static MddApplication getInstance() {
		if (instance == null)
			instance = new MddApplication();
		return instance;
	}

	/**
	 * Returns the live list itself, so callers see the registered activities and can change them.
	 */
	public static ArrayList getActivitys() {
		return activityList;

	}

	/**
	 * Avatar options use the avatar drawable for an empty URI, for failure and while loading. They
	 * decode to 4444 bitmaps, which take 2 bytes per pixel instead of 4 for 8888, and pass size to
	 * RoundedBitmapDisplayer as the corner radius in pixels. The builder keeps only the last
	 * displayer set, so images are drawn rounded.
	 */
	public static DisplayImageOptions getBtcOptions(Context context, int size) {
		if (avatarOptions == null || size != cachedAvatarSize) {
			avatarOptions = null;
			// Each new Handler is bound to the calling thread's Looper, so these getters must be
			// called on a thread that has one, such as the main thread.
			avatarOptions = new DisplayImageOptions.Builder()
					.resetViewBeforeLoading(true)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.showImageForEmptyUri(DrawableIds.icon_local_avatar)
					.showImageOnFail(DrawableIds.icon_local_avatar)
					.showImageOnLoading(DrawableIds.icon_local_avatar)
					.considerExifParams(false)
					.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_4444)
					.displayer(new SimpleBitmapDisplayer())
					.displayer(new RoundedBitmapDisplayer(size))
					.handler(new Handler())
					.build();
		}
		return avatarOptions;
	}

	/**
	 * Unrounded parlor options, built on the first call and reused afterwards.
	 */
	public static DisplayImageOptions getParOptions(Context context) {
		if (parlorOptions == null) {
			parlorOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.showImageForEmptyUri(DrawableIds.icon_empty_parlor_list)
					.showImageOnFail(DrawableIds.icon_empty_parlor_list)
					.showImageOnLoading(DrawableIds.icon_empty_parlor_list)
					.considerExifParams(false)
					.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_8888)
					.displayer(new SimpleBitmapDisplayer())
					.handler(new Handler())
					.build();

		}
		return parlorOptions;
	}

	/**
	 * Uses the same parlor placeholders as the one-argument version, but draws images with size as
	 * the corner radius and keeps them in a separate field.
	 */
	public static DisplayImageOptions getParOptions(Context context, int size) {
		if (sizedParlorOptions == null || size != cachedParlorSize) {
			sizedParlorOptions = null;
			sizedParlorOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.showImageForEmptyUri(DrawableIds.icon_empty_parlor_list)
					.showImageOnFail(DrawableIds.icon_empty_parlor_list)
					.showImageOnLoading(DrawableIds.icon_empty_parlor_list)
					.considerExifParams(false)
					.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_8888)
					.displayer(new SimpleBitmapDisplayer())
					.displayer(new RoundedBitmapDisplayer(size))
					.handler(new Handler())
					.build();
		}
		return sizedParlorOptions;
	}

	/**
	 * Example: calls with 20, then 20, then 30 build, reuse and then rebuild the options, because
	 * cachedRectSize is updated before building.
	 */
	public static DisplayImageOptions getRectSerOptions(Context context, int size) {
		if (rectServiceOptions == null || size != cachedRectSize) {
			cachedRectSize = size;
			rectServiceOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.showImageForEmptyUri(DrawableIds.icon_empty_parlor_list)
					.showImageOnFail(DrawableIds.icon_empty_parlor_list)
					.showImageOnLoading(DrawableIds.icon_empty_parlor_list)
					.considerExifParams(false)
					.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_8888)
					.displayer(new SimpleBitmapDisplayer())
					.displayer(new RoundedBitmapDisplayer(size))
					.handler(new Handler())
					.build();
		}
		return rectServiceOptions;
	}

	/**
	 * Works like getRectSerOptions, but with the service placeholders and its own cached size.
	 */
	public static DisplayImageOptions getSquareSerOptions(Context context, int size) {
		if (squareServiceOptions == null || size != cachedSquareSize) {
			cachedSquareSize = size;
			squareServiceOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.showImageForEmptyUri(DrawableIds.icon_empty_ser_list)
					.showImageOnFail(DrawableIds.icon_empty_ser_list)
					.showImageOnLoading(DrawableIds.icon_empty_ser_list)
					.considerExifParams(false)
					.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_8888)
					.displayer(new SimpleBitmapDisplayer())
					.displayer(new RoundedBitmapDisplayer(size))
					.handler(new Handler())
					.build();
		}
		return squareServiceOptions;
	}

	/**
	 * Activities added here are the ones exit finishes, and their presence makes uncaughtException
	 * kill the process.
	 */
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * An exception thrown by any finish call ends the loop and is only printed, so exit never
	 * throws.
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
	 * Uses the decor view's application window token. HIDE_NOT_ALWAYS leaves the keyboard up if it
	 * was shown with SHOW_FORCED.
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
		// Published statically so that code without a Context can reach the application.
		this.appContext = this;
		instance = this;
		// 屏幕大小
		density = this.getResources().getDisplayMetrics().density;
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Width and height of the default display in pixels at startup; nothing later in this
		// class updates them.
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

		// 百度地图
		SDKInitializer.initialize(getApplicationContext());
		// ImageLoader配置
		initImageLoader(getApplicationContext());
		// ImageLoader is initialized just above, before any options are used with it.
		// defaultOptions shows the empty placeholder while loading and on failure.
		defaultOptions = new DisplayImageOptions.Builder().showImageOnFail(DrawableIds.icon_empty)
				.showImageOnLoading(DrawableIds.icon_empty)
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer())
				.handler(new Handler())
				.build();

		// Waits 1000 ms before each load and skips the memory cache but uses the disk cache.
		// Corners are rounded with a radius of DensityUtil.dip2px(40).
		delayedOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(1000).cacheInMemory(false)
				.cacheOnDisk(true)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(40)))
				.handler(new Handler())
				.build();
		// These options cache neither in memory nor on disk, so each display loads the image
		// again. 4444 bitmaps halve the memory used per pixel.
		cameraOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
				.cacheInMemory(false)
				.cacheOnDisk(false).showImageOnFail(DrawableIds.camera)
				.showImageOnLoading(DrawableIds.icon_empty)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_4444)
				.displayer(new SimpleBitmapDisplayer())
				.handler(new Handler())
				.build();
		// Message what=1 reaches StartupHandler after 2000 ms.
		handler.sendEmptyMessageDelayed(1, 2000L);
		// 注册管理	
		registerActivityLifecycleCallbacks(new ActivityListCallbacks());
		// From here on, uncaught exceptions on threads that have no handler of their own go to
		// uncaughtException below.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// System.gc is only a request, and the VM may ignore it.
		System.gc();
	}

	/**
	 * The exception is logged. With no registered activity the process keeps running; otherwise
	 * every activity is finished and the process is killed. Failures during teardown are
	 * ignored.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		Log.e("MddApplication", "未捕获的异常", throwable);
		ArrayList mylist = getActivitys();
		if (mylist == null)
			return;
		try {
			if (mylist.size() > 0) {
				// exit catches its own exceptions, so the kill below still runs when a finish call
				// throws.
				exit();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Must run before ImageLoader displays anything; onCreate calls it with the application
	 * context.
	 */
	public static void initImageLoader(Context context) {
		File cacheDir = StorageUtils
				.getCacheDirectory(context);
		// Images cached in memory are at most 480x800, and the same limit applies before images
		// are written to disk, with no post-processor (null). Three loader threads run at priority
		// 4 (NORM_PRIORITY 5 minus 1) and take tasks in arrival order. The LRU memory cache holds
		// 10 * 1024 * 1024 = 10,485,760 bytes and keeps only one size per URI in memory. Disk
		// files are named by the URI's hash code.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(480, 800, null)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(10 * 1024 * 1024))
				.memoryCacheSize(10 * 1024 * 1024).memoryCacheSizePercentage(13)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.diskCacheSize(1024 * 1024 * 1024)
				.diskCacheFileCount(100)
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context))
				.imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * ImageLoader keeps the first configuration passed to init and ignores later ones until
	 * destroy is called, so this only takes effect when no configuration has been set yet.
	 */
	public static void initDefaultImageLoader(Context context) {
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(context);
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

}
