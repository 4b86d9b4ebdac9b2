/*
 * Form for adding a new invoice header or editing an existing one. editMode and invoiceBean come
 * from the route extras, and mode 1 prefills the form from the bean. invoiceType (1 common, 2
 * special) and isPersonal hold the two selector choices: the update*Ui methods redraw from them,
 * and submitInvoice validates the fields and builds the request from them. doSubmit sends edits
 * through cancelInvoice and new entries through checkInvoice. The matching observer shows a toast,
 * posts UpdateInvoiceEvent so the list reloads, and finishes the screen.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.AddressInvoiceBean;
import com.syrelia.mromall.event.UpdateInvoiceEvent;
import com.syrelia.mromall.event.UpdateUserInfoEvent;

import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.ApiResponse;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.InvoiceViewModel;
import unnamed.SessionManager;
import unnamed.ToastUtils;

@Route(path = "/zsd/mromall/InvoiceAddEditActivity")
public class InvoiceAddEditActivity extends BaseActivity<InvoiceViewModel> {
    @BindView(R.id.title_back_ll)
    public LinearLayout mBackLL;
    @BindView(R.id.title_title_tv)
    public TextView mTitleTV;
    @BindView(R.id.invoice_info_confirm_tv)
    public TextView mConfirmTV;
    @BindView(R.id.invoice_common_invoice_tv)
    public TextView mCommonTV;
    @BindView(R.id.invoice_space_invoice_tv)
    public TextView mSpaceTV;
    @BindView(R.id.invoice_company_tv)
    public TextView mCompanyTV;
    @BindView(R.id.invoice_personal_tv)
    public TextView mPersonalTV;
    @BindView(R.id.invoice_num_ll)
    public LinearLayout mNumRootLL;
    @BindView(R.id.invoice_num_et)
    public EditText mNumET;
    @BindView(R.id.invoice_head_et)
    public EditText mHeadET;
    @BindView(R.id.invoice_number_ll)
    public LinearLayout mBankLL;
    @BindView(R.id.invoice_banName_et)
    public EditText mBanNameET;
    @BindView(R.id.invoice_banAccount_et)
    public EditText mBanAccountET;
    @BindView(R.id.invoice_ban_phone_et)
    public EditText mBanPhoneET;
    @BindView(R.id.invoice_banRegister_et)
    public EditText mBanRegisterET;

    /**
     * 0添加，1编辑
     * **/
    @Autowired(name = "type")
    public int editMode = 0;
    /**
     * 传入发票实体
     **/
    @Autowired(name = "bean")
    public AddressInvoiceBean invoiceBean;

    /**
     * 1 means common and 2 means special; a new form starts as common.
     */
    public int invoiceType = 1;
    /**
     * A new form starts with a personal title. Choosing the special type forces this to false.
     */
    public boolean isPersonal = true;



    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_add;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initData() {
        // An editMode other than 0 or 1 leaves the title unset and the form empty.
        switch (editMode){
            case 0:
                // 新增
                mTitleTV.setText(R.string.add_new_invoice);
                break;
            case 1:
                // 编辑
                mTitleTV.setText(R.string.edit_invoice);
                // fillForm dereferences invoiceBean, so edit mode needs the "bean" extra.
                fillForm();
                break;
        }
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
        mCommonTV.setOnClickListener(this);
        mSpaceTV.setOnClickListener(this);
        mCompanyTV.setOnClickListener(this);
        mPersonalTV.setOnClickListener(this);
    }

    @Override
    public void initObserver() {
        // Reply to a new entry: posts both the list and user-info events before closing.
        viewModel.getCheckResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()){
                    ToastUtils.show(R.string.save_success);
                    EventBus.getDefault().post(new UpdateInvoiceEvent());
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                    finish();
                }
            }
        });
        // Reply to an edit sent through cancelInvoice: only the list is told to reload.
        viewModel.getCancelResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()){
                    ToastUtils.show(R.string.edit_success);
                    EventBus.getDefault().post(new UpdateInvoiceEvent());
                    finish();
                }
            }
        });
    }

    /**
     * 提交发票信息
     */
    public final void submitInvoice(){
        final String head=mHeadET.getText().toString().trim();
        final String num= mNumET.getText().toString().trim();
        // A title is always required, but the credit code is required only for a company.
        if (TextUtils.isEmpty(head)){
            ToastUtils.show(R.string.hint_input_invoice_head);
            return;
        }
        if (!isPersonal && TextUtils.isEmpty(num)){
            ToastUtils.show(R.string.hint_num);
            return;
        }
        HashMap<String, Object> params;
        // An invoiceType other than 1 or 2 sends nothing and shows no message.
        switch (invoiceType){
            case 1:
                //普通
                params = new HashMap<>();
                params.put("userCode", SessionManager.currentUser.getUserCode());
                params.put("invoiceType", invoiceType+"");
                // Both type fields are sent as strings: titleType is "1" for personal and "2" for
                // company.
                params.put("titleType", isPersonal ? 1+"":2+"");
                params.put("title", head);
                if (!isPersonal)
                    params.put("creditCode",num);
                doSubmit(params);
                break;
            case 2:
                //增值
                final String account= mBanAccountET.getText().toString().trim();
                final String name= mBanNameET.getText().toString().trim();
                final String banPhone= mBanPhoneET.getText().toString().trim();
                final String banRegister= mBanRegisterET.getText().toString().trim();
                // Checks run in this order: bank name, account, phone present, phone format,
                // address. The first failure shows its hint and stops. An empty phone and a badly
                // formatted phone show the same hint.
                if (TextUtils.isEmpty(name)){
                    ToastUtils.show(R.string.hint_bank_name_invalid);
                    return;
                }
                if (TextUtils.isEmpty(account)){
                    ToastUtils.show(R.string.hint_bank_account_invalid);
                    return;
                }
                if (TextUtils.isEmpty(banPhone)){
                    ToastUtils.show(R.string.hint_mobile);
                    return;
                }
                if (!AppUtils.isMobileNumber(banPhone)){
                    ToastUtils.show(R.string.hint_mobile);
                    return;
                }
                if (TextUtils.isEmpty(banRegister)){
                    ToastUtils.show(R.string.hint_bank_address_invalid);
                    return;
                }
                params = new HashMap<>();
                params.put("userCode", SessionManager.currentUser.getUserCode());
                params.put("title", head);

                //发票类型
                params.put("invoiceType", invoiceType+"");
                //抬头类型
                params.put("titleType", isPersonal ? 1+"":2+"");
                // For a personal title the credit code is left out even if the field holds text.
                if (!isPersonal)
                    params.put("creditCode",num);
                params.put("depositBank", name);
                params.put("bankAccount", account);
                params.put("registeredAddress", banRegister);
                params.put("mobile", banPhone);
                doSubmit(params);
                break;
        }
    }

    /**
     * 回填信息
     */
    public final void fillForm(){
        // Copies both selector states from the bean before any redraw, so the update methods read
        // the stored values.
        invoiceType=invoiceBean.getInvoiceType();
        isPersonal=invoiceBean.getTitleType()==1;
        // The credit code and bank fields are filled only for company titles; a personal entry
        // leaves them empty.
        if (!isPersonal){
            //单位
            mNumET.setText(invoiceBean.getCreditCode());
            mBanNameET.setText(invoiceBean.getDepositBank());
            mBanAccountET.setText(invoiceBean.getBankAccount());
            mBanPhoneET.setText(invoiceBean.getMobile());
            mBanRegisterET.setText(invoiceBean.getRegisteredAddress());
        }
        mHeadET.setText(invoiceBean.getTitle());

        // Title UI is drawn before invoice-type UI because, for type 2, the latter sets isPersonal
        // to false and redraws the title row again.
        updateTitleTypeUi();
        updateInvoiceTypeUi();
    }

    /**
     * 抬头类型UI
     */
    public final void updateTitleTypeUi(){
        // Company shows the credit code row and personal hides it. Only the drawables and that row
        // change, not the field values.
        if (!isPersonal){
            //单位
            mCompanyTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.safe_rhombus_select,0,0,0);
            mPersonalTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.visa_icon,0,0,0);
            mNumRootLL.setVisibility(View.VISIBLE);
        }else {
            //个人
            mCompanyTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.visa_icon,0,0,0);
            mPersonalTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.safe_rhombus_select,0,0,0);
            mNumRootLL.setVisibility(View.GONE);
        }
    }

    /**
     * 发票类型UI
     **/
    public final void updateInvoiceTypeUi(){
        //普通
        if (invoiceType ==1){
            // Returning to common shows the personal option again but does not change isPersonal,
            // so a company choice carries over.
            mPersonalTV.setVisibility(View.VISIBLE);
            mBankLL.setVisibility(View.GONE);
            mCommonTV.setBackground(ContextCompat.getDrawable(activity,R.drawable.invoice_red_icon));
            mCommonTV.setTextColor(ContextCompat.getColor(activity,R.color.goods_price_red));
            mSpaceTV.setBackground(ContextCompat.getDrawable(activity,R.drawable.invoice_grey_icon));
            mSpaceTV.setTextColor(ContextCompat.getColor(activity,R.color.category_spec));
        }else {
            //增值
            mPersonalTV.setVisibility(View.GONE);
            mBankLL.setVisibility(View.VISIBLE);
            mCommonTV.setBackground(ContextCompat.getDrawable(activity,R.drawable.invoice_grey_icon));
            mSpaceTV.setBackground(ContextCompat.getDrawable(activity,R.drawable.invoice_red_icon));
            mCommonTV.setTextColor(ContextCompat.getColor(activity,R.color.category_spec));
            mSpaceTV.setTextColor(ContextCompat.getColor(activity,R.color.goods_price_red));
            // A special invoice cannot have a personal title: the personal option is hidden,
            // company is forced, and the title row is redrawn so the credit code row shows.
            isPersonal=false;
            updateTitleTypeUi();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_confirm:
                submitInvoice();
                break;
            // The type buttons set invoiceType and redraw, and the title buttons below set
            // isPersonal. Field values are kept across switches.
            case R.id.tv_common:
                invoiceType=1;
                updateInvoiceTypeUi();
                break;
            case R.id.tv_space:
                invoiceType=2;
                updateInvoiceTypeUi();
                break;

            case R.id.tv_company:
                isPersonal=false;
                updateTitleTypeUi();
                break;
            case R.id.tv_personal:
                isPersonal=true;
                updateTitleTypeUi();
                break;
        }
    }

    /**
     * 请求提交发票
     */
    public final void doSubmit(HashMap<String, Object> params){
        mConfirmTV.setClickable(true);
        // Edit mode adds the record's id and goes through cancelInvoice, reported by the cancel
        // observer. Add mode goes through checkInvoice, reported by the check observer.
        if (editMode ==1){
            params.put("id",invoiceBean.getId());
            if (invoiceBean!=null) {
                String defaultLog = invoiceBean.getIsDefault()+"ssssssss";
            }
            viewModel.cancelInvoice(params);
        }else
            viewModel.checkInvoice(false,params);
    }
}
