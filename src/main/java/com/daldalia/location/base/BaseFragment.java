/*
 * Does for fragments what BaseActivity does for activities. onCreateView inflates the layout
 * without attaching it, binds the views to this fragment, gets a fragment-scoped ViewModel of the
 * class given as the subclass's generic argument, and runs the three hooks before returning the
 * view. onDestroyView releases the binding.
 */
package com.daldalia.location.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates the layout, binds the views and creates the ViewModel named by VM, then runs
 * initView, initViewModel and initData.
 */
public abstract class BaseFragment<VM extends ViewModel> extends Fragment {

    protected VM viewModel;
    /**
     * Set from getContext on each onCreateView, so it holds a usable value only while the fragment
     * is attached.
     */
    protected Context context;
    private Unbinder unbinder;

    protected abstract int layoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initViewModel();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        View view = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Scoped to this fragment rather than the activity, so sibling fragments do not share the
        // instance.
        viewModel = ViewModelProviders.of(this).get(BaseActivity.<VM>viewModelClass(getClass()));
        initView(view, savedInstanceState);
        initViewModel();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
