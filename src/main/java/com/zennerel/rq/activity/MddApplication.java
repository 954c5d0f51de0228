/*
 * Sets up process-wide state when the app starts: onCreate initializes the Baidu map SDK and the
 * Universal Image Loader singleton, builds fixed image presets, then posts a delayed message to
 * its own handler. Screens get image presets through static fields or through lazy getters that
 * build each preset on first use and cache it in a static field. A static list collects activities
 * so that exit() can finish them together. As the uncaught exception handler, it may finish the
 * newest registered activity and then ends the process.
 */
package com.zennerel.rq.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.baidu.mapapi.SDKInitializer;
import com.zennerel.android.R;
import com.zennerel.common.SharedState;
import com.zennerel.home.HomeActivity;
import com.zennerel.library.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Application应用程序全局变量类
 */
public class MddApplication extends Application implements
		Thread.UncaughtExceptionHandler {
	
	/**
	 * The path joins "/data", the data directory and "/mdd/", so a data directory of /data gives
	 * "/data/data/mdd/".
	 */
	public static final String appDataPath = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/mdd/";
	/**
	 * defaultOptions, cameraOptions and delayedAvatarOptions are assigned only in onCreate, so
	 * they stay null until the application has been created.
	 */
	public static DisplayImageOptions defaultOptions;
	public static DisplayImageOptions rectSerOptions;
	public static DisplayImageOptions squareSerOptions;
	public static DisplayImageOptions parOptions;
	public static DisplayImageOptions btcOptions;

	public static DisplayImageOptions cameraOptions;
	
	public static DisplayImageOptions delayedAvatarOptions;
	
	public static SharedState sharedState;
	/**
	 * onCreate assigns the system-created application here; getInstance constructs a plain object
	 * only when it is called before that.
	 */
	private static MddApplication instance;
	/**
	 * Each holds the size its cached options were last built for and starts at 0; a first call
	 * still builds because the options field is null.
	 */
	private static int cachedBtcSize = 0;
	private static int cachedParSize = 0;
	public static DisplayImageOptions sizedParOptions;
	/**
	 * getActivitys returns this live list rather than a copy, so callers share and can change the
	 * same entries that addActivity appends.
	 */
	private static ArrayList activities = new ArrayList();
	public static boolean enabled = false;

	public static ArrayList getActivitys() {
		return activities;
	}

	/**
	 * The second displayer call replaces SimpleBitmapDisplayer, so images are drawn rounded with
	 * size as the corner radius in pixels; ARGB_4444 uses 2 bytes per pixel instead of 4. new
	 * Handler() binds to the calling thread's Looper, so call this from a thread that has one.
	 */
	public static DisplayImageOptions getBtcOptions(Context context, int size) {
		if(btcOptions == null || size != cachedBtcSize){
			btcOptions = null;
			btcOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
				.cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.icon_local_avatar) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.icon_local_avatar) // 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnLoading(R.drawable.icon_local_avatar).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_4444).displayer(new SimpleBitmapDisplayer())
				.displayer(new RoundedBitmapDisplayer(size)).handler(new Handler()).build();
		}
		return btcOptions;
	}

	/**
	 * Falls back to new MddApplication() only if onCreate has not yet stored the system instance.
	 */
	public static MddApplication getInstance() {
		if (instance == null) {

			instance = new MddApplication();
		}
		return instance;
	}
	/**
	 * Built once and cached; it uses the same placeholder as the sized variant but keeps the plain
	 * SimpleBitmapDisplayer, so corners are not rounded.
	 */
	public static DisplayImageOptions getParOptions(Context context) {
		if(parOptions == null){
			parOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true)
					.cacheOnDisk(true).showImageForEmptyUri(R.drawable.icon_empty_parlor_list) // 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.icon_empty_parlor_list)
					.showImageOnLoading(R.drawable.icon_empty_parlor_list).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new SimpleBitmapDisplayer())
					.handler(new Handler()).build();
		}
		return parOptions;
	}
	/**
	 * A rebuild replaces the field, but options already returned to callers keep their own
	 * displayer and size.
	 */
	public static DisplayImageOptions getParOptions(Context context, int size) {
		if(sizedParOptions == null || size != cachedParSize){
			sizedParOptions = null;
			sizedParOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true)
				.cacheOnDisk(true).showImageForEmptyUri(R.drawable.icon_empty_parlor_list) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.icon_empty_parlor_list)
				.showImageOnLoading(R.drawable.icon_empty_parlor_list).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new SimpleBitmapDisplayer())
					.displayer(new RoundedBitmapDisplayer(size)).handler(new Handler()).build();
		}
		return sizedParOptions;
	}
	
	/**
	 * Built once only. The size from the first call stays in the cached options, and later
	 * values are ignored.
	 */
	public static DisplayImageOptions getRectSerOptions(Context context, int size) {
		if(rectSerOptions == null){
			rectSerOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true)
					.cacheOnDisk(true).showImageForEmptyUri(R.drawable.icon_empty_parlor_list) // 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.icon_empty_parlor_list)
					.showImageOnLoading(R.drawable.icon_empty_parlor_list).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new SimpleBitmapDisplayer()).displayer(new RoundedBitmapDisplayer(size))
					.handler(new Handler()).build();
		}
		return rectSerOptions;
	}
	
	/**
	 * Built once only. The size from the first call stays in the cached options, and later
	 * values are ignored.
	 */
	public static DisplayImageOptions getSquareSerOptions(Context context, int size) {
		if(squareSerOptions == null){
			squareSerOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true)
					.cacheOnDisk(true).showImageForEmptyUri(R.drawable.icon_empty_ser_list) // 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.icon_empty_ser_list)
					.showImageOnLoading(R.drawable.icon_empty_ser_list).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new SimpleBitmapDisplayer()).displayer(new RoundedBitmapDisplayer(size))
					.handler(new Handler()).build();
		}
		return squareSerOptions;
	}

	/**
	 * Uses the decor view's window token; with HIDE_NOT_ALWAYS, a keyboard that was opened with
	 * SHOW_FORCED stays visible.
	 */
	public static void hideSoftInput(Activity activity) {

		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
				.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Must run before any ImageLoader display call, and onCreate calls it at startup. Decoded
	 * images kept in memory are capped at 480x800, three threads load in FIFO order at priority
	 * NORM_PRIORITY - 1 = 4, the LRU memory cache holds 10 * 1024 * 1024 = 10,485,760 bytes, and
	 * denyCacheImageMultipleSizesInMemory keeps only one decoded size per URI.
	 */
	public static void initImageLoader(Context context) {
		File cacheDir = StorageUtils.getCacheDirectory(context); // 获取到缓存的目录地址
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.memoryCacheExtraOptions(480, 800) // 即保存的每个缓存文件的最大长宽
				.diskCacheExtraOptions(480, 800, null) // 设置缓存的详细信息
				.threadPoolSize(3) // 线程池内加载的数量
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(10 * 1024 * 1024))
				.memoryCacheSize(10 * 1024 * 1024) // 缓存容量
				.memoryCacheSizePercentage(13)
				.diskCache(new UnlimitedDiskCache(cacheDir)) // 自定义缓存路径
				.diskCacheSize(1024 * 1024 * 1024) // 缓存容量   1 << 30
				.diskCacheFileCount(100) // 可以缓存的文件数量
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context))
				.imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.writeDebugLogs() // 日志信息
				.build(); // Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Initializes the same ImageLoader singleton as initImageLoader, but with library defaults, so
	 * only one of the two should initialize it.
	 */
	public static void initDefaultImageLoader(Context context) {
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Although this is an instance method, it writes to the static list, so every instance shares
	 * the same registrations.
	 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes the activities in the order they were added. The first exception is printed and
	 * stops the loop, and the list is not cleared afterwards.
	 */
	public void exit() {
		try {
			Iterator iterator = activities.iterator();
			do {
				if (!iterator.hasNext())
					break;
				Activity activity = (Activity) iterator.next();
				activity.finish();
			} while (true);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	/**
	 * The order matters: instance is stored first, the map SDK and the image loader are
	 * initialized next, and the presets are built last. Each new Handler() here runs on the main
	 * thread, so it binds to the main Looper.
	 */
	@Override
	public  void onCreate() {
		super.onCreate();
		instance = this;
		SDKInitializer.initialize(getApplicationContext());
		initImageLoader(getApplicationContext());
		defaultOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.icon_empty) // 设置图片加载/解码过程中错误时候显示的图片
			.showImageOnLoading(R.drawable.icon_empty).resetViewBeforeLoading(true).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.ALPHA_8).displayer(new SimpleBitmapDisplayer())
			.handler(new Handler()).build();
		
		// Loading waits 1000 ms and skips the memory cache, and resetViewBeforeLoading(false)
		// leaves the previous image visible meanwhile. The corner radius is 40 dp converted to
		// pixels for the current screen density.
		delayedAvatarOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(false)//不刷新视图
				.delayBeforeLoading(1000)//延时1秒加载
				.cacheInMemory(false).cacheOnDisk(true).considerExifParams(false) // 是否考虑JPEG图像EXIF参数（方向，旋转）
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(getApplicationContext(), 40.0F)))
				.handler(new Handler()).build();
		
		
		// Camera images are cached neither in memory nor on disk, so each display loads them
		// again.
		cameraOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(false)
				.cacheOnDisk(false).showImageOnFail(R.drawable.camera) // 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnLoading(R.drawable.icon_empty).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_4444).displayer(new SimpleBitmapDisplayer())
				.handler(new Handler()).build();
		// Sends message 1 to this application's handler 2000 ms after startup.
		handler.sendEmptyMessageDelayed(1, 2000L);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// System.gc only asks the runtime to collect; it does not free memory on its own.
		System.gc();
	}

	/**
	 * Only the most recently added activity is checked, and it is finished only if it is a
	 * HomeActivity. Any exception during that step is swallowed, and System.exit(0) then ends the
	 * process with status 0 whatever happened.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		ArrayList arraylist = getActivitys();
		if (arraylist != null)
			try {
				if (arraylist.size() > 0)
				{
					Activity activity = (Activity) arraylist
							.get(arraylist.size() - 1);
					if (activity instanceof HomeActivity) {
						activity.finish();
					}

				}
			} catch (Exception exception) {
			}
		System.exit(0);
	}

	/**
	 * This field initializer runs during construction, before onCreate, so the handler already
	 * exists when onCreate posts to it; it receives a reference to this application.
	 */
	private Handler handler = new MddHandler(this);
}
