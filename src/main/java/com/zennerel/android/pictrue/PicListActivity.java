/*
 * Image picker screen built entirely in code: onCreate sets up the action bar title, a vertical
 * root layout, a three-column grid backed by picList and a bottom strip backed by pathList with a
 * "done" counter, then starts ImageLoadTask on a worker thread. picList and pathList are shared by
 * reference with both adapters and are mutated in doPhoto. Taking a photo first inserts an empty
 * MediaStore record whose Uri is kept in photoUri and saved across recreation; onActivityResult
 * either turns it into a selected path or deletes it on cancel. The folder popup is built on first
 * use and toggled by showPop.
 */
package com.zennerel.android.pictrue;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zennerel.android.R;
import com.zennerel.android.common.util.PhoneUtils;
import com.zennerel.android.common.util.UriUtils;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.HeaderGridView;
import com.zennerel.library.view.HorizontalListView;
import com.zennerel.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicListActivity extends Activity {
	/**
	 * Static, so it is shared by every instance; onCreate resets it to 0 and each accepted photo
	 * adds 1.
	 */
	public static int picCount = 0;
	protected ActionBar actionBar;
	protected TitleBarView titleBar;
	protected HeaderGridView gridView;
	protected PicGridAdapter picGridAdapter;
	protected HorizontalListView bottomList;
	protected SelectedPicAdapter selectedAdapter;

	protected LinearLayout rootLayout;
	protected Intent launchIntent;
	protected Context appContext;

	protected List picList;// ArrayList<Map<String, String>>数据源
	protected List pathList;// ArrayList<String>选中的图片路径
	protected List folderList;// ArrayList<Map<String, Object>>数据源
	/**
	 * Created on the first showPop call and reused by later calls.
	 */
	PopupWindow popupWindow;
	FolderAdapter folderAdapter;
	Map folderMap;

	TextView countText;

	@SuppressLint("NewApi")
	private void customBarView() {
		actionBar = getActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		titleBar = new TitleBarView(appContext);
		titleBar.setBackgroundResource(R.drawable.white_line_6);
		titleBar.initView(R.drawable.arrow_left, "",
				Color.parseColor("#F04877"),
				DensityUtil.px2sp(36), "",
				Color.parseColor("#F04877"),
				DensityUtil.px2sp(30));

		titleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		titleBar.initText("图片上传", "全部图片");

		// The right title text shows a down arrow; showPop swaps it for an up arrow when the
		// folder popup opens.
		titleBar.rightText.setCompoundDrawablesWithIntrinsicBounds(null, null,
				getResources().getDrawable(R.drawable.arrow_down), null);
		((LinearLayout.LayoutParams) titleBar.rightText.getLayoutParams()).rightMargin = 0;

		// Both title listeners receive this activity so they can call back into it.
		titleBar.leftText.setOnClickListener(new TitleLeftClickListener(this));
		titleBar.setOnRightClickListener(new TitleRightClickListener(this));

		actionBar.setCustomView(titleBar);
	}

	/**
	 * 选择图片回调至本类
	 * 
	 * @param requestCode
	 * @param data
	 */
	private void doPhoto(int requestCode, Intent data) {
		String path = null;
		// Release strings starting "4.4" or "5." (e.g. "4.4.2", "5.1") resolve the path through
		// UriUtils; any other release, e.g. "6.0", queries the MediaStore DATA column instead.
		if (PhoneUtils.getPhoneRelease() != null
				&& (PhoneUtils.getPhoneRelease().startsWith("4.4") || PhoneUtils
						.getPhoneRelease().startsWith("5."))) {// 4.4及5.x获取图片路径
			// The path comes from photoUri set in takePhoto; requestCode and data are not read.
			path = UriUtils.uri2filePath(photoUri, this);
		} else {// 其他版本获取图片路径
			String[] proj = { MediaStore.Images.Media.DATA };
			@SuppressWarnings("deprecation")
			Cursor cursor = managedQuery(photoUri, proj, null, null, null);
			if (cursor != null) {
				int columnIndex = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				path = cursor.getString(columnIndex);
				cursor.close();
			}
		}

		// Only these six exact suffixes are accepted; e.g. "img.Jpg" or a null path goes to the
		// error branch.
		if (path != null
				&& (path.endsWith(".png") || path.endsWith(".PNG")
						|| path.endsWith(".jpg") || path.endsWith(".JPG")
						|| path.endsWith(".JPEG") || path.endsWith(".jpeg"))) {
			Map map = new HashMap();
			map.put("picPath", path);
			map.put("isChecked", true);
			// The new path goes to the front of pathList, pushing the "" placeholder back; its
			// grid row goes to index 1, behind the placeholder row at index 0.
			pathList.add(0, path);
			picList.add(1, map);
			picGridAdapter.notifyDataSetChanged();
			picCount++;
			// The counter leaves out the "" placeholder: ["a.jpg", ""] shows (1/5), while
			// ["a.jpg", "b.jpg"] shows (2/5).
			if (pathList.contains("")) {
				countText.setText("完成(" + (pathList.size() - 1) + "/5)");
			} else {
				countText.setText("完成(" + (pathList.size()) + "/5)");
			}
			selectedAdapter.notifyDataSetChanged();
		} else {
			// A missing or non-image path shows a toast and closes the whole activity.
			Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	private Uri photoUri;
	ProgressDialog progressDialog;
	@SuppressLint("HandlerLeak")
	Handler handler = new HandlerCallback(this);

	private void getImages() {// 处理数据相关代码
		// Without mounted external storage no load starts and no progress dialog appears.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// 判断SD卡
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is kept in a field; this method does not close it, and ImageLoadTask gets
		// this activity and runs on a new thread so the UI thread stays free.
		progressDialog = ProgressDialog.show(this, null, "正在加载...");
		new Thread(new ImageLoadTask(this)).start();
	}

	final void takePhoto() {
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				ContentValues values = new ContentValues();
				// An empty image record is inserted up front so the camera has a Uri to write to;
				// on cancel, onActivityResult deletes it.
				photoUri = this.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				// 指定图片输出地址
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				// Request code 2 is the value the cancel branch checks before deleting the record.
				startActivityForResult(intent, 2);// 采用ForResult打开
			} else {
				Toast.makeText(this, "没有sd卡", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Any failure here, such as no app handling ACTION_IMAGE_CAPTURE, ends in a toast
			// instead of a crash.
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
		}
	}

	public void initBottomView() {
		LinearLayout bottomLayout = new LinearLayout(appContext);
		bottomLayout.setGravity(Gravity.CENTER_VERTICAL);
		bottomLayout.setBackgroundResource(R.drawable.top_line_e1e1e1);
		// The strip has a fixed 60dp height; the grid above uses weight 1 and takes the remaining
		// height.
		LinearLayout.LayoutParams bottomLayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(60));
		rootLayout.addView(bottomLayout, bottomLayParam);

		bottomList = new HorizontalListView(appContext, null);

		// Width 0 with weight 1 lets the list fill whatever width the 90dp counter button leaves.
		LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(0,
				DensityUtil.dip2px(45), 1);
		imgParam.setMargins(DensityUtil.dip2px(7), 0, 0, 0);
		bottomLayout.addView(bottomList, imgParam);
		// The adapter gets the same pathList instance that doPhoto mutates before it calls
		// notifyDataSetChanged.
		selectedAdapter = new SelectedPicAdapter(appContext, pathList);
		bottomList.setAdapter(selectedAdapter);

		countText = new TextView(appContext);
		countText.setGravity(Gravity.CENTER);
		countText.setText("完成(0/5)");
		countText.setTextColor(Color.WHITE);
		countText.setBackgroundResource(R.drawable.bt_r40);
		countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		LinearLayout.LayoutParams tParam = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(90), DensityUtil.dip2px(36));
		tParam.setMargins(0, 0, DensityUtil.dip2px(7), 0);
		bottomLayout.addView(countText, tParam);

		countText.setOnClickListener(new DoneClickListener(this));
	}

	public void initGridView() {
		gridView = new HeaderGridView(appContext);
		gridView.setNumColumns(3);
		gridView.addHeaderView(new View(appContext));
		gridView.setPadding(DensityUtil.dip2px(7), 0, DensityUtil.dip2px(7), 0);
		gridView.setVerticalSpacing(DensityUtil.dip2px(7));
		gridView.setBackgroundColor(Color.BLACK);
		gridView.setHorizontalSpacing(DensityUtil.dip2px(7));
		gridView.setBackgroundColor(Color.WHITE);

		LinearLayout.LayoutParams gvParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				0, 1);
		// The grid adapter receives picList and pathList by reference, so changes made in doPhoto
		// appear after a refresh.
		picGridAdapter = new PicGridAdapter(appContext, picList,pathList);
		picGridAdapter.setColums(3);
		gridView.setAdapter(picGridAdapter);
		rootLayout.addView(gridView, gvParam);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		picGridAdapter
				.setOnChangeLintener(new GridChangeListener(this));
	}

	/**
	 * Must run before initGridView and initBottomView, which both add to rootLayout; that addView
	 * order puts the grid above the bottom strip.
	 */
	public void initGroupView() {// 功能性组件的初始化与实例化

		rootLayout = new LinearLayout(appContext);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams rootParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(rootLayout, rootParam);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode; requestCode only matters in the cancel branch.
		switch (resultCode) {
		case RESULT_OK:
			doPhoto(requestCode, data);
			break;
		case RESULT_CANCELED:// 取消拍照时删除预先插入的空记录
			if (requestCode == 2 && photoUri != null)
				getContentResolver().delete(photoUri, null, null);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this.getApplicationContext();
		customBarView();

		launchIntent = getIntent();
		// Restoring photoUri lets a camera result that arrives after recreation still find its
		// record.
		if (savedInstanceState != null)
			photoUri = savedInstanceState.getParcelable("photoUri");
		picCount = 0;
		// On a new instance picList is still null, so the lists are seeded: pathList with "" and
		// picList with an empty map at index 0.
		if (picList == null) {
			pathList = new ArrayList();
			pathList.add("");
			picList = new ArrayList();
			Map map = new HashMap();
			picList.add(map);
		}

		initGroupView();
		initGridView();
		initBottomView();
		getImages();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 拍照结果从 photoUri 读取，重建后仍需保留
		outState.putParcelable("photoUri", photoUri);
	}

	@Override
	protected void onDestroy() {
		appContext = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes the activity, then falls through to default, so super still handles the
		// key.
		case KeyEvent.KEYCODE_BACK:
			finish();
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void showPop() {
		// The first call builds and shows the popup; later calls only toggle it.
		if (popupWindow == null) {
			ListView popView = new ListView(appContext);
			popView.setDivider(new ColorDrawable(0xE1E1E1E1));
			popView.setDividerHeight(1);
			folderList = folderList != null ? folderList : new ArrayList();
			folderAdapter = new FolderAdapter(appContext, folderList);
			popView.setAdapter(folderAdapter);
			LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// With five or more folders the popup height is capped at 280dp, otherwise it wraps
			// its content; the height is fixed when the popup is created.
			int height = folderList.size() >= 5 ? DensityUtil
					.dip2px(280) : ViewGroup.LayoutParams.WRAP_CONTENT;
			popView.setLayoutParams(lParam);
			popView.setOnItemClickListener(new FolderItemClickListener(this));
			popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
					height);
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);
			// A non-null background lets an outside touch or the back key dismiss the focusable
			// popup.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAsDropDown(titleBar);
			titleBar.rightText.setCompoundDrawablesWithIntrinsicBounds(null,
					null, getResources().getDrawable(R.drawable.arrow_up),
					null);
			popupWindow.setOnDismissListener(new PopupDismissListener(this));
		} else {
			// A tap while the popup is showing dismisses it; otherwise the arrow flips up and the
			// popup reopens below the title bar.
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				titleBar.rightText.setCompoundDrawablesWithIntrinsicBounds(
						null, null, getResources().getDrawable(
								R.drawable.arrow_up), null);
				popupWindow.showAsDropDown(titleBar);
			}
		}
	}
}
