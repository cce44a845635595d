/*
 * Collects a new password twice and enables submit only when both fields are filled. It then sends
 * the password with the phone number from the fragment arguments. After a successful change, with
 * no session it closes the activity once the success toast has shown. Otherwise it asks the
 * presenter to clear the push id, which then logs the user out. A lost login key anywhere ends in
 * AppLogut.
 */
package com.dorvoro.gps.ui.pwd;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.solvatro.fk.fragment.BaseFragment;
import com.solvatro.fk.util.toast.Toasty;
import com.dorvoro.gps.R;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.DialogUtil;
import com.dorvoro.gps.util.UserHelper;

import java.util.Objects;

/**
 * 修改密码
 */
public class InputPwdFragment extends BaseFragment<InputPwdPresenter> implements InputPwdContract.View, TextWatcher {


    @BindView(R.id.pwd_new_et)
    EditText mNewPwdEt;
    /**
     * Second entry of the new password, compared with the first before submitting.
     */
    @BindView(R.id.vcode_et)
    EditText mNewPwdEt2;

    @BindView(R.id.vcode_btn)
    Button mSubmitBtn;

    @Override
    protected InputPwdPresenter createPresenter() {
        return new InputPwdPresenter(this);
    }


    @Override
    protected View setLayoutResID(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_pwd, container, false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle bundleExtra) {
        Bundle bundle = getArguments();
        // Without arguments no listeners are attached, so the submit button does nothing; the
        // mobile comes from the previous step's navigation bundle.
        if (bundle==null){
            return;
        }
        String phone=bundle.getString("mobile");
        mNewPwdEt.addTextChangedListener(this);
        mNewPwdEt2.addTextChangedListener(this);

        mSubmitBtn.setOnClickListener(v -> {
            // The comparison is exact, whitespace included, and a mismatch stops before any
            // request is sent.
            if (!getNewPwd().equals(getNewPwd2())) {
                Toasty.normal(Objects.requireNonNull(getActivity()), R.string.pwd_equal_fail).show();
                return;
            }
            mPresenter.changPwd(getActivity(),getNewPwd(),phone);
        });

    }

    @Override
    public void changPwdSuc() {
        Toasty.success(Objects.requireNonNull(getActivity()), R.string.pwd_chang_suc, 800).show();
        // The 800 ms delay matches the toast duration, so the message is seen before the activity
        // closes; the getActivity check covers the fragment being detached in the meantime.
        if (UserHelper.getUserEntity()==null){
            new Handler().postDelayed(() -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }, 800);
            return;
        }
        // A user entity with an empty login key is treated as no session: the activity closes
        // instead of unregistering push.
        if (TextUtils.isEmpty(UserHelper.getUserEntity().LoginKey)){
            new Handler().postDelayed(() -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }, 800);
            return;
        }
        // Otherwise the push id is cleared on the server, and the presenter logs the user out
        // whatever it answers.
        mPresenter.unRegisteJpush(getActivity());


    }

    @Override
    public void changPwdFail(String error) {
        Toasty.normal(Objects.requireNonNull(getActivity()), error, 800).show();
    }

    @Override
    public void onError() {
        AppLogut.logut(getActivity());
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both fields share this watcher, so it runs after either one changes; the button stays
        // disabled until both hold at least one character.
        mSubmitBtn.setEnabled(!TextUtils.isEmpty(getNewPwd()) && !TextUtils.isEmpty(getNewPwd2()));
    }

    private String getNewPwd() {
        return mNewPwdEt.getText().toString();
    }

    private String getNewPwd2() {
        return mNewPwdEt2.getText().toString();
    }

    @Override
    public void showLoading() {
        DialogUtil.showDialog(getActivity(), 1, null);
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideDialog();
    }
}
