/*
 * First step of the forgotten-password flow: the user types a phone number, and Next stays
 * disabled until the number is exactly 11 characters. A stored "NUM" value picks which server
 * check runs. A result with errCode 0 navigates to the verification-code screen, passing the
 * number as the "mobile" argument. Other codes show a toast, error messages are toasted as given,
 * and the message-free onError calls AppLogut.logut.
 */
package com.dorvoro.gps.ui.pwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;

import com.solvatro.fk.fragment.BaseFragment;
import com.solvatro.fk.util.SPUtil;
import com.solvatro.fk.widget.edittext.SuperEditText;
import com.luck.picture.lib.tools.ToastUtils;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.DialogUtil;

import java.util.Objects;

public class InputAccountFragment extends BaseFragment<InputAccountPresenter> implements InputAccountContract.View {

    @BindView(R.id.account_number_et)
    SuperEditText mNumberEt;

    @BindView(R.id.account_next_btn)
    Button mNextBtn;

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_account, container, false);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        //edittext输入监听
        mNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked, so ten characters keep the button disabled and any
                // eleven characters enable it.
                mNextBtn.setEnabled(getMobile().length() == 11);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Read once when the view is set up, so a later change to the stored value takes effect
        // only when the view is built again.
        final String num = SPUtil.getStringSF(this.getActivity(),"NUM");
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "1" selects the registered-number check; any other value selects the check
                // against the user's account.
                if(num.equals("1")){
                    mPresenter.IsRegMobile(getMobile());
                }else{
                    mPresenter.CheckUserMobile(getMobile());
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected InputAccountPresenter createPresenter() {
        return new InputAccountPresenter(this);
    }

    /**
     * The number is read from the field at the moment of navigation, so it matches what the server
     * just checked unless the field was edited in between.
     */
    private void stepNext(){
        Bundle navArgs = new Bundle();
        navArgs.putString("mobile", getMobile());
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_inputAccountFragment_to_sendVCodeFragment, navArgs);
    }

    private String getMobile(){
        return mNumberEt.getText().toString();
    }

    @Override
    public void CheckUserMobile(BaseData baseData) {
        // A null result is ignored without any feedback.
        if (baseData == null) return;
        if (baseData.errCode == 0) {
            stepNext();
        } else {
            ToastUtils.s(Objects.requireNonNull(getActivity()), "该手机号码并未绑定此账号");
        }
    }

    @Override
    public void IsRegMobile(BaseData baseData) {
        if (baseData.errCode == 0) {
            stepNext();
        } else {
            ToastUtils.s(Objects.requireNonNull(getActivity()), "该手机号未注册");
        }
    }

    @Override
    public void onError(String userAccount) {
        // The presenter's message is shown as it is.
        ToastUtils.s(Objects.requireNonNull(getActivity()), userAccount);
    }

    @Override
    public void onError() {
        AppLogut.logut(getActivity());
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
