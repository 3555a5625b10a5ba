package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Stand-in for the RxPermissions library (not served by Maven Central): asks Android for runtime
 * permissions and emits, once, whether all of them are granted. Nothing happens until the
 * Observable is subscribed (on the main thread). Permissions already granted are not asked again;
 * if all are granted it emits true at once, otherwise a headless fragment is added to the
 * activity, requests the missing ones and emits from onRequestPermissionsResult.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            PermissionsFragment fragment = new PermissionsFragment();
            fragment.emitter = emitter;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
            fragment.requestPermissions(missing.toArray(new String[0]), PermissionsFragment.REQUEST_CODE);
        });
    }

    /** Headless fragment that receives the permission result and removes itself afterwards. */
    public static class PermissionsFragment extends Fragment {

        static final int REQUEST_CODE = 42;

        // Null when the system re-created this fragment; its result then has nobody to go to.
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result means the request was interrupted: nothing was granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (emitter != null) {
                emitter.onNext(granted);
                emitter.onComplete();
                emitter = null;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
