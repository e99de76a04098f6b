/*
 * Edits a signature passed in under the "sign" extra and hands the text back to the caller with
 * result code 3 under "sign_result". Every text change sets the result again, so leaving the
 * screen after an edit still returns the latest text. The confirm button sets the result once more
 * and finishes the screen. Tapping the bottom area only hides the keyboard.
 */
package com.lanmerio.veltezo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.veltezo.widgets.ClearEditText;
import com.lanmerio.ypbasemodule.util.DeviceUtils;

public class SignatureActivity extends BaseActivity {

    @BindView (R.id.asign_text_confirm)
    TextView asignTextConfirm;
    @BindView (R.id.asign_edt_name)
    ClearEditText asignEdtName;
    @BindView (R.id.asign_view_bottom)
    LinearLayout asignViewBottom;

    private String signature;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    public void registerNetworkReceiver() {
        // Without extras, signature stays null. setText(null) then shows empty text, and the
        // cursor below lands at position 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            signature = bundle.getString("sign");
        }
    }

    @Override
    public void onLoadData() {
        asignEdtName.setText(signature);
        // Places the cursor after the last character, for example at 5 for a five-character
        // signature.
        asignEdtName.setSelection(asignEdtName.getText().toString().length());
    }

    @Override
    public void initListeners() {
        asignEdtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setSignatureResult();
            }
        });
    }

    // hands the current text back to the caller as the activity result
    private void setSignatureResult() {
        Intent intent = new Intent();
        intent.putExtra("sign_result", asignEdtName.getText().toString());
        // A caller must check for result code 3 to read sign_result. Each new setResult call
        // replaces the earlier result.
        setResult(3, intent);
    }

    @OnClick ({R.id.asign_text_confirm, R.id.asign_view_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.asign_text_confirm:
                setSignatureResult();
                finish();
                break;
            case R.id.asign_view_bottom:
                DeviceUtils.hideActivityKeyboard(this);
                break;
        }
    }
}
