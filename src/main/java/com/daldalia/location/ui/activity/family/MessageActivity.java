/*
 * Shows incoming friend requests and lets the user accept them. initData builds the list and
 * adapter, wires row clicks, and asks FriendViewModel for the requests. initViewModel observes the
 * query result and the accept result. The shared list backs the adapter, and dealPosition connects
 * the tapped row to its later removal.
 */
package com.daldalia.location.ui.activity.family;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldalia.location.R;
import com.daldalia.location.base.BaseActivity;
import com.daldalia.location.net.res.QueryFriendRequestRes;
import com.daldalia.location.ui.adapter.MessageAdapter;
import com.daldalia.location.ui.viewmodel.FriendViewModel;
import com.daldalia.location.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageActivity extends BaseActivity<FriendViewModel> {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;

    private MessageAdapter adapter;
    /**
     * This is the adapter's backing list. Both observers change it in place and then call
     * setNewData with it.
     */
    private List<QueryFriendRequestRes.PageInfoBean.ListBean> list;
    @Override
    protected void initData() {
        list = new ArrayList<>();
        adapter = new MessageAdapter(list,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(layoutManager);
        // Any child click records its position and parses the request id. Only the confirm button
        // sends dealFriendRequest, with agree set to true.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            dealPosition = position;
          long requestId =  Long.parseLong(list.get(position).getId());//请求的id
            if (view.getId() == R.id.tv_comfirm){//点击确认了
                viewModel.dealFriendRequest(requestId,true);
            }
        });
        // Requests page 0 with a page size of 30.
        viewModel.queryFriendRequest(0,30);
    }
    /**
     * Index of the last tapped row. The dealFriendLiveData observer removes the row at this index
     * once the server reports success.
     */
    private int dealPosition;

    @Override
    protected void initViewModel() {
        viewModel.queryFriendRequestLiveData.observe(this, response -> {
            if (response.isSuccess()){
                List<QueryFriendRequestRes.PageInfoBean.ListBean> requests = response.getData().getPageInfo().getList();

                // An empty page hides the list and shows the empty view. A failed response shows
                // only a toast with its message.
                if (requests.size()==0){
                    recyclerview.setVisibility(View.GONE);
                    llEmptyData.setVisibility(View.VISIBLE);
                }else {
                    llEmptyData.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    list.clear();
                    // Reverses the returned list in place before copying it, so the rows appear in
                    // the opposite of the server's order.
                    Collections.reverse(requests);
                    list.addAll(requests);
                    adapter.setNewData(list);
                }

            }else {
                ToastUtils.showToast(response.getMessage());
            }
        });

        viewModel.dealFriendLiveData.observe(this, response -> {
            if (response.isSuccess()){//操作成功，要移除
                // Removal is by index, so the row removed is whichever one dealPosition points to
                // when this result arrives.
                list.remove(dealPosition);
                adapter.setNewData(list);
                // When the last row is removed, the screen switches to the empty view.
                if (list.size()==0){
                    recyclerview.setVisibility(View.GONE);
                    llEmptyData.setVisibility(View.VISIBLE);
                }
            }else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
