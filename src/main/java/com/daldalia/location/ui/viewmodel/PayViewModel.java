/*
 * queryProduct and createOrder each run one call on the network thread and post the response to
 * their own LiveData.
 */
package com.daldalia.location.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.daldalia.location.AppExecutors;
import com.daldalia.location.net.HttpApiService;
import com.daldalia.location.net.HttpUtils;
import com.daldalia.location.net.data.ApiResponse;
import com.daldalia.location.net.data.DataResponse;
import com.daldalia.location.net.req.CreatrOrderReq;
import com.daldalia.location.net.res.CreateOrderRes;
import com.daldalia.location.net.res.ProductRes;

import java.util.Map;

/**
 * The pay screen: products and orders here; PayActivity itself posts the Alipay result, the
 * order state and the wait dialog flag.
 */
public class PayViewModel extends ViewModel {

    public final MutableLiveData<DataResponse<ProductRes>> queryProductLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<CreateOrderRes>> createOrderLiveData = new MutableLiveData<>();
    /**
     * Holds the raw map the Alipay call returns; PayResult reads resultStatus and result from such
     * a map.
     */
    public final MutableLiveData<Map<String, String>> payResultLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> orderStateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dialogLiveData = new MutableLiveData<>();

    public void queryProduct() {
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        AppExecutors.runNetworkIO(() -> queryProductLiveData.postValue(service.queryProduct()));
    }

    /**
     * The order is built from the chosen product's id, name and price as the client holds them;
     * payType, phone and payDesc pass through unchanged.
     */
    public void createOrder(ProductRes.ListBean bean, String phone, String payDesc, int payType) {
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        // The response is posted whether or not it succeeded, so the observer has to check success
        // before using the order.
        AppExecutors.runNetworkIO(() -> createOrderLiveData.postValue(service.createOrder(
                new CreatrOrderReq(payType, bean.getId(), bean.getProductName(), bean.getPrice(), phone, payDesc))));
    }
}
