/*
 * Shows the signed-in user's friends and lets them add a friend by phone number. initData asks the
 * view model for friends, and the queryFriendLiveData observer refills the shared list, then
 * switches between the recycler and the empty view. Adding a friend is a chain of calls. The add
 * icon, unless the pay gate applies, opens an input dialog. A valid number goes to addFriend,
 * which stores it in addFriendName and asks the view model to check it. A check code of 2 then
 * sends the real add request with that stored name, and its success shows result tip 2.
 */
package com.daldalia.location.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daldalia.location.APPConfig;
import com.daldalia.location.R;
import com.daldalia.location.base.BaseFragment;
import com.daldalia.location.net.res.QueryFriendRes;
import com.daldalia.location.ui.adapter.FriendAdapter;
import com.daldalia.location.ui.viewmodel.FriendViewModel;
import com.daldalia.location.utils.JumpUtils;
import com.daldalia.location.utils.ToastUtils;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.TipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 家庭成员
 */
public class FriendFragment extends BaseFragment<FriendViewModel> {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";   
    private String mParam1;
    private String mParam2;
    
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ic_add_friend)
    AppCompatImageView icAddFriend;
    private FriendAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initView, so the query observer clears
     * and refills it in place, and click positions index into it directly.
     */
    private List<QueryFriendRes.PageInfoBean.ListBean> list; 
    /**
     * Accepts exactly 11 digits whose first two are 13 to 19, for example a number starting
     * 15 followed by 9 digits. It matches the 11-character input limit set in the add-friend
     * dialog.
     */
    private final Pattern phone_pattern = Pattern.compile("^(13|14|15|16|17|18|19)\\d{9}$");// 验证手机号的正则表达式
    /**
     * Set by addFriend and read only when the check response arrives with code 2. A second
     * addFriend call before that response would overwrite it, so the later name would be the one
     * added.
     */
    private String addFriendName;

    public FriendFragment() {
        // Required empty public constructor
    }

    /**
     * The two strings go into the arguments Bundle rather than fields, so they survive fragment
     * recreation; onCreate reads them back only when arguments exist.
     */
    public static FriendFragment newInstance(String param1, String param2) {
        FriendFragment fragment = new FriendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_friend;
    }

    public void query() {
        // Results arrive asynchronously through queryFriendLiveData, not as a return value.
        viewModel.queryFriend(0,30); 
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        list = new ArrayList<>();
        adapter = new FriendAdapter(list,context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Paid mode without VIP sends any tap to the payment screen. Otherwise the tapped
                // entry from list opens its family location.
                if (APPConfig.isToll() && APPConfig.isVip() == false) {
                    JumpUtils.goPay();
                } else {
                    JumpUtils.goFamilyLocation(list.get(position));
                }
            }
        });

    }

    @Override
    protected void initData() {
        query();

    }

    @Override
    protected void initViewModel() {
        // Observers are tied to this fragment's lifecycle, so responses are delivered only while
        // it is active.
        viewModel.queryFriendLiveData.observe(this, queryFriendResApiResponse -> {
            if (queryFriendResApiResponse.isSuccess()) {
                List<QueryFriendRes.PageInfoBean.ListBean> datas = queryFriendResApiResponse.getData().getPageInfo().getList();
                // An empty page hides the recycler and shows the empty view but leaves the old
                // entries in list untouched.
                if (datas.size() != 0) {
                    list.clear();
                    list.addAll(datas);
                    // setNewData receives the very list that was just cleared and refilled, so
                    // adapter and list stay the same object.
                    adapter.setNewData(list);
                    llEmptyData.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                }else {
                    recyclerview.setVisibility(View.GONE);
                    llEmptyData.setVisibility(View.VISIBLE);
                }

            } else {
                ToastUtils.showToast(queryFriendResApiResponse.getMessage());
            }
        });
        
        viewModel.checkSendFriendLiveData.observe(this, response ->{
           if (response.isSuccess()) {
               int check = response.getData().getCheck();
               // Codes 0 and 1 show the result strings at those indexes and stop. Only 2 continues
               // to the real add request, and any other code is ignored with no message.
               switch (check){
                   case 0:
                       showAddFriendResultDialog(0);
                       break;
                   case 1:
                       showAddFriendResultDialog(1);
                       break;
                   case 2:
                       //添加好友
                       viewModel.addFriend(addFriendName);
                       break;
                   default:
                       break;
               }
           } else {
               ToastUtils.showToast(response.getMessage());
           }
        });

        viewModel.addFriendLiveData.observe(this, response  -> {
            if (response.isSuccess()) {
                // Index 2 of add_friend_result is the success text; codes 0 and 1 from the check
                // step use the first two entries.
                showAddFriendResultDialog(2);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        
    }

    @Override
    public void onResume() {
        super.onResume();    
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        
    }

    @OnClick({R.id.ic_add_friend, R.id.iv_back, R.id.message})
    public void onViewClicked(View view) {
        switch (view.getId()){
            // A back click is bound but has no effect here.
            case R.id.iv_back:
                break;
            case R.id.ic_add_friend:
                if (APPConfig.isToll() && APPConfig.isVip() == false) {
                    JumpUtils.goPay();
                } else {
                    showAddFriendDailog();
                }
                break;
            case R.id.message:
                JumpUtils.goNewMessage();
                break;
        }
    }


    private void showAddFriendResultDialog(int result) {
        // result is used directly as an array index, so add_friend_result needs at least three
        // entries for the codes 0, 1 and 2 passed in.
        String[] results = getActivity().getResources().getStringArray(R.array.add_friend_result);
        if (result == 2) {
            TipDialog.show(getActivity(), results[result], 0, 2);
        } else {
            TipDialog.show(getActivity(), results[result], 0, 0);
        }

    }

    private void showAddFriendDailog() {
        InputDialog.show(getActivity(), "添加好友", "请输入要添加的好友手机号码：", new InputDialogOkButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, String inputText) {
                // A non-empty number that matches and is not the user's own is sent on. dismiss is
                // called only on that path; the other paths just show a tip.
                if (!TextUtils.isEmpty(inputText)  && isPhone(inputText)) {
                    // Compares against the stored user name, so adding your own login number is
                    // refused before any request is made.
                    if (inputText.equals(APPConfig.getUserName())) {
                        TipDialog.show(getActivity(), "不能添加自己为好友", 0, 0);
                    } else {
                        addFriend(inputText);
                        dialog.dismiss();
                    }
                } else {
                    TipDialog.show(getActivity(), "请输入正确的手机号码", 0, 0);
                }

            }
        }).setInputInfo(new InputInfo().setMAX_LENGTH(11).setInputType(InputType.TYPE_CLASS_PHONE));
        
    }
    
    public void addFriend(String name) {
        addFriendName = name;
        // Only the check is requested here; the actual add waits for the check response handled in
        // initViewModel.
        viewModel.checkSendFriendRequest(name);
    }

    public boolean isPhone(String phoneName) {
        // matches() must cover the whole input, so "19000000000" passes, while "12000000000"
        // (second digit 2) and any 12-digit string fail.
        Matcher matches = phone_pattern.matcher(phoneName);//设置要匹配的字符串
        return matches.matches();
    }
}
