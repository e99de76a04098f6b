/*
 * Lets the user type an invite code and submit it, then switches the dialog into a result state
 * showing the earned amount. A tap on the submit image reads the text field and rejects an empty
 * code with a toast. Otherwise it posts the code while a shared loading dialog is shown. A reply
 * that carries point data hides the input and submit views, reveals the result row and a more
 * button, and changes the main image. The more button opens the income web page and closes this
 * dialog.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.api.MemberApi;
import com.lanmerio.veltezo.util.LoadingDialogManager;
import com.lanmerio.veltezo.util.Cmd157Reporter;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypcommondefinemodule.model.InvateCodeModel;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

public class InputInviteCodeDialog extends Dialog implements View.OnClickListener
{
    
    @BindView(R.id.img_input_invate_code)
    ImageView imgInvateCode;
    @BindView(R.id.img_input_invate_code_get)
    ImageView imgInvateCodeGet;
    @BindView(R.id.edit_input_invate_code)
    EditText editInvate;
    @BindView(R.id.img_input_invate_more)
    ImageView imgMore;
    @BindView(R.id.ll_input_invate_code_result)
    LinearLayout llResult;
    @BindView(R.id.tv_input_invate_code_result)
    TextView tvResult;
    
    public InputInviteCodeDialog(Context context)
    {
        this(context, R.style.AlphaDialog);
    }
    
    public InputInviteCodeDialog(Context context, int themeResId)
    {
        super(context, themeResId);
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindow();
        // Runs after initView because it reads the bound image view's layout parameters.
        adjustImageSize();
    }
    
    private void adjustImageSize()
    {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgInvateCode.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(getContext()) * 3 / 4;
        // For a 1080-pixel screen the width is 810 and the height is 810 * 10 / 9 = 900.
        layoutParams.height = layoutParams.width * 10 / 9;
        imgInvateCode.setLayoutParams(layoutParams);
    }
    
    private void initWindow()
    {
    
    }
    
    private void initView()
    {
        setContentView(R.layout.dialog_input_invite_code);
        ButterKnife.bind(this);
    }
    
    private void requestInviteCode(String inviteCode)
    {
        // The spinner is shown before the request and dismissed in both the result and the failure
        // callback.
        LoadingDialogManager.getInstance().show(getContext());
        MemberApi.submitInviteCode(inviteCode, 0, "", new TypedCallback<InvateCodeModel>()
        {
            @Override
            public void onResult(InvateCodeModel resultModel)
            {
                LoadingDialogManager.getInstance().dismiss();
                // A reply without point data leaves the dialog in its input state and shows the
                // user no message.
                if (null != resultModel.getPoint())
                {
                    imgInvateCodeGet.setVisibility(View.GONE);
                    editInvate.setVisibility(View.GONE);
                    imgMore.setVisibility(View.VISIBLE);
                    llResult.setVisibility(View.VISIBLE);
                    tvResult.setText(resultModel.getPoint().getAmount());
                    imgInvateCode.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.img_input_invate_code_result));
                }
            }
            
            @Override
            public void onFailure(int code, String message)
            {
                // Failure only hides the spinner; the input stays in place so the user can retry.
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }
    
    /**
     * One handler serves four views, told apart by id; the close id has no field but still routes
     * here.
     */
    @OnClick({R.id.img_input_invate_code_get, R.id.img_input_invate_code_close, R.id.img_input_invate_more, R.id.edit_input_invate_code})
    @Override
    public void onClick(View v)
    {
        if (R.id.img_input_invate_code_get == v.getId())
        {
            String inviteCode = editInvate.getText().toString();
            // Only emptiness is checked: whitespace-only input counts as non-empty and is sent.
            if (TextUtils.isEmpty(inviteCode))
            {
                ToastUtil.showSuccessToast("邀请码格式错误");
            } else
            {
                requestInviteCode(inviteCode);
            }
        } else if (R.id.img_input_invate_code_close == v.getId())
        {
            dismiss();
        } else if (R.id.img_input_invate_more == v.getId())
        {
            openIncomeWebView();
        } else if (R.id.edit_input_invate_code == v.getId())
        {
            // Tapping the text field itself only reports an event; it does not submit the code.
            Cmd157Reporter.report("10");
        }
    }
    
    private void openIncomeWebView()
    {
        if (null != getContext())
        {
            // Navigates by route path, passing the income page address under the field_url key,
            // then dismisses this dialog.
            ARouter.getInstance().build("/activity/webview").withString("field_url", WebUrlHelper.getUrl(getContext(), WebUrlHelper.UrlKey.INCOME)).navigation(getContext());
            dismiss();
        }
    }
}
