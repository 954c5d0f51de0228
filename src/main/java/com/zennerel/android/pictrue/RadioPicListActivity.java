/*
 * Shows a picture-picking screen with a custom title bar and a three-column grid, and can take a
 * photo with the system camera and return its file path to the caller. onCreate sets up the title
 * bar and grid, then, if external storage is mounted, shows a progress dialog and starts a
 * background task built with this activity. For a photo, takePhoto makes an empty MediaStore row,
 * and the camera writes into it. onActivityResult then sends request code 2 to getPhotoUrl, which
 * turns imageUri into a path. That path goes back in the launching intent's "picPath" extra.
 * imageUri survives recreation through the saved-state bundle.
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zennerel.android.R;
import com.zennerel.android.common.util.PhoneUtils;
import com.zennerel.android.common.util.UriUtils;
import com.zennerel.widget.TitleBarView;
import com.zennerel.library.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioPicListActivity extends Activity{
	protected Context context;
	protected ActionBar actionBar;
	protected TitleBarView titleBar;
	protected GridView gridView;
	protected PicGridAdapter2  adapter;
	protected List picList;
	protected Intent intent;
	String picPath;
	private Uri imageUri;
	ProgressDialog progressDialog;
	/**
	 * Built with this activity when the instance is created, before onCreate has run.
	 */
	Handler handler = new ImageLoadHandler(this);
	@SuppressLint("NewApi") private void customBarView(){
		 actionBar = getActionBar();		
		 actionBar.setDisplayShowCustomEnabled(true);
		 actionBar.setDisplayShowHomeEnabled(false);
		 actionBar.setDisplayShowTitleEnabled(false);
		 // context must already be set by onCreate, since the title bar view is built with it.
		 titleBar = new TitleBarView(context);		 		 
		 titleBar.setBackgroundResource(R.drawable.white_line_6);
		 titleBar.initView(R.drawable.arrow_left,"", Color.parseColor("#F04877"),DensityUtil.px2sp(36),"",Color.parseColor("#F04877"),DensityUtil.px2sp(30));
		 titleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		 titleBar.initText("头像上传", "");
		 titleBar.leftText.setCompoundDrawablePadding(DensityUtil.dip2px(3));			 
		 titleBar.leftText.setOnClickListener(new RadioBackClickListener(this));
		actionBar.setCustomView(titleBar);
	}

	
	/**
	 * Both the dialog and the thread task are only started when the storage state equals
	 * MEDIA_MOUNTED; otherwise only a toast appears.
	 */
	private void getImages() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			progressDialog = ProgressDialog.show(this, null, "正在加载...");

			new Thread(new ImageLoadTask2(this)).start();
		} else {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Any exception, such as a failed insert or no activity able to handle the capture intent,
	 * ends in the "cannot open camera" toast instead of a crash.
	 */
	final void takePhoto() {
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Intent getImageByCamera = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// 利用系统自带的相机应用:拍照
				ContentValues values = new ContentValues();

				// Inserting empty values creates a placeholder image row whose Uri the camera
				// fills. It is kept in a field because the result is read from this Uri, not from
				// the returned intent.
				imageUri = getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(getImageByCamera, 2);
			} else {
				Toast.makeText(this, "没有sd卡", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnIntent) {
		// Only RESULT_OK for request code 2, the camera request from takePhoto, triggers the path
		// lookup; a cancelled camera's empty row is deleted.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 2:
				getPhotoUrl();
				break;
			default:
				break;
			}
			break;
		case RESULT_CANCELED:
			if (requestCode == 2 && imageUri != null)
				getContentResolver().delete(imageUri, null, null);
			break;
		}
		// The superclass is called after handling every result code, including ones not matched
		// above.
		super.onActivityResult(requestCode, resultCode, imageReturnIntent);
	}

	public void getPhotoUrl() {
		// If the release string is null or starts with neither "4.4" nor "5.", the path is read
		// from the DATA column instead of through UriUtils.
		if ((PhoneUtils.getPhoneRelease()!=null)&&(PhoneUtils.getPhoneRelease().startsWith("4.4")||PhoneUtils.getPhoneRelease().startsWith("5."))) {
			picPath = UriUtils.uri2filePath(imageUri, this);
		} else {
			String[] proj = { MediaColumns.DATA };
			Cursor cursor = managedQuery(imageUri, proj, null, null, null);
			if (cursor != null) {
				int column_index = cursor
						.getColumnIndexOrThrow(MediaColumns.DATA);
				cursor.moveToFirst();
				// 最后根据索引值获取图片路径
				picPath = cursor.getString(column_index);
				cursor.close();
			}
		}
		// Only these six exact suffixes pass. For example, "a.JPG" is accepted, but "a.Jpg" is
		// rejected. Both branches finish the activity.
		if (picPath != null
				&& (picPath.endsWith(".png") || picPath.endsWith(".PNG")
						|| picPath.endsWith(".jpg") || picPath.endsWith(".JPG")
						|| picPath.endsWith(".JPEG") || picPath
						.endsWith(".jpeg"))) {
			// The extra is added to the intent that started this activity, and that same intent is
			// returned as the result.
			intent.putExtra("picPath", picPath);
			this.setResult(RESULT_OK, intent);
			this.finish();
		} else {
			Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;				
		customBarView();
		intent=getIntent();
		// Restores the placeholder Uri so that a camera result arriving after recreation can still
		// be resolved.
		if (savedInstanceState != null)
			imageUri = savedInstanceState.getParcelable("imageUri");
		// picList is only assigned here, so a new instance always starts the grid with one empty
		// map as its first item.
		if (picList==null){
			picList=new ArrayList();
			Map map=new HashMap();
			picList.add(map);
		}
		initGridView();
		// The grid and adapter already exist when loading starts, because initGridView runs first.
		getImages();
	}
	
	public void initGridView(){
		gridView=new GridView(context);		
		gridView.setNumColumns(3);		
		gridView.setVerticalSpacing(DensityUtil.dip2px1(5));
		gridView.setBackgroundColor(Color.BLACK);
		gridView.setHorizontalSpacing(DensityUtil.dip2px1(10));
		// This white background replaces the black one set above.
		gridView.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		adapter=new PicGridAdapter2(context, picList);
		// Keeps the adapter's column count equal to the grid's three columns.
		adapter.setColums(3);
		gridView.setAdapter(adapter);
		this.setContentView(gridView,layoutParams);
		gridView.setOnItemClickListener(new PicItemClickListener(this));
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera result is read from imageUri, so it outlives a recreation.
		outState.putParcelable("imageUri", imageUri);
	}

	@Override
	protected void onDestroy() {
		context = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without calling setResult, so the caller receives RESULT_CANCELED.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		return super.onKeyDown(keyCode, event);
	}
}
