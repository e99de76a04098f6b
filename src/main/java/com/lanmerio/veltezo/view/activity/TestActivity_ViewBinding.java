/*
 * ButterKnife binding that looks up the three required views by id and assigns them to
 * TestActivity's fields, then nulls them on unbind. findRequiredViewAsType throws, naming the
 * field, if an id is missing or the view has the wrong type. Unbinding twice throws
 * IllegalStateException because target is cleared the first time.
 */
package com.lanmerio.veltezo.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.testText = Utils.findRequiredViewAsType(source, R.id.test_text, "field 'testText'", TextView.class);
    target.activityTest = Utils.findRequiredViewAsType(source, R.id.activity_test, "field 'activityTest'", RelativeLayout.class);
    target.testRecycleview = Utils.findRequiredViewAsType(source, R.id.test_recycleview, "field 'testRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testText = null;
    target.activityTest = null;
    target.testRecycleview = null;
  }
}
