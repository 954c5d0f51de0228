/*
 * Walks an order comment from picking pictures to submitting it and viewing it on the detail
 * screen. Two pictures are placed on the device, a signed-in user gets an order, and the comment
 * screen is started for that order's id. The picture picker and the big-picture viewer are
 * followed from the comment screen, and their results are returned to it by hand. After
 * submitting, the test checks the stored comment, the single upload's bytes against the kept
 * picture's file, and the order's isComment flag. It then opens the detail screen for the same
 * order.
 */
package com.zennerel.order.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennerel.Backend;
import com.zennerel.DevicePictures;
import com.zennerel.Screens;
import com.zennerel.android.R;
import com.zennerel.android.pictrue.PicListActivity;
import com.zennerel.android.pictrue.ShowBigPicActivity;
import com.zennerel.library.view.FullGridView;
import com.zennerel.library.view.HeaderGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

/**
 * Runs on a 360 by 1200 dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CommentTest extends Backend {
	@Test
	public void aCommentWithItsPicturesIsStoredAndShownOnTheOrder() throws Exception {
		// Two pictures in the "Camera" folder: a.jpg and b.png.
		DevicePictures.put("Camera", "a.jpg", "Camera", "b.png");
		Map<String, Object> user = Screens.signIn(server, 0);
		Map<String, Object> order = Screens.addOrder(server, user, "4", 0, -24);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), O2_OrderCommentActivity.class);
		intent.putExtra("orderId", (Integer) order.get("id"));
		O2_OrderCommentActivity comment = Screens.start(O2_OrderCommentActivity.class, intent);

		FullGridView grid = Screens.view(comment.getWindow().getDecorView(), FullGridView.class);
		// Item 0 of the comment screen's grid opens the picture picker.
		grid.performItemClick(null, 0, 0);
		PicListActivity pictures = Screens.follow(comment, PicListActivity.class);
		HeaderGridView pictureGrid = Screens.view(pictures.getWindow().getDecorView(), HeaderGridView.class);
		// Once loaded, the picker's grid holds 6 items; positions 4 and 5 are then tapped, which
		// the button counts as 2 of 5.
		Backend.waitFor(() -> pictureGrid.getAdapter().getCount() == 6);
		for (int i = 1; i <= 2; i++)
			pictureGrid.performItemClick(null, 3 + i, 3 + i);
		Screens.tap(pictures, "完成(2/5)");
		// The picker's result is handed back by hand; the comment screen's list then holds 3
		// entries.
		Screens.returnResult(comment, pictures);
		assertEquals(3, comment.pictureList.size());

		grid.performItemClick(null, 1, 1);
		ShowBigPicActivity big = Screens.follow(comment, ShowBigPicActivity.class);
		ImageView picture = (ImageView) ((ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0);
		// Waits until the placeholder icon_empty has been replaced by the loaded picture.
		Backend.waitFor(() -> Screens.icon(picture) != R.drawable.icon_empty);
		// in colour, not as an alpha mask
		assertEquals(Bitmap.Config.ARGB_8888, ((BitmapDrawable) picture.getDrawable()).getBitmap().getConfig());
		Screens.tap(big, "删除");
		// Deleting in the viewer and returning its result drops one entry; the entry left at index
		// 1 is a file path used below.
		Screens.returnResult(comment, big);
		assertEquals(2, comment.pictureList.size());
		String kept = (String) comment.pictureList.get(1);

		Screens.tap(comment, "提交评论");
		// Submitting checks the satisfaction choice before the text.
		assertEquals("请选择满意度", ShadowToast.getTextOfLatestToast());
		comment.statusGroup.check(2004);
		comment.commentEdit.setText("好");
		Screens.tap(comment, "提交评论");
		// "好" is one character, below the three that the screen requires.
		assertEquals("评论不少于3个字哦", ShadowToast.getTextOfLatestToast());
		comment.commentEdit.setText("服务很专业，非常满意");
		Screens.tap(comment, "提交评论");
		Backend.waitFor(() -> comment.isFinishing());
		// The screen finishes with RESULT_OK and the action "comment" in its result intent.
		assertEquals("comment", shadowOf(comment).getResultIntent().getStringExtra("action"));
		assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
		List<Map<String, Object>> comments = server.store.table("comments");
		Map<String, Object> stored = comments.get(comments.size() - 1);
		assertEquals("服务很专业，非常满意", stored.get("content"));
		// The last stored comment holds the text and an avgScore of 5.
		assertEquals(5, stored.get("avgScore"));
		// The kept picture was uploaded byte for byte, and it is the only upload.
		assertArrayEquals(Files.readAllBytes(Paths.get(kept)), (byte[]) server.store.table("uploads").get(0).get("data"));
		assertEquals(1, server.store.table("uploads").size());
		assertEquals("1", order.get("isComment"));

		Intent shown = new Intent(RuntimeEnvironment.getApplication(), O3_OrderCommentDtlActivity.class);
		shown.putExtra("orderId", (Integer) order.get("id"));
		O3_OrderCommentDtlActivity detail = Screens.start(O3_OrderCommentDtlActivity.class, shown);
		Backend.waitFor(() -> Screens.find(detail, "服务很专业，非常满意") != null);
		// The detail screen shows the user's phone number masked as "139****678".
		assertNotNull(Screens.find(detail, "139****678"));
	}
}
