/*
 * Three jobs run on AppExecutors' network thread: addLocation reverse-geocodes a fix, uploads it
 * and asks whether the city is free; findRecentLocationRecord posts a friend's latest record;
 * getPointsByDate turns a day's records into LatlngPoint values. Only the last two post to
 * LiveData; addLocation reports through SPUtils instead.
 */
package com.daldalia.location.ui.viewmodel;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.daldalia.location.APPConfig;
import com.daldalia.location.AppExecutors;
import com.daldalia.location.data.entity.LatlngPoint;
import com.daldalia.location.net.HttpApiService;
import com.daldalia.location.net.HttpUtils;
import com.daldalia.location.net.data.DataResponse;
import com.daldalia.location.net.req.AddLocaitonReq;
import com.daldalia.location.net.req.CityFreeReq;
import com.daldalia.location.net.res.FriendLastLocationRes;
import com.daldalia.location.net.res.IsCityFreeRes;
import com.daldalia.location.net.res.LocationRecord;
import com.daldalia.location.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The user's own position upload, a friend's last position and the path of one day.
 */
public class MovingPathViewModel extends ViewModel {

    public final MutableLiveData<DataResponse<FriendLastLocationRes>> findFriendLocationLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<LatlngPoint>> points = new MutableLiveData<>();

    /**
     * Uploads the position with the Geocoder's address line (empty when it gives none), then
     * stores whether the Geocoder's city is free under "is_city_free", which APPConfig.isToll reads.
     */
    public void addLocation(Geocoder geocoder, Location location) {
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        AppExecutors.runNetworkIO(() -> {
            Address address = null;
            try {
                // getFromLocation blocks and may use the network, so it runs here on the network
                // thread; maxResults 1 keeps just the first match.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    address = addresses.get(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            String line = address == null ? null : address.getAddressLine(0);
            // Coordinates go as decimal strings from String.valueOf, for example 31.2304 becomes
            // "31.2304"; the upload's response is not read.
            service.addLocation(new AddLocaitonReq(APPConfig.getUserName(), String.valueOf(location.getLatitude()),
                    String.valueOf(location.getLongitude()), line == null ? "" : line));
            // With no locality there is no city check, so a stored "is_city_free" value from an
            // earlier run stays as it was.
            if (address != null && address.getLocality() != null) {
                DataResponse<IsCityFreeRes> response = service.isCityFree(new CityFreeReq(address.getLocality()));
                // A failed check also leaves the stored flag unchanged.
                if (response.isSuccess()) {
                    SPUtils.setParam("is_city_free", response.getData().isFree());
                }
            }
        });
    }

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
        // Zero-padding turns 2024, 3, 5 into "2024-03-05", and the two bounds below then cover
        // that whole day from 00:00:00 to 23:59:59.
        String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day);
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        AppExecutors.runNetworkIO(() -> {
            DataResponse<LocationRecord> response =
                    service.queryFriendLocationRecord(username, date + " 00:00:00", date + " 23:59:59");
            List<LatlngPoint> list = new ArrayList<>();
            // These checks cover a failed reply, a null body and a null list, so each of those
            // still posts an empty list rather than nothing.
            if (response.isSuccess() && response.getData() != null && response.getData().getList() != null) {
                for (LocationRecord.ListBean record : response.getData().getList()) {
                    // lat and lon arrive as strings; a non-numeric one throws
                    // NumberFormatException on the network thread and nothing is posted for that
                    // call.
                    list.add(new LatlngPoint(Double.parseDouble(record.getLat()), Double.parseDouble(record.getLon())));
                }
            }
            points.postValue(list);
        });
    }
}
