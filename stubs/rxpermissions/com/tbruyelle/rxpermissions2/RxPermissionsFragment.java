// Stand-in for RxPermissionsFragment (com.tbruyelle.rxpermissions2, RxPermissions), which no registry here serves; not the library.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * A fragment without a view that {@link RxPermissions} adds to the screen to ask Android for
 * permissions and to receive the answers in {@link #onRequestPermissionsResult}.
 */
public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    /** The permissions asked and not answered yet. */
    private final Map<String, AsyncSubject<Permission>> mPending = new HashMap<>();

    boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Answers the granted permissions at once and asks Android for the others (a permission already
     * being asked is not asked twice); emits one answer per permission, in the order given.
     */
    Observable<Permission> request(String[] permissions) {
        List<Observable<Permission>> answers = new ArrayList<>(permissions.length);
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            AsyncSubject<Permission> answer = mPending.get(permission);
            if (answer == null) {
                answer = AsyncSubject.create();
                mPending.put(permission, answer);
                toAsk.add(permission);
            }
            answers.add(answer);
        }
        if (!toAsk.isEmpty()) {
            requestPermissions(toAsk.toArray(new String[0]), REQUEST_CODE);
        }
        return Observable.concat(answers);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (permissions.length == 0) {
            // The request was interrupted: whatever was pending counts as denied.
            permissions = mPending.keySet().toArray(new String[0]);
            grantResults = new int[permissions.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_DENIED);
        }
        for (int i = 0; i < permissions.length; i++) {
            AsyncSubject<Permission> answer = mPending.remove(permissions[i]);
            if (answer == null) {
                continue;
            }
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            answer.onNext(new Permission(permissions[i], granted,
                    !granted && shouldShowRequestPermissionRationale(permissions[i])));
            answer.onComplete();
        }
    }
}
