/*
 * Builds its label row and a hidden card in the constructor, then fills the card from an OrderInfo
 * map. initData fills it for a single service and initPackData for a package; both end in show,
 * which loads the picture, sets the texts and makes the card visible. setType changes only the
 * label text, and isChecked can hide or show the card again afterwards.
 */
package com.zennerel.appoion.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.model.OrderInfo;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.widget.StyledTextView;

import java.util.List;
import java.util.Map;

/**
 * The chosen service or package of a booking: a label row (serviceLabel, also the title view;
 * type 1 reads "预约套餐", type 2 "预约项目") above a card with picture, name, price and the
 * services of a package. The card shows once data is set.
 */
public class AppoiService extends LinearLayout {
	/**
	 * Public and also returned by getTitleView, so callers can restyle it; a compound drawable
	 * added later sits 10dp from the text.
	 */
	public StyledTextView serviceLabel;
	private final LinearLayout card;
	private final ImageView imageView;
	private final TextView nameView;
	private final TextView priceView;
	private final TextView detailView;

	public AppoiService(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		serviceLabel = new StyledTextView(context);
		serviceLabel.setGravity(Gravity.CENTER_VERTICAL);
		serviceLabel.setTextColor(Color.parseColor("#333333"));
		serviceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		serviceLabel.setCompoundDrawablePadding(DensityUtil.dip2px(10));
		serviceLabel.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		addView(serviceLabel, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48)));
		card = new LinearLayout(context);
		// Stays hidden until show or isChecked(true) makes it visible.
		card.setVisibility(View.GONE);
		card.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(8), DensityUtil.dip2px(12), DensityUtil.dip2px(10));
		imageView = new ImageView(context);
		// The card keeps LinearLayout's default horizontal orientation: the picture sits on the
		// left and the texts take the remaining width through weight 1.
		card.addView(imageView, new LayoutParams(DensityUtil.dip2px(50), DensityUtil.dip2px(50)));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setPadding(DensityUtil.dip2px(10), 0, 0, 0);
		nameView = text(texts, "#333333", 26);
		priceView = text(texts, "#F04877", 24);
		detailView = text(texts, "#999999", 22);
		card.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Starts as a single service, so the label reads 预约项目 until setType(1) is called.
		setType(2);
	}

	/**
	 * Adds a new text view to parent with the colour and a size given in pixels through px2sp, and
	 * returns it so the caller keeps a reference.
	 */
	private TextView text(LinearLayout parent, String color, int size) {
		TextView view = new TextView(getContext());
		view.setTextColor(Color.parseColor(color));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(size));
		parent.addView(view);
		return view;
	}

	public StyledTextView getTitleView() {
		return serviceLabel;
	}

	/** 1: a package; 2: a single service. */
	public void setType(int type) {
		// Any value other than 1, not only 2, gives the single-service label.
		serviceLabel.setText(type == 1 ? "预约套餐" : "预约项目");
	}

	/** A service map (serviceName, price, imageUrl, serviceTime), or one whose list holds it. */
	public void initData(OrderInfo info) {
		Map map = info.getMap();
		List list = (List) map.get("list");
		// A map with no serviceName but a non-empty list takes its first service for the picture,
		// name and minutes, while the price still comes from the outer map; e.g. {price 98, list
		// [{serviceName Facial, serviceTime 60}]} shows Facial, ￥98 and 60分钟.
		Map service = map.get("serviceName") == null && list != null && !list.isEmpty() ? (Map) list.get(0) : map;
		show(service.get("imageUrl"), service.get("serviceName"), map.get("price"),
				service.get("serviceTime") + "分钟");
	}

	/** A package map: packageName, price, imageUrl and its services in list. */
	public void initPackData(OrderInfo info) {
		Map map = info.getMap();
		StringBuilder services = new StringBuilder();
		List list = (List) map.get("list");
		// A null list leaves the detail empty. Services are joined by line breaks; e.g. two give
		// "A    30分钟\nB    45分钟".
		for (int i = 0; list != null && i < list.size(); i++) {
			Map service = (Map) list.get(i);
			services.append(i > 0 ? "\n" : "").append(service.get("serviceName")).append("    ")
					.append(service.get("serviceTime")).append("分钟");
		}
		show(map.get("imageUrl"), map.get("packageName"), map.get("price"), services.toString());
	}

	private void show(Object imageUrl, Object name, Object price, String detail) {
		ImageLoader.getInstance().displayImage(imageUrl + "", imageView,
				MddApplication.getSquareSerOptions(getContext(), 0));
		nameView.setText(name + "");
		// A missing price reads "￥null".
		priceView.setText("￥" + price);
		detailView.setText(detail);
		card.setVisibility(View.VISIBLE);
	}

	public void hidePackPrice() {
		// The price stays hidden for later show calls too, because show never makes it visible
		// again.
		priceView.setVisibility(View.GONE);
	}

	/** Shows or hides the card of the chosen service. */
	public void isChecked(boolean checked) {
		// Can show the card before any data is set, which leaves its texts empty.
		card.setVisibility(checked ? View.VISIBLE : View.GONE);
	}
}
