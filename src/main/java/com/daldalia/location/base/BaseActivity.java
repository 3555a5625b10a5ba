/*
 * Gives each screen one fixed start-up order in onCreate: set the layout, bind the views, get a
 * ViewModel whose class is read from the subclass's generic argument, inject ARouter extras and,
 * when the class declares a @Subscribe method, register with EventBus. Only then do initView,
 * initViewModel and initData run. onDestroy undoes the EventBus registration and the view binding.
 */
package com.daldalia.location.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Sets the layout, binds the views, creates the ViewModel named by VM, injects the ARouter
 * extras and registers EventBus subscribers, then runs initView, initViewModel and initData.
 */
public abstract class BaseActivity<VM extends ViewModel> extends AppCompatActivity {

    protected VM viewModel;
    private Unbinder unbinder;

    protected abstract int layoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        unbinder = ButterKnife.bind(this);
        // Must come after binding and before initViewModel, which observes this field. For
        // example, LoginActivity extends BaseActivity<LoginViewModel>, so viewModelClass returns
        // LoginViewModel.class.
        viewModel = ViewModelProviders.of(this).get(viewModelClass(getClass()));
        ARouter.getInstance().inject(this);
        // Only methods declared on the concrete class itself are checked, so a @Subscribe method
        // inherited from a superclass does not cause registration.
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
        initViewModel();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first because only classes with a subscriber method were registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }

    private boolean hasSubscriber() {
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The class argument given for VM by the nearest generic superclass.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewModel> Class<T> viewModelClass(Class<?> type) {
        // Walks up the class chain until it finds a superclass written with type arguments. If
        // there is no such ancestor, the loop passes Object, reaches null and throws a
        // NullPointerException.
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
            type = type.getSuperclass();
        }
        // Takes the first type argument, so VM must be the first type parameter and bound to a
        // concrete class. A type variable in that position fails the cast at runtime.
        return (Class<T>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
