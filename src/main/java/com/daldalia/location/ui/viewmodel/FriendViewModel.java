/*
 * Each method gets the HTTP service from HttpUtils, runs one blocking call on AppExecutors'
 * network thread and posts the whole response to its own LiveData, so screens observe the result
 * instead of a return value. No method checks the result or touches another field; success and
 * errors are left to observers. The logged-in name is read from APPConfig when the call runs, so
 * calls that send it need a logged-in user.
 */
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
import com.daldalia.location.net.res.QueryFriendRequestRes;
import com.daldalia.location.net.res.QueryFriendRes;

/**
 * The logged-in user's friends and friend requests.
 */
public class FriendViewModel extends ViewModel {

    /**
     * postValue is used because results arrive on a background thread; if two arrive before the
     * main thread runs, observers see only the last.
     */
    public final MutableLiveData<DataResponse<QueryFriendRes>> queryFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<CheckSendFriendRes>> checkSendFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> addFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryFriendRequestRes>> queryFriendRequestLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> dealFriendLiveData = new MutableLiveData<>();

    /**
     * pageNum and pageSize go to the server unchanged; no paging state is kept here, so the caller
     * tracks which page it asked for.
     */
    public void queryFriend(int pageNum, int pageSize) {
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        AppExecutors.runNetworkIO(() ->
                queryFriendLiveData.postValue(service.queryFriend(APPConfig.getUserName(), pageNum, pageSize)));
    }

    public void checkSendFriendRequest(String friendUsername) {
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        // Only the friend's name is sent, unlike addFriend, which also sends the logged-in user's
        // name.
        AppExecutors.runNetworkIO(() ->
                checkSendFriendLiveData.postValue(service.checkSendFriendRequest(friendUsername)));
    }

    public void addFriend(String friendUsername) {
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        AppExecutors.runNetworkIO(() ->
                addFriendLiveData.postValue(service.addFriend(new AddFriendReq(APPConfig.getUserName(), friendUsername))));
    }

    /**
     * Requests sent to the logged-in user.
     */
    public void queryFriendRequest(int pageNum, int pageSize) {
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        AppExecutors.runNetworkIO(() ->
                queryFriendRequestLiveData.postValue(service.queryFriendRequest(APPConfig.getUserName(), pageNum, pageSize)));
    }

    /**
     * Nothing here refreshes queryFriendRequestLiveData, so the handled request stays in that list
     * until queryFriendRequest runs again.
     */
    public void dealFriendRequest(long requestId, boolean agree) {
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        AppExecutors.runNetworkIO(() ->
                dealFriendLiveData.postValue(service.dealFriendRequest(requestId, agree)));
    }
}
