package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Stand-in for the RxPermissions library (not served by Maven Central): on subscription (on the
 * main thread) asks Android for the permissions not yet granted, through a headless fragment, and
 * emits once whether all are granted.
 */
public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            String[] missing = Arrays.stream(permissions).filter(p -> ContextCompat.checkSelfPermission(
                    activity, p) != PackageManager.PERMISSION_GRANTED).toArray(String[]::new);
            if (missing.length == 0) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            PermissionsFragment fragment = new PermissionsFragment();
            fragment.emitter = emitter;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitNow();
            fragment.requestPermissions(missing, 42);
        });
    }

    /** Receives the permission result, then removes itself. */
    public static class PermissionsFragment extends Fragment {

        // Null when the system re-created this fragment; its result then has nobody to go to.
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            // An empty result means the request was interrupted: nothing was granted.
            boolean granted = grantResults.length > 0 && Arrays.stream(grantResults)
                    .allMatch(r -> r == PackageManager.PERMISSION_GRANTED);
            if (emitter != null) {
                emitter.onNext(granted);
                emitter.onComplete();
                emitter = null;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
