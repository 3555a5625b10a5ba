/*
 * Fills the activity's listBean field from the launching Intent. It looks up a
 * SerializationService through ARouter and uses it to parse the "listBean" string extra into a
 * QueryFriendRes list item. When no service is found, the field is left untouched and an error is
 * logged.
 */
package com.daldalia.location.ui.activity.family;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.daldalia.location.net.res.QueryFriendRes;

public class ViewLocationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call, and the null check below covers the
    // case where no implementation is found.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ViewLocationActivity substitute = (ViewLocationActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the nested generic type at runtime, so the parser
      // knows to build a ListBean from the string extra.
      substitute.listBean = serializationService.parseObject(substitute.getIntent().getStringExtra("listBean"), new TypeWrapper<QueryFriendRes.PageInfoBean.ListBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'listBean' in class 'ViewLocationActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
