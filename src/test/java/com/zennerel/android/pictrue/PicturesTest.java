/*
 * Puts files into device folders through DevicePictures.put, given as folder and name pairs, then
 * drives the multi-picture list, the single-picture avatar list and the source dialog. Each test
 * reads the result code and intent its screen leaves behind. picList holds one entry more than
 * there are pictures: two pictures give 3, and six pictures plus a .txt file give 7, so the
 * non-image file is not listed.
 */
package com.zennerel.android.pictrue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.ListView;

import com.zennerel.Backend;
import com.zennerel.DevicePictures;
import com.zennerel.Screens;
import com.zennerel.android.upload.SelectPicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PicturesTest {

	/** Taps picture index (from 1) of the grid of the picture list. */
	private static void tapPicture(PicListActivity screen, int index) {
		// Tapped pictures count from 1 because grid position 0 holds the extra entry. Header rows
		// each take a full row of columns; with one header row and 3 columns, picture 2 is at
		// position 5.
		int position = screen.gridView.getHeaderViewCount() * screen.gridView.getNumColumns() + index;
		// No item view is passed, and the position doubles as the id.
		screen.gridView.performItemClick(null, position, position);
	}

	@Test
	public void upToFivePicturesAreChosenFromAllOrOneFolder() throws Exception {
		List<String> paths = DevicePictures.put("Camera", "a.jpg", "Camera", "b.png", "Camera", "c.jpeg", "Camera", "d.JPG",
				"Screenshots", "e.png", "Screenshots", "f.png", "Screenshots", "g.txt");
		PicListActivity screen = Screens.start(PicListActivity.class);
		Backend.waitFor(() -> screen.picList.size() == 7);
		// Six taps exceed the limit of five, so the sixth is refused with a toast and the count
		// stays at 5/5; tapping picture 2 again unselects it.
		for (int i = 1; i <= 6; i++)
			tapPicture(screen, i);
		assertEquals("最多选择5张图片", ShadowToast.getTextOfLatestToast());
		assertEquals("完成(5/5)", screen.countText.getText().toString());
		tapPicture(screen, 2);
		assertEquals("完成(4/5)", screen.countText.getText().toString());

		Screens.tap(screen, "全部图片");
		// The folder popup lists 3 entries, the all-pictures entry plus the two folders. Position
		// 2 is Screenshots, with its two pictures plus the extra entry, 3 in all; g.txt is not
		// among them.
		ListView folders = (ListView) screen.popupWindow.getContentView();
		assertEquals(3, folders.getCount());
		folders.performItemClick(null, 2, 2);
		assertEquals(3, screen.picList.size());
		assertEquals("Screenshots", screen.titleBar.rightText.getText().toString());

		// The finish button's label carries the live count. The returned "imgs" keep four of the
		// first five paths, leaving out the one unselected and the refused sixth.
		Screens.tap(screen, "完成(4/5)");
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(Arrays.asList(paths.get(4), paths.get(3), paths.get(2), paths.get(0)),
				shadowOf(screen).getResultIntent().getStringArrayListExtra("imgs"));
	}

	@Test
	public void theAvatarPickerReturnsTheOnePictureTapped() throws Exception {
		List<String> paths = DevicePictures.put("Camera", "a.jpg", "Camera", "b.png");
		RadioPicListActivity screen = Screens.start(RadioPicListActivity.class);
		Backend.waitFor(() -> screen.picList.size() == 3);
		// The avatar picker returns on the first tap, with no finish step; position 2 is the
		// second picture.
		screen.gridView.performItemClick(null, 2, 2);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(paths.get(1), shadowOf(screen).getResultIntent().getStringExtra("picPath"));
	}

	@Test
	public void theSourceDialogReturnsAPickedPhotoOrDeleteOrNothing() throws Exception {
		List<String> paths = DevicePictures.put("Camera", "a.jpg", "Camera", "b.png", "Camera", "c.txt");
		SelectPicActivity dialog = Screens.start(SelectPicActivity.class);
		Screens.tap(dialog, "从相册选择");
		Intent pick = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// uri numbers files from 1, so uri(3) is c.txt, which the dialog refuses with a toast;
		// uri(2) below maps to paths.get(1).
		shadowOf(dialog).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(DevicePictures.uri(3)));
		assertEquals("选择图片文件不正确", ShadowToast.getTextOfLatestToast());

		dialog = Screens.start(SelectPicActivity.class);
		Screens.tap(dialog, "从相册选择");
		pick = shadowOf(dialog).getNextStartedActivity();
		shadowOf(dialog).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(DevicePictures.uri(2)));
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		assertEquals(paths.get(1), shadowOf(dialog).getResultIntent().getStringExtra("photo_path"));
		dialog = Screens.start(SelectPicActivity.class);
		Screens.tap(dialog, "从相册选择");
		pick = shadowOf(dialog).getNextStartedActivity();
		// A documents-provider URI whose id is "image:1" resolves to the first picture put.
		Uri document = DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:1");
		shadowOf(dialog).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(document));
		assertEquals(paths.get(0), shadowOf(dialog).getResultIntent().getStringExtra("photo_path"));

		dialog = Screens.start(SelectPicActivity.class);
		Screens.tap(dialog, "删除照片");
		// Delete answers with result code 1, which is neither RESULT_OK (-1) nor RESULT_CANCELED
		// (0).
		assertEquals(1, shadowOf(dialog).getResultCode());
		dialog = Screens.start(SelectPicActivity.class);
		Screens.tap(dialog, "取消");
		assertEquals(true, dialog.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
	}

	@Test
	public void aPhotoTakenWhileTheDialogWasRecreatedIsReturned() throws Exception {
		DevicePictures.put("Camera", "a.jpg");
		// The dialog is recreated between starting the camera and the camera's reply, and the
		// reply carries no data, so the photo path must come from the dialog's own state after
		// recreation.
		ActivityController<SelectPicActivity> controller = Robolectric.buildActivity(SelectPicActivity.class).setup();
		Screens.tap(controller.get(), "拍照");
		Intent capture = shadowOf(controller.get()).getNextStartedActivity();
		SelectPicActivity dialog = controller.recreate().get();
		shadowOf(dialog).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals("/sdcard/DCIM/Camera/2.jpg", shadowOf(dialog).getResultIntent().getStringExtra("photo_path"));
	}
}
