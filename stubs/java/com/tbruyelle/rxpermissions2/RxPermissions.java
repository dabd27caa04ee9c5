// Stand-in for RxPermissions (not served here): answers from the permissions that Android grants;
// those not granted yet are requested through a headless fragment, which emits Android's answer.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits true when every permission is granted: at once when they already are, else once
     * Android answers the request for the missing ones.
     */
    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        FragmentManager manager = mActivity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.mAnswer = PublishSubject.create();
        fragment.requestPermissions(missing.toArray(new String[0]), 42);
        return fragment.mAnswer;
    }

    /**
     * Asks Android through FragmentActivity, which hands the answer back to this fragment.
     */
    public static class RequestFragment extends Fragment {

        PublishSubject<Boolean> mAnswer;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            mAnswer.onNext(granted);
            mAnswer.onComplete();
        }
    }
}
