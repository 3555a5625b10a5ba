/*
 * Hosts three tabs in one container and runs the friend-request flow. The radio group swaps the
 * friend, home and mine fragments by hiding and showing them, starting on home. An add starts in
 * the phone-number dialog and goes to addFriend, which stores the number in addFriendName and asks
 * the view model to check it. The check observer then shows a tip or sends the request with that
 * stored number, and a successful send shows the sent tip. Push events on the main thread open the
 * incoming-request dialog or the accept/reject notice.
 */
package com.daldalia.location;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.daldalia.location.base.BaseActivity;
import com.daldalia.location.event.AddFriendEvent;
import com.daldalia.location.ui.fragment.FriendFragment;
import com.daldalia.location.ui.fragment.HomeFragment;
import com.daldalia.location.ui.fragment.MineFragment;
import com.daldalia.location.ui.viewmodel.MainViewModel;
import com.daldalia.location.utils.AppInfoUtils;
import com.daldalia.location.utils.JumpUtils;
import com.daldalia.location.utils.SPUtils;
import com.daldalia.location.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.TipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

    public class MainActivity extends BaseActivity<MainViewModel> {
       @BindView(R.id.content) FrameLayout content;

       @BindView(R.id.radio_group_button) RadioGroup mRadioGroup;

       /**
        * Fixed order: 0 is FriendFragment, 1 HomeFragment and 2 MineFragment. The tab listener and
        * the event handler index by these positions.
        */
       private List<Fragment> fragments;
       private Fragment currentFragment;
       private FragmentManager supportFragmentManager;
       /**
        * Holds only the most recently shown dialog. Each dismiss handler reads this field at click
        * time rather than keeping its own dialog.
        */
       private CustomDialog customDialog;
       /**
        * Written by addFriend and the add dialog. The check observer reads it when a result with
        * code 2 arrives and uses whatever number it then holds.
        */
       private String addFriendName;
       /**
        * Accepts exactly 11 digits beginning 13 to 19. "13812345678" matches, while "12812345678",
        * a 10-digit number or a "+86" prefix does not.
        */
       private final Pattern phone_pattern = Pattern.compile("^(13|14|15|16|17|18|19)\\d{9}$");

       @Override
       protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);

       }
       @Override
       protected void initView(Bundle savedInstanceState) {
           //渠道是vivo，增加首次使用引导弹窗
           if(AppInfoUtils.metadata("UMENG_CHANNEL").equals("vivo")) {
               if(APPConfig.isToll()) {
               }
               else if(!APPConfig.isReadFirstDialog()) {
                   showReadHelpDialog();
               }
           }

           // The listener uses fragments, which initFragment fills just after. It works because
           // checked changes come from taps after initView returns.
           mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(RadioGroup group, int checkedId) {
                   switch (checkedId){
                       case R.id.radio_button_mine:
                           showFragment(fragments.get(2));
                           break;
                       case R.id.radio_button_location:
                           showFragment(fragments.get(1));
                           break;
                       case R.id.radio_button_message:
                           showFragment(fragments.get(0));
                           break;
                   }
               }
           });

           initFragment();
       }

       /**
        * Only home is committed here, through replace. The other tabs are added on first selection
        * by showFragment, so isAdded tells whether a tab has been opened.
        */
       private void initFragment() {
           fragments = new ArrayList<>();
           fragments.add(new FriendFragment());
           fragments.add(new HomeFragment());
           fragments.add(new MineFragment());
           supportFragmentManager = getSupportFragmentManager();
           FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
           fragmentTransaction.replace(R.id.content,fragments.get(1)).commit();
           currentFragment = fragments.get(1);
       }

       /**
        * Re-selecting the visible tab does nothing. Otherwise the current fragment is hidden, not
        * removed, so its state survives. The target is added and shown, or just shown, in the same
        * transaction.
        */
       private void showFragment(Fragment targetFragment){
           if (currentFragment != targetFragment) {
               // 开启事务
               FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
               // 隐藏当前Fragment
               fragmentTransaction.hide(currentFragment);
               currentFragment = targetFragment;
               if (!targetFragment.isAdded()) {
                   fragmentTransaction.add(R.id.content, targetFragment).show(targetFragment).commit();
               } else {
                   fragmentTransaction.show(targetFragment).commit();
               }
           }
       }

       @Override
       protected int layoutId() {
           return R.layout.activity_main;
       }

       @Override
       protected void initData() {
           JPushInterface.init(getApplicationContext());
           // The alias is the stored username, so "" is passed when no user name is saved; init
           // runs first.
           JPushInterface.setAlias(this,2,APPConfig.getUserName());
       }

       @Override
       protected void initViewModel() {
           // Check code 0 or 1 shows the matching tip. Code 2 sends the request for the number in
           // addFriendName. Other codes do nothing, and a failed call shows the server message.
           viewModel.checkSendFriendLiveData.observe(this,checkResult->{
               if(checkResult.isSuccess()){
                   int result = checkResult.getData().getCheck();
                   switch (result){
                       case 0:
                           showAddFriendResultDialog(0);
                           break;
                       case 1:
                           showAddFriendResultDialog(1);
                           break;
                       case 2:
                           viewModel.addFriend(addFriendName);
                           break;
                   }

               }
               else{
                   ToastUtils.showToast(checkResult.getMessage());
                   }
       });
           // A successful send shows tip 2; a failure shows the server message.
           viewModel.addFriendLiveData.observe(this,addFriendResult->{
               if(addFriendResult.isSuccess()){
                    showAddFriendResultDialog(2);
               }
               else{
                   ToastUtils.showToast(addFriendResult.getMessage());

               }
       });
           // Only failures in handling a request are reported; success gives no feedback here.
           viewModel.dealFriendLiveData.observe(this,dealFriendResult->{
               if(!dealFriendResult.isSuccess()){
                   ToastUtils.showToast(dealFriendResult.getMessage());
               }

       });
   }

       /**
        * Handles two titles and ignores the rest. An acceptance message has the form "x,flag":
        * "x,0" gives an accept notice and "x,1" a rejection. A message without exactly one comma,
        * such as "x", also counts as a rejection, with its first part used as the name.
        */
       @Subscribe(threadMode = ThreadMode.MAIN)
       public void onAddFriendEvent(AddFriendEvent addFriendEvent){
           if(addFriendEvent != null){
               String eventTitle = addFriendEvent.getTitle();
               String eventMsg = addFriendEvent.getMessage();
               if(!TextUtils.isEmpty(eventTitle)){
                   switch (eventTitle){
                       case "TITLE_ADD_FRIEND":
                           if(!TextUtils.isEmpty(eventMsg)){
                               showAddFriendRequestDialog(eventMsg);
                           }
                           break;
                       case "TITLE_ACCEPT_FRIEND_REQUEST":
                           if(!TextUtils.isEmpty(eventMsg)){
                               String[] resultSplits = eventMsg.split(",");
                               boolean isAccept = false;
                               if(resultSplits.length == 2){
                                   isAccept = resultSplits[1].equals("0");
                               }
                               showAddFriendResultDialog(resultSplits[0],isAccept);
                               // The list is refreshed only after an acceptance, and only if the
                               // friend tab was ever added, since tabs are added lazily in
                               // showFragment.
                               if(isAccept && fragments.get(0).isAdded()){
                                   FriendFragment friendFragment = (FriendFragment)fragments.get(0);
                                   friendFragment.query();
                               }
                           }
                           break;
                   }
               }

           }

       }


       /**
        * In paid mode, users without membership are sent to payment before the dialog opens. The
        * button repeats that check, and addFriend repeats both the phone and payment checks.
        */
       public void showAddFriendtDialog(){
           if(APPConfig.isToll()&&!APPConfig.isVip()) {
               JumpUtils.goPay();
               return;
           }
           customDialog = CustomDialog.show(this, R.layout.dialog_add_friend, (dialog, v)->{

               TextView tv_title = v.findViewById(R.id.tv_title);
               TextView et_name = v.findViewById(R.id.et_name);
               TextView tv_add_friend = v.findViewById(R.id.tv_add_friend);
               TextView tv_add_friend_prompt = v.findViewById(R.id.tv_add_friend_prompt);

               // Paid mode hides the prompt and labels the action as locating by phone number.
               // Free mode shows the prompt and labels it as sending an authorisation request.
               if(APPConfig.isToll()){
                   tv_add_friend_prompt.setVisibility(View.GONE);
                   tv_add_friend.setText("定位");
                   tv_title.setText("通过手机号定位");
               }else{
                   tv_add_friend_prompt.setVisibility(View.VISIBLE);
                   tv_add_friend.setText("添加");
                   tv_title.setText("输入手机号码发送授权");
               }
               tv_add_friend.setOnClickListener(view -> {
                       String userName = APPConfig.getUserName();
                       addFriendName = et_name.getText().toString();
                       if(TextUtils.isEmpty(addFriendName)||!isPhone(addFriendName)){
                           ToastUtils.showToast("请输入手机号码");
                       }else{
                           if(addFriendName.equals(userName)){
                               ToastUtils.showToast("不能添加自己好友");
                           }else{
                               if(APPConfig.isToll()&&!APPConfig.isVip()){
                                   JumpUtils.goPay();
                               }else{
                                   // The dialog closes first; addFriend then validates again and
                                   // starts the server check.
                                   customDialog.doDismiss();
                                   addFriend(addFriendName);
                               }
                           }
                       }
               });
           });
       }

       /**
        * Rejects a number failing isPhone, then the user's own number, then a user without
        * membership in paid mode. Only a number passing all three is stored and sent to
        * checkSendFriendRequest, whose answer reaches the observer set up in initViewModel.
        */
       public void addFriend(String addFriendName){
           if(TextUtils.isEmpty(addFriendName)||!isPhone(addFriendName)){
               ToastUtils.showToast("请输入正确的手机号码");

           }else{
               if(addFriendName.equals(APPConfig.getUserName())){
                   ToastUtils.showToast("不能添加自己好友");
               }else{
                   if(APPConfig.isToll()&&!APPConfig.isVip()){
                       JumpUtils.goPay();
                   }else{
                       this.addFriendName = addFriendName;
                       viewModel.checkSendFriendRequest(addFriendName);
                   }
               }

           }
       }


       /**
        * Confirm opens the new-message screen and closes the dialog; no other button is wired
        * here.
        */
       private void showAddFriendRequestDialog(String friendName){
           customDialog = CustomDialog.show(this, R.layout.dialog_friend_request, (dialog, v)->{

               TextView tv_name = v.findViewById(R.id.tv_name);
               tv_name.setText(friendName);
               View tv_comfirm = v.findViewById(R.id.tv_comfirm);
               tv_comfirm.setOnClickListener(view -> {
                   JumpUtils.goNewMessage();
                   customDialog.doDismiss();

               });
           });

       }

       /**
        * Cancel finishes the activity. Confirm stores "first_help" so isReadFirstDialog returns
        * true and initView skips this dialog later.
        */
       public void showReadHelpDialog(){
           customDialog = CustomDialog.show(this, R.layout.dialog_first_help, (dialog, v)->{

               View tv_cancel = v.findViewById(R.id.tv_cancel);
               tv_cancel.setOnClickListener(view -> {
                   finish();
                   customDialog.doDismiss();
               });

               View tv_comfirm = v.findViewById(R.id.tv_comfirm);
               tv_comfirm.setOnClickListener(view -> {
                   SPUtils.setParam("first_help",true);
                   customDialog.doDismiss();
               });

           });

       }


       /**
        * The prompt is the name followed by the accept or refuse word, then the fixed request
        * text; OK only closes the dialog.
        */
       private void showAddFriendResultDialog(String name,boolean isAccept){
           customDialog = CustomDialog.show(this, R.layout.dialog_health_remind, (dialog, v)->{

               TextView tv_ok = v.findViewById(R.id.tv_ok);
               TextView dialog_title = v.findViewById(R.id.dialog_title);
               TextView dialog_prompt = v.findViewById(R.id.dialog_prompt);


               dialog_title.setText("好友提示");
               String result="";
               if(isAccept){
                   result = "同意";
               }
               else{
                   result = "拒绝";
               }
               dialog_prompt.setText(name+result+"您的好友添加申请");
               tv_ok.setOnClickListener(view -> {
                  customDialog.doDismiss();
               });

           });

       }


       /*
 0 手机号无效,1 已经添加 2.已发送请求
  */
       private void showAddFriendResultDialog(int result){
           // The code indexes R.array.add_friend_result directly, so the array needs at least
           // three entries. Code 2 passes a different last argument to TipDialog.show than codes 0
           // and 1.
           String[] results = getResources().getStringArray(R.array.add_friend_result);
           if(result == 2){
               TipDialog.show(this,results[result], 0, 2);
           }
           else{
               TipDialog.show(this,results[result], 0, 0);
           }
       }



       @Override
       protected void onDestroy() {
           super.onDestroy();
       }

       @Override
       public void onStart() {
           super.onStart();
       }

       @Override
       public void onStop() {
           super.onStop();
       }

       @Override
       public void onResume() {
           super.onResume();

       }

       @Override
       public void onPause() {
           super.onPause();
       }

       @Override
       public void onBackPressed() {
           // Sends the whole task to the background instead of finishing, so the activity and its
           // fragments stay alive.
           this.moveTaskToBack(true);
       }

       @Override
       public void onSaveInstanceState(Bundle outState) {
         super.onSaveInstanceState(outState);
       }

       public boolean isPhone(String phone) {
           // matches() requires the whole string to fit, so surrounding spaces or extra characters
           // fail.
           Matcher matcher = phone_pattern.matcher(phone);
           return matcher.matches();
       }

       private void  hideKeyboard(){
           InputMethodManager systemService = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
           if (systemService.isActive()) {
               //隐藏软键盘
               systemService.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
           }
       }

   }
