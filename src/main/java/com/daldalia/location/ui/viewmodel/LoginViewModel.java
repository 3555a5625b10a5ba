/*
 * Runs the start and login calls on the network thread and posts each response to its own
 * LiveData. Only login has a side effect: on success it writes the response and the credentials
 * through SPUtils before posting, while config, verification and register results go straight to
 * observers.
 */
package com.daldalia.location.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.daldalia.location.AppExecutors;
import com.daldalia.location.net.BaseReq;
import com.daldalia.location.net.HttpApiService;
import com.daldalia.location.net.HttpUtils;
import com.daldalia.location.net.data.DataResponse;
import com.daldalia.location.net.req.LoginReq;
import com.daldalia.location.net.req.RegisterReq;
import com.daldalia.location.net.req.VerificationReq;
import com.daldalia.location.net.res.ConfigRes;
import com.daldalia.location.net.res.LoginRes;
import com.daldalia.location.net.res.RegisterRes;
import com.daldalia.location.net.res.VerificationRes;
import com.daldalia.location.utils.SPUtils;
import com.google.gson.Gson;

/**
 * Start and login screens: the app config, login, the SMS code and registration.
 */
public class LoginViewModel extends ViewModel {

    public final MutableLiveData<DataResponse<ConfigRes>> configLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<LoginRes>> loginLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<RegisterRes>> registerLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<VerificationRes>> verificationLiveData = new MutableLiveData<>();

    public void findConfig() {
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        // The config request is a plain BaseReq with no fields set here.
        AppExecutors.runNetworkIO(() -> configLiveData.postValue(service.findConfig(new BaseReq())));
    }

    /**
     * A successful login is stored (login info, token and credentials, read by APPConfig) before
     * it is posted, so observers already see the logged-in state.
     */
    public void login(String username, String password) {
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        AppExecutors.runNetworkIO(() -> {
            DataResponse<LoginRes> response = service.login(new LoginReq(username, password));
            // A failed login writes nothing, so any earlier stored login data stays in place; the
            // failed response is still posted.
            if (response.isSuccess()) {
                // On success getData and getUserVo are used without null checks; a null there
                // throws on the network thread and nothing is posted.
                LoginRes loginRes = response.getData();
                // The whole LoginRes is kept as JSON under "logininfo", and the token on its own
                // under "token".
                SPUtils.setParam("logininfo", new Gson().toJson(loginRes));
                SPUtils.setParam("token", loginRes.getUserVo().getToken());
                // The name and password typed by the user are stored, not values from the
                // response.
                SPUtils.setParam("username", username);
                SPUtils.setParam("userpassword", password);
            }
            loginLiveData.postValue(response);
        });
    }

    /** Asks the server to send an SMS code to username. */
    public void getVerification(String username) {
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        AppExecutors.runNetworkIO(() ->
                verificationLiveData.postValue(service.getVerification(new VerificationReq(username))));
    }

    /**
     * code is the SMS code from getVerification; register stores nothing, so only login writes the
     * token.
     */
    public void register(String username, String password, String code) {
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        AppExecutors.runNetworkIO(() ->
                registerLiveData.postValue(service.register(new RegisterReq(username, password, code))));
    }
}
