/*
 * Shows a photo dialog with four choices: take a picture with the camera (request 1), pick one
 * with the system content picker (request 2), ask for deletion, or close. Both image paths end in
 * doPhoto, which turns a content URI into a file path and returns it as the "photo_path" extra
 * with RESULT_OK. photoUri is state shared across calls: takePhoto sets it before the camera
 * starts, and onSaveInstanceState and onCreate carry it across a recreation. doPhoto, or the
 * cancel branch of onActivityResult, reads it afterwards.
 */
package com.zennerel.android.upload;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zennerel.android.R;
import com.zennerel.android.common.util.UriUtils;

public class SelectPicActivity extends Activity implements View.OnClickListener{
	private Button takePhotoButton;
	private Button pickPhotoButton;
	private Button deletePhotoButton;
	private Button cancelButton;
	private Uri photoUri;
	private String photoPath;
	/**
	 * Holds the launching intent itself, so results set here go back carrying the caller's own
	 * extras along with any photo_path.
	 */
	private Intent resultIntent;
	private LinearLayout dialogLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_pic_layout);
		initView();
		if(savedInstanceState!=null){
			// Restores the camera target saved in onSaveInstanceState; it stays null on a fresh
			// start.
			photoUri = savedInstanceState.getParcelable("photoUri");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera result (request 1) is read from photoUri, so it outlives a recreation.
		outState.putParcelable("photoUri", photoUri);
	}
   
	/**初始化部件**/
	private void initView(){
		dialogLayout = (LinearLayout)findViewById(R.id.dialog_layout);
		dialogLayout.setOnClickListener(this);
		takePhotoButton = (Button)findViewById(R.id.btn_take_photo);
		takePhotoButton.setOnClickListener(this);
		pickPhotoButton = (Button)findViewById(R.id.btn_pick_photo);
		pickPhotoButton.setOnClickListener(this);
		
		deletePhotoButton = (Button)findViewById(R.id.btn_delect_photo);
		deletePhotoButton.setOnClickListener(this);
		
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		resultIntent = getIntent();
	}

	/**从相机获取图片**/
	private void takePhoto(){
		try{
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				//指定图片文件要保存的位置和文件名
				ContentValues values = new ContentValues();   
				// Inserting an empty row yields a content URI for the camera to write into; a
				// cancelled capture later deletes this row again.
				photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);  
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(intent,1);
			}else{
				Toast.makeText(this, "没有sd卡", Toast.LENGTH_LONG).show();
			}
		}catch(Exception e){
			// Reached on any exception from the insert or from the launch, for example when no
			// activity handles ACTION_IMAGE_CAPTURE.
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
		}
	}

	/**从相册获取图片**/
	private void pickPhoto(){
		Intent intent = new Intent();
		intent.setType("image/*");//设置文件类型
		intent.setAction(Intent.ACTION_GET_CONTENT);//调用系统的文件管理器
		startActivityForResult(intent,2);
	}
	
	/**删除图片**/
	private void delect(){
		// Result code 1 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the caller can tell
		// a delete request apart; no path is added.
		setResult(1, resultIntent);
		finish();
	}
	
	
	/**处理拍照和选取图片**/
	private void doPhoto(int requestCode, Intent data){
		// For the camera (request 1), data is not read at all; the path comes from the photoUri
		// set in takePhoto.
		if(requestCode==2){
			if(data==null){
				Toast.makeText(SelectPicActivity.this, "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}else{
				photoUri = data.getData();
				if(photoUri == null){
					Toast.makeText(SelectPicActivity.this, "选择图片文件出错", Toast.LENGTH_LONG).show();
					return;
				} 
			}		 
		}
		
		// From 4.4 on, where the picker may hand back a document URI, the URI goes through
		// UriUtils. Older releases read the DATA column directly.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			photoPath = UriUtils.uri2filePath(photoUri, SelectPicActivity.this);
		}else{
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(photoUri, proj, null, null, null);
			if(cursor!=null){
				int column_index = cursor.getColumnIndexOrThrow(proj[0]);
				// If the query has no row, getString throws, and onActivityResult's catch shows an
				// error toast while this screen stays open.
				cursor.moveToFirst(); 
				photoPath = cursor.getString(column_index);
				cursor.close();
			}
		}
		
		// Only these six exact spellings pass: "IMG_1.jpg" is returned, but "a.Jpg" or "b.webp"
		// gets the toast. The screen then closes without a result, which the caller sees as
		// RESULT_CANCELED.
		if(photoPath!=null && (photoPath.endsWith(".png") || photoPath.endsWith(".PNG") 
				|| photoPath.endsWith(".jpg")|| photoPath.endsWith(".JPG")
				|| photoPath.endsWith(".JPEG") || photoPath.endsWith(".jpeg"))){
	    	resultIntent.putExtra("photo_path", photoPath);
	    	setResult(RESULT_OK, resultIntent);
	    	finish();	
		}else{
			Toast.makeText(SelectPicActivity.this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
			finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera or picker leaves this screen open, so the user can choose again; the
		// empty row a cancelled camera leaves behind is deleted.
		switch(resultCode){
			case RESULT_OK:
				try{
					if(resultCode==RESULT_OK){
						doPhoto(requestCode,data);
					}
				}catch(Exception e){
					Toast.makeText(SelectPicActivity.this, "选择图片文件出错", Toast.LENGTH_LONG).show();
				}
				break;		
			case RESULT_CANCELED:
				if(requestCode==1 && photoUri!=null){
					getContentResolver().delete(photoUri, null, null);
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// Tapping the backdrop closes without a result, and so does the cancel button or any
			// other unlisted view, through the default branch.
			case R.id.dialog_layout:
				finish();
				break;
			case R.id.btn_take_photo:
				takePhoto();
				break;
			case R.id.btn_pick_photo:
				pickPhoto();
				break;
			case R.id.btn_delect_photo:
				delect();
				break;
			default:
				finish();
				break;
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no view consumed, such as one outside the dialog's buttons, closes the
		// screen.
		finish();
		return super.onTouchEvent(event);
	}

}
