package com.daldalia.location.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.daldalia.location.APPConfig;
import com.daldalia.location.AppExecutors;
import com.daldalia.location.net.HttpApiService;
import com.daldalia.location.net.HttpUtils;
import com.daldalia.location.net.data.ApiResponse;
import com.daldalia.location.net.data.DataResponse;
import com.daldalia.location.net.req.AddFriendReq;
import com.daldalia.location.net.res.CheckSendFriendRes;

/**
 * MainActivity's calls: adding a friend by number (check first, then send the request).
 */
public class MainViewModel extends ViewModel {

    public final MutableLiveData<DataResponse<CheckSendFriendRes>> checkSendFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> addFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> dealFriendLiveData = new MutableLiveData<>();

    public void checkSendFriendRequest(String friendUsername) {
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        AppExecutors.runNetworkIO(() ->
                checkSendFriendLiveData.postValue(service.checkSendFriendRequest(friendUsername)));
    }

    public void addFriend(String friendUsername) {
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        AppExecutors.runNetworkIO(() ->
                addFriendLiveData.postValue(service.addFriend(new AddFriendReq(APPConfig.getUserName(), friendUsername))));
    }
}
