// Replacement for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2, not served here), written from
// the app's callers (permission/PermissionCheck): requests go through the platform's permission
// request and its result.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One Permission per name, in the order given; names not yet granted are asked for first.
     */
    public Observable<Permission> requestEach(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            List<Permission> granted = new ArrayList<>();
            for (String permission : permissions) {
                granted.add(new Permission(permission, true));
            }
            return Observable.fromIterable(granted);
        }
        PermissionsFragment fragment = fragment();
        return fragment.request(missing.toArray(new String[0]))
                .flatMap(answers -> {
                    List<Permission> result = new ArrayList<>();
                    for (String permission : permissions) {
                        Boolean answer = answers.get(permission);
                        // Unlike the library's Permission, which also says whether to show a
                        // rationale, each Permission built here carries only the name and whether
                        // it was granted.
                        result.add(new Permission(permission, answer == null || answer));
                    }
                    return Observable.fromIterable(result);
                });
    }

    /**
     * A single value: true when every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    private PermissionsFragment fragment() {
        FragmentManager manager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * A headless fragment that asks the platform and receives its answer.
     */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private ReplaySubject<java.util.Map<String, Boolean>> answers;

        Observable<java.util.Map<String, Boolean>> request(String[] permissions) {
            answers = ReplaySubject.create();
            requestPermissions(permissions, REQUEST_CODE);
            return answers.take(1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || answers == null) {
                return;
            }
            java.util.Map<String, Boolean> result = new java.util.HashMap<>();
            for (int i = 0; i < permissions.length; i++) {
                result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            answers.onNext(result);
        }
    }
}
