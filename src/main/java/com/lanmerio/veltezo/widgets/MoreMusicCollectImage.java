/*
 * Image view that toggles whether a music item is collected. setMusicListItem binds the item,
 * shows its collected state as the selected state and enables clicks. A click, debounced by
 * ClickUtil, sends the opposite state to the server. Only on success does it flip the selected
 * state and write it back to the item.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypcommondefinemodule.model.MusicListModel;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

public class MoreMusicCollectImage extends AppCompatImageView implements View.OnClickListener {
  private MusicListModel.MusicListItem musicItem;

  public MoreMusicCollectImage(Context context) {
    super(context);
  }

  public MoreMusicCollectImage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MoreMusicCollectImage(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private void toggleCollect() {
    if (getContext() == null) return;
    // Sends 2 when the item is currently collected and 1 when it is not. musicItem is
    // dereferenced, so setMusicListItem must be called first.
    MainVideoApi.collectMusic(musicItem.getId(), musicItem.isCollection() ? 2 : 1,
        new TypedCallback() {
      @Override
      public void onResult(Object o) {
        if (getContext() == null) return;
        // The UI and the model change only after a success, and the model is set from the new
        // selected state; a failure leaves both as they were.
        setSelected(!musicItem.isCollection());
        musicItem.setCollection(isSelected());
      }

      @Override
      public void onFailure(int errorCode, String errorMsg) {
      }
    });
  }

  public MusicListModel.MusicListItem getMusicListItem() {
    return musicItem;
  }

  public void setMusicListItem(MusicListModel.MusicListItem item) {
    // The click listener is attached only here, so the view ignores clicks until an item is bound.
    setOnClickListener(this);
    setSelected(item.isCollection());
    this.musicItem = item;
  }

  @Override
  public void onClick(View v) {
    // ClickUtil decides, with key 0 and a 300 ms window, whether this click comes too soon after
    // the last; if so, it is ignored.
    if (ClickUtil.isFastDoubleClickRefresh(0, 300L)) return;
    toggleCollect();
  }
}
