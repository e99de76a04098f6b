/*
 * Edit screen for a single text value: the incoming "name" extra fills the field, and the confirm
 * button sends the trimmed text back and closes the screen.
 */
package com.lanmerio.veltezo.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;

/**
 * /activity/name_edit: edits the nickname passed in the "name" extra and returns it as
 * "name_result" with result code 1, as UserInfoActivity2 reads it.
 */
public class NameEditActivity extends BaseActivity {

    private EditText edtName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_name_edit;
    }

    @Override
    public void initViews() {
        edtName = findViewById(R.id.edt_name_edit);
        edtName.setText(getIntent().getStringExtra("name"));
        findViewById(R.id.tv_name_edit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("name_result", edtName.getText().toString().trim());
                // Result code 1 is not RESULT_OK, so a caller must check for 1; leaving with Back
                // sets no result and returns no "name_result".
                setResult(1, intent);
                finish();
            }
        });
    }
}
