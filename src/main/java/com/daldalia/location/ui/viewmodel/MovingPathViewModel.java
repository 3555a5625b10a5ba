package com.daldalia.location.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.daldalia.location.AppExecutors;
import com.daldalia.location.data.entity.LatlngPoint;
import com.daldalia.location.net.HttpApiService;
import com.daldalia.location.net.HttpUtils;
import com.daldalia.location.net.data.DataResponse;
import com.daldalia.location.net.res.FriendLastLocationRes;
import com.daldalia.location.net.res.LocationRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A friend's last position and the path of one day.
 */
public class MovingPathViewModel extends ViewModel {

    public final MutableLiveData<DataResponse<FriendLastLocationRes>> findFriendLocationLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<LatlngPoint>> points = new MutableLiveData<>();

    public void findRecentLocationRecord(String username) {
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        AppExecutors.runNetworkIO(() ->
                findFriendLocationLiveData.postValue(service.findRecentLocationRecord(username)));
    }

    /**
     * Posts the day's points in the order received (newest first); a failed call posts an empty
     * list.
     *
     * @param month 1-12
     */
    public void getPointsByDate(String username, int year, int month, int day) {
        String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day);
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        AppExecutors.runNetworkIO(() -> {
            DataResponse<LocationRecord> response =
                    service.queryFriendLocationRecord(username, date + " 00:00:00", date + " 23:59:59");
            List<LatlngPoint> list = new ArrayList<>();
            if (response.isSuccess() && response.getData() != null && response.getData().getList() != null) {
                for (LocationRecord.ListBean record : response.getData().getList()) {
                    list.add(new LatlngPoint(Double.parseDouble(record.getLat()), Double.parseDouble(record.getLon())));
                }
            }
            points.postValue(list);
        });
    }
}
