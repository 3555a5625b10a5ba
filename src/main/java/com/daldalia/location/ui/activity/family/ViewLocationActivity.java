/*
 * Shows one friend on a map in two modes chosen by a radio group: the last known position, and the
 * track for a chosen day. The friend's username comes from listBean and is sent with every view
 * model request. Results come back only through two LiveData observers. Location replies are
 * cached in address, longitude and latitude and drawn by currentLocation. Point lists are drawn by
 * renderPoints as a gradient polyline with start and end markers. The fields year, month and date
 * hold the selected day and are shared by the date label, the picker and loadPath. The MapView is
 * forwarded the activity's lifecycle calls.
 */
package com.daldalia.location.ui.activity.family;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.daldalia.location.R;
import com.daldalia.location.base.BaseActivity;
import com.daldalia.location.data.entity.LatlngPoint;
import com.daldalia.location.net.res.FriendLastLocationRes;
import com.daldalia.location.net.res.QueryFriendRes;
import com.daldalia.location.ui.customerview.mypicker.DatePickerDialog;
import com.daldalia.location.ui.customerview.mypicker.DateUtil;
import com.daldalia.location.ui.viewmodel.MovingPathViewModel;
import com.daldalia.location.utils.BitmapUtils;
import com.daldalia.location.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ViewLocationActivity extends BaseActivity<MovingPathViewModel> {

  /**
   * Must be set before initView runs, since the title and every request read the friend's username
   * from it.
   */
  QueryFriendRes.PageInfoBean.ListBean listBean;

  /**
   * Null or empty means no location has been fetched yet, so the location tab and icon ask the
   * server instead of redrawing the cached position.
   */
  private String address;
  private double longitude;
  private double latitude;

  @BindView(R.id.bmapView)
  MapView bmapView;
  @BindView(R.id.iv_back)
  AppCompatImageView ivBack;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.radio_group)
  RadioGroup radioGroup;

  /**
   * Taken from mMapView in initView; every overlay and camera move goes through it.
   */
  private BaiduMap mBaiduMap;
  /**
   * Found with findViewById on the same id that is bound to bmapView; the lifecycle forwarding
   * below uses this reference.
   */
  private MapView mMapView = null;

  // 轨迹
  @BindView(R.id.tv_data)
  TextView tvSelectData;
  private Dialog dateDialog;
  /**
   * Selected day, with month counted 1 to 12; it starts as today and is changed only by the date
   * picker.
   */
  private int year;
  private int month;
  private int date;
  /**
   * Kept so renderPoints can remove the previous day's track before drawing another.
   */
  private Polyline mPolyline;
  private Marker startMarker;
  private Marker endMarker;
  @BindView(R.id.ll_select_data)
  LinearLayout llSelectData;
  @BindView(R.id.iv_location)
  AppCompatImageView ivLocation;
  private CustomDialog customDialog;

  @Override
  protected int layoutId() {
    return R.layout.activity_family_location;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initViewModel() {

    // Parses the string coordinates of the last known location, caches them with the address and
    // draws them; on failure the server message is shown as a toast.
    viewModel.findFriendLocationLiveData.observe(this, response -> {

      if (response.isSuccess()) {
        FriendLastLocationRes.LocationRecordBean locationRecord = response.getData().getLocationRecord();
        String lat = locationRecord.getLat();
        String lon = locationRecord.getLon();
        address = locationRecord.getAddress();
        longitude = Double.valueOf(lon);
        latitude = Double.valueOf(lat);

        currentLocation();
      } else {
        ToastUtils.showToast(response.getMessage());
      }

    });

    // Runs each time the view model publishes the points for the requested day.
    viewModel.points.observe(this, points -> {

      // renderPoints first removes the previous day's path; an empty day then shows a dialog.
      renderPoints(points);
      if (points.size() == 0) {
        showNoLocationDailog();
      }

    });

  }

  /**
   * Moves the camera to the cached coordinates at zoom 18 and replaces all overlays with one
   * avatar marker.
   */
  private void currentLocation() {
    MapStatus.Builder builder = new MapStatus.Builder();
    builder.target(new LatLng(latitude, longitude)).zoom(18.0f);
    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_other_map_avater);
    // The avatar is scaled to 47 x 65 dp, for example 141 x 195 px at density 3.
    bitmap = BitmapUtils.zoomImg(bitmap, dpToPx(47), dpToPx(65));
    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);

    OverlayOptions options = new MarkerOptions()
        .position(new LatLng(latitude, longitude))
        .icon(descriptor);
    // clear() also drops a previously drawn track and its markers before the avatar is added.
    mBaiduMap.clear();
    mBaiduMap.addOverlay(options);
  }


  /**
   * The dialog is kept in customDialog so the OK button's listener can dismiss that same instance.
   */
  private void showNoLocationDailog() {

    customDialog = CustomDialog.show(this, R.layout.dialog_health_remind, (dialog, v) -> {

      TextView tvOK = v.findViewById(R.id.tv_ok);
      TextView diaTitle = v.findViewById(R.id.dialog_title);
      TextView diaPrompt = v.findViewById(R.id.dialog_prompt);
      diaTitle.setText("您的好友在选中时间段没有位置信息，请您重新选择");
      diaPrompt.setText(getString(R.string.tv_dialog_no_path));
      tvOK.setOnClickListener(v1 -> {

        customDialog.doDismiss();

      });
    });

  }

  /**
   * Removes any earlier track first, so an empty or null list just leaves the map without a path.
   * Otherwise it draws the points in reversed order.
   */
  private void renderPoints(List<LatlngPoint> points) {
    if (mPolyline != null) {
      mPolyline.remove();
    }

    if (startMarker != null) {
      startMarker.remove();
    }

    if (endMarker != null) {
      endMarker.remove();
    }


    if (points == null || points.isEmpty()) {
      return;
    }


    // Reverses the caller's list in place, so the LiveData's list object changes too. The point
    // delivered last gets the start marker and the first delivered gets the end marker.
    Collections.reverse(points);

    // The camera target is the plain mean of all points; for example, latitudes 30.0 and 30.2 give
    // 30.1.
    double latSum = 0;
    double lngSum = 0;

    List<LatLng> latLngs = new ArrayList<>();
    for (LatlngPoint p : points) {
      latSum += p.lat;
      lngSum += p.lng;
      LatLng point = new LatLng(p.lat, p.lng);
      latLngs.add(point);
    }
    // A single point draws no line, only the start and end markers on the same spot.
    if (latLngs.size() >= 2) {
      List<Integer> colorValues = new ArrayList<>();
      colorValues.add(Color.RED); //设置渐变色
      colorValues.add(Color.YELLOW);
      colorValues.add(Color.BLUE);
      colorValues.add(Color.GREEN);

      OverlayOptions ooPolyline = new PolylineOptions().width(12).colorsValues(colorValues)
          .points(latLngs);
      mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
      // The line's z-index of 3 is higher than the start marker's 1 and the end marker's 2.
      mPolyline.setZIndex(3);
    }

    // The early return above guarantees at least one point, so this never divides by zero.
    LatLng center = new LatLng(latSum / latLngs.size(), lngSum / latLngs.size());

    MapStatus.Builder builder = new MapStatus.Builder();
    builder.target(center).zoom(16);
    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));


    BitmapDescriptor bstart = BitmapDescriptorFactory.fromResource(R.drawable.ic_start_point);
    BitmapDescriptor bend = BitmapDescriptorFactory.fromResource(R.drawable.ic_end_point);

    MarkerOptions startOptions = new MarkerOptions();
    startOptions.position(latLngs.get(0));
    startOptions.icon(bstart);
    startOptions.zIndex(1);
    startMarker = (Marker) mBaiduMap.addOverlay(startOptions);

    MarkerOptions endOptions = new MarkerOptions().position(latLngs.get(latLngs.size() - 1))
        .icon(bend).zIndex(2);
    endMarker = (Marker) mBaiduMap.addOverlay(endOptions);
  }

  //隐藏百度地图的控件
  private void mapConfig() {
    // Child index 1 is hidden only if it is an image or zoom control; INVISIBLE keeps its space in
    // the layout.
    View child = mMapView.getChildAt(1);
    if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
      child.setVisibility(View.INVISIBLE);
    }
    //隐藏缩放控件
    mMapView.showZoomControls(false);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    title.setText(listBean.getFriendUsername());

    mMapView = findViewById(R.id.bmapView);

    mBaiduMap = mMapView.getMap();
    mBaiduMap.setMyLocationEnabled(true);
    mBaiduMap.setIndoorEnable(false);

    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    mapConfig();

    // Calendar.MONTH counts from 0, so the +1 stores months 1 to 12 as the zero-padded
    // year-month-day label shows them.
    Calendar calendar = Calendar.getInstance();
    year = calendar.get(Calendar.YEAR);
    month = calendar.get(Calendar.MONTH) + 1;
    date = calendar.get(Calendar.DAY_OF_MONTH);
    tvSelectData
        .setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, date));

    // The location tab reuses the cached position when an address is cached and otherwise asks the
    // server, and hides the date row. The path tab reloads the selected day and shows the date
    // row.
    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
      switch (checkedId) {
        case R.id.rb_location:

          if (TextUtils.isEmpty(address)) {
            viewModel.findRecentLocationRecord(listBean.getFriendUsername());
          } else {
            currentLocation();
          }
          llSelectData.setVisibility(View.GONE);
          ivLocation.setVisibility(View.VISIBLE);

          break;
        case R.id.rb_path:
          loadPath();
          llSelectData.setVisibility(View.VISIBLE);
          ivLocation.setVisibility(View.GONE);
          break;
      }
    });
  }

  @Override
  protected void initData() {

    // The selected day's track, today at first, is requested without waiting for a tab change.
    loadPath();

  }

  /**
   * The result is not returned here; it arrives later through the points observer.
   */
  public void loadPath() {

    viewModel.getPointsByDate(listBean.getFriendUsername(), year, month, date);
  }


  /**
   * The MapView gets each lifecycle call; it is destroyed after the activity's own teardown.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    mMapView.onDestroy();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Map state is written into the bundle before the superclass saves the rest.
    mMapView.onSaveInstanceState(outState);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onResume() {
    super.onResume();
    mMapView.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    mMapView.onPause();
  }

  /**
   * Multiplies dp by screen density and rounds; for example, 47 dp at density 2.75 is 129.25,
   * which becomes 129 px.
   */
  public int dpToPx(int dp) {
    float density = getResources().getDisplayMetrics().density;
    return Math.round(dp * density);
  }

  /**
   * The location icon takes the same cached-or-fetch step as the location tab. The date row opens
   * the picker at the selected day.
   */
  @OnClick({R.id.iv_back, R.id.ll_select_data, R.id.iv_location})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:

        finish();

        break;
      case R.id.iv_location:
        if (TextUtils.isEmpty(address)) {
          viewModel.findRecentLocationRecord(listBean.getFriendUsername());
        } else {
          currentLocation();
        }
        break;
      case R.id.ll_select_data:
        // The stored day is formatted as text and split back into parts by DateUtil;
        // showDateDialog reads those parts as year, month and day.
        String dateForString = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, date);
        showDateDialog(DateUtil.getDateForString(dateForString));
        break;
    }
  }

  /**
   * Opens a picker capped at today. A selection updates the stored day and label and reloads the
   * track, while cancel changes nothing.
   */
  private void showDateDialog(List<Integer> dateParts) {
    DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
    builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
      @Override
      public void onDateSelected(int[] date) {
        year = date[0];
        month = date[1];
        // The callback's parameter named date hides the field, so the field needs the outer-class
        // qualifier.
        ViewLocationActivity.this.date = date[2];
        tvSelectData.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, ViewLocationActivity.this.date));

        loadPath();
      }

      @Override
      public void onCancel() {

      }
    })
        .setSelectYear(dateParts.get(0))
        .setSelectMonth(dateParts.get(1) - 1)
        .setSelectDay(dateParts.get(2) - 1);
    // The upper limit is today's year, month and day as reported by DateUtil.
    builder.setMaxYear(DateUtil.getYear());
    builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
    builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
    dateDialog = builder.create();
    dateDialog.show();
  }

}
