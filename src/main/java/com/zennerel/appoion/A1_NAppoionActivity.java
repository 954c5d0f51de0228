/*
 * Appointment-booking screen that gathers a contact name and phone, a service, a beauty parlor, a
 * beautician and a time, then posts them as a reservation. The current choices live in one
 * AppSettings object, appointment. onCreate builds the rows and fills them from it; each row
 * launches a picker with startActivityForResult, and onActivityResult writes the result back into
 * both the row text and appointment. onRestart also merges choices other screens left in the
 * static MddApplication.appSettings. The pickers must be used in order: service, then parlor, then
 * beautician, then time. initParams checks the assembled state before submitOder sends it.
 */
package com.zennerel.appoion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennerel.android.R;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.model.AppSettings;
import com.zennerel.library.view.CusTomToast;
import com.zennerel.widget.DividerView;
import com.zennerel.widget.IconTextView;
import com.zennerel.widget.StyledTextView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class A1_NAppoionActivity extends BaseActivity2 implements android.view.View.OnClickListener {

    /**
     * Sent as the "stype" parameter by initParams.
     */
    int stylistType = 1;

    /**
     * Request codes of the pickers and of the login, also the case labels in onActivityResult.
     */
    private final int timeRequestCode = 1;

    private final int beauticianRequestCode = 2;

    private final int serviceRequestCode = 3;

    private final int addressRequestCode = 4;

    final int submitRequestCode = 5;

    /**
     * Epoch milliseconds of the last time returned by the beautician or time picker; 0 when the
     * extra was absent.
     */
    private long selectedTime;

    private SharedPreferences accountPrefs;

    private RelativeLayout beautyItem;

    private EditText nameInput;

    private EditText phoneInput;



    /**
     * Machine format of the chosen time, stored in appointment and sent as "reserve_time".
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat plainDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    StyledTextView serviceItem;

    StyledTextView beauticianItem;

    StyledTextView timeItem;


    StyledTextView submitButton;

    /**
     * Display format for the time row. The time part follows the only space, which onClick relies
     * on when it splits the text.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat localizedDateFormat = new SimpleDateFormat("yyyy年MM月dd HH:mm");

    /**
     * Parameters kept for a resubmit after login (see the submitRequestCode case); only read in
     * this class.
     */
    Map submitParams;

    /**
     * The single source of truth for the booking; ids at or below 0 and a null time mean "not
     * chosen yet".
     */
    AppSettings appointment;

    private Intent intent;

    /**
     * Slot index returned by the beautician picker, passed back to the time picker so it can
     * preselect that slot.
     */
    private int selectedIndex;

    private String beauticianImageUrl = null;

    /**
     * Rating of the chosen beautician, passed on to the time picker; it starts at 5 until a
     * beautician is picked.
     */
    private int beauticianScore = 5;


    android.widget.PopupWindow popupWindow;

    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque).
     */
    public void backgroundAlpha(float f) {

        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.alpha = f;
        this.getWindow().setAttributes(attributes);
    }

    /**
     * Toggles the service-way popup under the title bar. It is built on the first call and reused
     * after, so its listeners are attached only once.
     */
    public void checkServiceWay() {
        if (popupWindow == null) {

            // true makes the popup focusable.
            popupWindow = new android.widget.PopupWindow(this.initCheck(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setFocusable(true);

            popupWindow.setOnDismissListener(new PopupDismissListener(this));
            // A non-null background is needed so that, on older platform versions, touches outside
            // the popup and the back key dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(titleBar);
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(titleBar);
        }
    }

    /**
     * Builds the four choice rows in display order: service, parlor, beautician and time, with
     * 1-pixel dividers between them. The ids 1000 to 1003 are the case labels in onClick, so
     * changing one means changing both.
     */
    public void initAppoContent(Context context) {
        android.widget.LinearLayout.LayoutParams layoutParams;

        if (contentLayout == null) {
            this.initLinkInfoView(context);
        }
        // One-pixel-high divider params, shared by every divider added below.
        layoutParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);


        serviceItem = this.initTextItem("请选择美容项目", 10, this.getResources().getDrawable(R.drawable.appo_pro), null, this.getResources().getDrawable(R.drawable.arrow_right), null);


        serviceItem.setId(1000);
        serviceItem.setOnClickListener(this);
        contentLayout.addView(serviceItem);
        DividerView dividerView = new DividerView(context);

        contentLayout.addView(dividerView, layoutParams);
        // The parlor row holds two text views: child 1 for the name and child 2 for the address.
        // initView and onActivityResult write to them by index.
        beautyItem = this.initDTextItem();


        beautyItem.setId(1003);
        beautyItem.setOnClickListener(this);
        android.widget.LinearLayout.LayoutParams beautyParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, com.zennerel.library.util.DensityUtil.dip2px(68.0f));
        beautyParams.setMargins(0, com.zennerel.library.util.DensityUtil.dip2px(10.0f), 0, 0);
        contentLayout.addView(beautyItem, beautyParams);
         dividerView = new DividerView(context);

        contentLayout.addView(dividerView, layoutParams);
        beauticianItem = this.initTextItem("请选择美容师", 0, this.getResources().getDrawable(R.drawable.appo_btc), null, this.getResources().getDrawable(R.drawable.arrow_right), null);


        beauticianItem.setId(1001);
        beauticianItem.setOnClickListener(this);
        contentLayout.addView(beauticianItem);
        dividerView = new DividerView(context);

        contentLayout.addView(dividerView, layoutParams);
        timeItem = this.initTextItem("请选择服务时间", 0, this.getResources().getDrawable(R.drawable.appo_time), null, this.getResources().getDrawable(R.drawable.arrow_right), null);


        timeItem.setId(1002);
        timeItem.setOnClickListener(this);
        contentLayout.addView(timeItem);
    }

    /**
     * Adds the full-width submit button at the end of contentLayout. It must run after the rows
     * are added so that it appears below them.
     */
    public void initBt(final Context context) {
        android.widget.LinearLayout.LayoutParams layoutParams;
        submitButton = new StyledTextView(context);
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setText("预约");
        submitButton.setBackgroundResource(R.drawable.bt_r30);
        submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.zennerel.library.util.DensityUtil.px2sp(28.0f));
        submitButton.setTextColor(Color.WHITE);
        layoutParams = new android.widget.LinearLayout.LayoutParams(com.zennerel.library.util.DensityUtil.dip2px(300.0f), com.zennerel.library.util.DensityUtil.dip2px(40.0f));
        layoutParams.setMargins(0, com.zennerel.library.util.DensityUtil.dip2px(27.0f), 0, com.zennerel.library.util.DensityUtil.dip2px(27.0f));
        contentLayout.addView(submitButton, layoutParams);
        submitButton.setOnClickListener(new SubmitClickListener(this, context));
    }

    @SuppressLint("NewApi")
    public View initCheck() {
        // The popup root fills the popup. It is a white strip of two equal choices, with a
        // translucent dark overlay under it taking the rest of the height.
        android.widget.LinearLayout checkLayout = new LinearLayout(activity);
        checkLayout.setOrientation(LinearLayout.VERTICAL);
        checkLayout.setBackgroundColor(Color.parseColor("#00000000"));

        checkLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        android.widget.LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setPadding(com.zennerel.library.util.DensityUtil.dip2px1(55.0f), com.zennerel.library.util.DensityUtil.dip2px(15.0f), com.zennerel.library.util.DensityUtil.dip2px1(55.0f), 0);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        IconTextView homeText = new IconTextView(activity);
        homeText.setImageLayoutParams(new android.widget.LinearLayout.LayoutParams(com.zennerel.library.util.DensityUtil.dip2px1(80.0f), com.zennerel.library.util.DensityUtil.dip2px1(80.0f)));
        homeText.setTextAndImagePadding(activity, 0, com.zennerel.library.util.DensityUtil.dip2px(15.0f), 0, com.zennerel.library.util.DensityUtil.dip2px(15.0f));
        homeText.setTextView(Color.parseColor("#999999"), com.zennerel.library.util.DensityUtil.px2sp(24.0f), "预约上门");
        homeText.setImageView(R.drawable.order_home);
        // Width 0 with weight 1 gives each choice half of the strip.
        linearLayout.addView(homeText, new android.widget.LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

        IconTextView shopText = new IconTextView(activity);
        shopText.setImageLayoutParams(new android.widget.LinearLayout.LayoutParams(com.zennerel.library.util.DensityUtil.dip2px1(80.0f), com.zennerel.library.util.DensityUtil.dip2px1(80.0f)));

        shopText.setTextAndImagePadding(activity, 0, com.zennerel.library.util.DensityUtil.dip2px(15.0f), 0, com.zennerel.library.util.DensityUtil.dip2px(15.0f));
        shopText.setTextView(Color.parseColor("#999999"), com.zennerel.library.util.DensityUtil.px2sp(24.0f), "预约到店");
        shopText.setImageView(R.drawable.order_shop);
        linearLayout.addView(shopText, new android.widget.LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

        View view = new View(activity);
        view.setBackgroundColor(Color.parseColor("#66000000"));
        // Height 0 with weight 1 lets the overlay take up all the space left below the strip.
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        checkLayout.addView(linearLayout);
        checkLayout.addView(view, layoutParams);
        view.setOnClickListener(new OverlayClickListener(this));
        homeText.setOnClickListener(new HomeOrderClickListener(this));
        shopText.setOnClickListener(new ShopOrderClickListener(this));
        return checkLayout;
    }

    /**
     * Adds the name and phone inputs, prefilled from the "accInfo" preferences. accountPrefs must
     * therefore be set before this runs, which onCreate does.
     */
    public void initLinkInfoView(Context context) {
        if (contentLayout == null) {
            initLayout(context);
        }

        nameInput = this.initEditItem("请输入联系名称", 10, this.getResources().getDrawable(R.drawable.appo_name), null, null, null);


        nameInput.setText(this.accountPrefs.getString("userName", ""));
        // Typing is limited to 6 characters.
        nameInput.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(6)});
        contentLayout.addView(nameInput);
        android.view.View itemView = new DividerView(context);
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        contentLayout.addView(itemView, layoutParams);

        phoneInput = this.initEditItem("请输入手机号码", 0, this.getResources().getDrawable(R.drawable.appo_phone), null, null, null);


        phoneInput.setText(this.accountPrefs.getString("phone", ""));
        // Typing is limited to 11 characters, the length initParams requires.
        phoneInput.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(11)});
        contentLayout.addView(phoneInput);
    }

    /**
     * Checks the form and, if it is complete, returns the request parameters. Otherwise it returns
     * null after a toast naming the first missing item. The checks run in order: name length 1 to
     * 7, phone of exactly 11 characters, parlor id, service id, beautician id, and time. A null
     * appointment returns null with no toast.
     */
    public Map initParams() {

        if (appointment == null) {
            return null;
        } else if (nameInput.getText().toString().length() < 1 || nameInput.getText().toString().length() > 7) {
            CusTomToast.showToast(activity, "请输入联系1~7字长的姓名", 1000);
            return null;
        } else if (phoneInput.getText().toString().length() != 11) {
            CusTomToast.showToast(activity, "请输入正确联系电话", 1000);
            return null;
        } else if (appointment.getBeautyId() <= 0) {
            CusTomToast.showToast(activity, "请选择服务美容院", 1000);
            return null;
        } else if (appointment.getServiceId() <= 0) {
            CusTomToast.showToast(activity, "请选择服务项目", 1000);
            return null;
        } else if (appointment.getBeauticianId() <= 0) {
            CusTomToast.showToast(activity, "请选择服务美容师", 1000);
            return null;
        } else if (appointment.getAppoData() == null) {
            // This branch falls through to the final return null below.
            CusTomToast.showToast(activity, "请选择预约时间", 1000);
        } else {
            Map params = new HashMap();
            params.put("uid", AppConfig.getUserId(activity));
            params.put("nickname", nameInput.getText().toString());
            params.put("mobile", phoneInput.getText().toString());
            params.put("stype", stylistType);
            params.put("bp_id", appointment.getBeautyId());
            params.put("beautician_id", appointment.getBeauticianId());
            params.put("service_id", appointment.getServiceId());
            params.put("reserve_time", appointment.getAppoData());
            params.put("address", appointment.getAddr());
            params.put("appcode", AppConfig.appCode);
            return params;
        }
        return null;
    }

    /**
     * Copies appointment into the rows, or shows a prompt where nothing is chosen. If appointment
     * is null it creates an empty one and leaves the rows as built. Name and phone are overwritten
     * only when appointment carries them, so the stored preferences stay otherwise.
     */
    public void initView() {
        if (appointment != null) {
            if (appointment.getBeautyId() > 0) {
                ((TextView) beautyItem.getChildAt(1)).setText(appointment.getBeautyName());
                ((TextView) beautyItem.getChildAt(2)).setText(appointment.getAddr());
            } else {
                ((TextView) beautyItem.getChildAt(2)).setText("请选择美容院");
            }

            if (appointment.getBeauticianId() > 0) {
                beauticianItem.setText(appointment.getBtcName());
            } else {
                beauticianItem.setText("请选择美容师");
            }
            if (appointment.getServiceId() > 0) {
                serviceItem.setText(appointment.getServiceName());
                // Once a service comes in with the booking, its row stops responding, so it can't
                // be changed on this screen.
                serviceItem.setOnClickListener(null);
            } else {
                serviceItem.setText("请选择服务项目");
            }

            if (appointment.getUserName() != null) {
                nameInput.setText(appointment.getUserName());
            }
            if (appointment.getPhone() != null) {
                phoneInput.setText(appointment.getPhone());
            }

            if (appointment.getAppoData() == null) {
                timeItem.setText("请选择服务时间");
            }
        } else {
            appointment = new AppSettings();
        }
    }

    /**
     * Handles only results that are RESULT_OK with a non-null intent. Everything else goes
     * straight to the superclass.
     */
    @Override
    @SuppressLint("SimpleDateFormat")
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            switch (resultCode) {
                case RESULT_OK:
                    switch (requestCode) {
                        case timeRequestCode:
                            selectedTime = intent.getExtras().getLong("time", 0L);
                            java.util.Date timeDate = new java.util.Date(selectedTime);
                            timeItem.setText(localizedDateFormat.format(timeDate));
                            appointment.setAppoData(plainDateFormat.format(timeDate));
                            break;
                        case beauticianRequestCode:
                            // String concatenation turns a missing extra into the text "null"
                            // instead of throwing.
                            beauticianImageUrl="" + intent.getExtras().get("btcImageurl");
                            // The score and "btcId" extras must hold integer text; a missing one
                            // becomes "null" and parseInt throws NumberFormatException.
                            beauticianScore=Integer.parseInt("" + intent.getExtras().get("btcScores"));
                            // The beautician picker also returns a time, so both the beautician
                            // row and the time row are filled from this one result.
                            selectedTime = intent.getExtras().getLong("time", 0L);
                            java.util.Date btcDate = new java.util.Date(selectedTime);
                            beauticianItem.setText("" + intent.getExtras().get("btc"));
                            timeItem.setText(localizedDateFormat.format(btcDate));
                            selectedIndex = intent.getExtras().getInt("index", 0);
                            appointment.setAppoData(plainDateFormat.format(btcDate));
                            appointment.setBtcName("" + intent.getExtras().get("btc"));
                            appointment.setBeauticianId(Integer.parseInt("" + intent.getExtras().get("btcId")));
                            break;
                        case serviceRequestCode:
                            serviceItem.setText(intent.getExtras().get("serviceName").toString());
                            appointment.setServiceId(intent.getExtras().getInt("proId"));
                            break;
                        case addressRequestCode:
                            if (appointment == null) {
                                appointment = new AppSettings();
                            }
                            // Reacts only when a different parlor is chosen. Choosing the same id
                            // leaves everything as it is.
                            if (intent.getExtras().getInt("bpId") != appointment.getBeautyId()) {
                                ((TextView) beautyItem.getChildAt(1)).setText("" + intent.getExtras().get("name"));
                                ((TextView) beautyItem.getChildAt(2)).setText("" + intent.getExtras().get("addr"));
                                appointment.setAddr("" + intent.getExtras().get("addr"));
                                appointment.setBeautyId(intent.getExtras().getInt("bpId"));
                                appointment.setBeautyName("" + intent.getExtras().get("name"));
                                // A new parlor voids the chosen beautician, so the id goes back to
                                // -1 and the name to null, and the rows show prompts again.
                                appointment.setBeauticianId(-1);
                                appointment.setBtcName(null);
                                beauticianItem.setText("请选择美容师");
                                timeItem.setText("服务时间");
                            }
                            break;
                        case submitRequestCode:
                            // Resubmits the stored parameters with a fresh user id; with none
                            // stored (the screen was rebuilt meanwhile) it re-enables the button.
                            if (submitParams != null) {
                                submitParams.put("uid", AppConfig.getUserId(activity));
                                submitOder(submitParams);
                            } else {
                                submitButton.setEnabled(true);
                            }
                            break;
                        default:
                            break;
                    }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the row ids set in initAppoContent. Each picker past the service one
        // refuses to open, with a toast, until the step before it has been chosen.
        switch (v.getId()) {
            case 1000: {

                if (appointment == null) {
                    appointment = new AppSettings();
                }
                Intent intent = new Intent(activity, A2_AppoiGridProActivity.class);
                intent.putExtra("serviceId", appointment.getServiceId());
                startActivityForResult(intent, serviceRequestCode);

                break;
            }

            case 1001:
                if (appointment == null) {
                    appointment = new AppSettings();
                }
                if (appointment.getBeautyId() < 1) {
                    CusTomToast.showToast(activity, "请先选择美容院", 1000);
                } else {
                    Intent intent = new Intent(activity, A2_AppoiCosActivity.class);
                    // Sends the whole appointment, which only works because it goes into the
                    // intent as a serializable extra.
                    intent.putExtra("appoi", appointment);
                    startActivityForResult(intent, beauticianRequestCode);
                }

                break;

            case 1002:
                if (appointment == null) {
                    appointment = new AppSettings();
                }
                if (appointment.getBeauticianId() < 1) {
                    CusTomToast.showToast(activity, "请先选择美容师", 1000);
                } else {


                    Intent intent = new Intent(activity, A2_AppoionTimeBy30Activty.class);


                    try {

                        // With display text such as "... 14:30", token 1 is "14:30". The prompt
                        // text has no space, so index 1 throws, and then neither "checked_time"
                        // nor "index" is sent.
                        intent.putExtra("checked_time", timeItem.getText().toString().split(" ")[1]);
                        intent.putExtra("index", selectedIndex);

                    } catch (Exception e) {
                        // the time text holds no chosen time yet
                    }

                    intent.putExtra("btcScores", beauticianScore);
                    intent.putExtra("btcImageurl", beauticianImageUrl);
                    intent.putExtra("bp_id", appointment.getBeautyId());
                    intent.putExtra("btcName", appointment.getBtcName());
                    intent.putExtra("beautician_id", appointment.getBeauticianId());
                    startActivityForResult(intent, timeRequestCode);
                }
                break;
            case 1003:
                if (appointment == null)
                    appointment = new AppSettings();
                if (appointment.getServiceId() < 1)
                    CusTomToast.showToast(activity, "请先选择服务项目", 1000);
                else {
                    Intent intent = new Intent(activity, A2_AppoionAddrActivity.class);
                    // Passes the current parlor id, which is 0 or below when none has been chosen
                    // yet.
                    intent.putExtra("id", appointment.getBeautyId());
                    startActivityForResult(intent, addressRequestCode);
                }
                break;
            default:
                break;
        }


    }

    /**
     * The order matters here. The "appo" extra, which may be null, is read first, and the
     * preferences are loaded before initLinkInfoView reads them. The rows are built before the
     * button, and initView runs last so every view it writes to already exists.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MddApplication.getInstance().addActivity(this);
        intent = getIntent();
        if (intent != null) {
            appointment = (AppSettings) intent.getSerializableExtra("appo");
        }
        // Holds the saved userName and phone used to prefill the contact inputs.
        this.accountPrefs = getSharedPreferences("accInfo", Context.MODE_PRIVATE);
        titleBar.setOnRightClickListener(new RightClickListener(this));
        contentLayout.setFocusable(true);
        contentLayout.setFocusableInTouchMode(true);
        this.initLinkInfoView(activity);
        this.initAppoContent(activity);
        this.initBt(activity);
        this.initView();

    }

    @Override
    protected void onPause() {


        super.onPause();
    }

    @Override
    protected void onRestart() {

        // Merges the choices other screens left in the static MddApplication.appSettings into
        // appointment. Each group is copied only when its id is above 0, while upackageId is
        // copied in every case. The shared object is then set to null so the same choices are not
        // merged again on the next restart.
        super.onRestart();
        intent = getIntent();

        if (appointment == null) {
            appointment = new AppSettings();
        }
        // appointment can't be null here after the lines above, so in practice only the shared
        // object is checked.
        if (appointment != null && MddApplication.appSettings != null) {
            if (MddApplication.appSettings.getBeautyId() > 0) {
                appointment.setBeautyId(MddApplication.appSettings.getBeautyId());
                appointment.setBeautyName(MddApplication.appSettings.getBeautyName());
                appointment.setAddr(MddApplication.appSettings.getAddr());
            }

            if (MddApplication.appSettings.getBeauticianId() > 0) {
                // Switching to a different beautician clears the chosen time, since a time slot
                // belongs to one beautician.
                if (MddApplication.appSettings.getBeauticianId() != appointment.getBeauticianId()) {
                    appointment.setAppoData(null);
                }
                appointment.setBeauticianId(MddApplication.appSettings.getBeauticianId());
                appointment.setBtcName(MddApplication.appSettings.getBtcName());
            }

            if (MddApplication.appSettings.getServiceId() > 0) {
                appointment.setServiceId(MddApplication.appSettings.getServiceId());
                appointment.setServiceName(MddApplication.appSettings.getServiceName());
            }
            appointment.setUpackageId(MddApplication.appSettings.getUpackageId());
            this.initView();
        }

        MddApplication.appSettings = null;
    }

    @Override
    protected void onResume() {


        super.onResume();
    }

    /**
     * Posts params to the reservation endpoint. The outcome is handled in SubmitSuccessListener or
     * SubmitErrorListener, each given this activity.
     */
    public void submitOder(Map params) {

        new com.zennerel.library.util.HttpClient().request(activity, com.zennerel.library.util.HttpClient.POST, "https://api.booking.example/index.php" + "/v1.1.7/Reserve/opost", params, new SubmitSuccessListener(this), new SubmitErrorListener(this));
    }

}
