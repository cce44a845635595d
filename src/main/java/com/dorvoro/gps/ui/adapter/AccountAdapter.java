package com.dorvoro.gps.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.AccountEntity;

/**
 * Account rows of the account management list. Taps on the row and on its delete view arrive as
 * child clicks.
 */
public class AccountAdapter extends BaseQuickAdapter<AccountEntity, BaseViewHolder> {

    public AccountAdapter() {
        super(R.layout.item_account);
        addChildClickViewIds(R.id.account_cl, R.id.account_delete_tv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AccountEntity entity) {
        holder.setText(R.id.account_username_tv, entity.UserName);
        holder.setText(R.id.account_realname_tv, entity.RealName);
        holder.setText(R.id.account_etime_tv, entity.EndTime);
    }
}
