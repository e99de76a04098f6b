/*
 * Base for the message presenters: it holds the attached view, forwards page requests to
 * MessageSender, and clears the view on unbind. Subclasses check isViewAttached before using the
 * view, so results that arrive after unbind are dropped.
 */
package com.lanmerio.veltezo.message.presenter;

import com.lanmerio.veltezo.message.callback.Callback2;
import com.lanmerio.veltezo.message.callback.Presenter;
import com.lanmerio.veltezo.message.sender.MessageSender;
import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;

import java.lang.ref.WeakReference;

public abstract class AbstractPresenter<T extends ContextView> implements Presenter<T> {

    public T view;

    @Override
    public void attachView(T view) {
        this.view = new WeakReference<T>(view).get();
    }

    public void sendRequest(String type, int pageNo, Callback2 callback2){
        // The page number travels as text, so page 2 is sent as "2".
        MessageSender.send(type, pageNo + "", callback2);
    }

    @Override
    public boolean bind() {
        return false;
    }

    @Override
    public void unbind() {
        this.view = null;
    }

    @Override
    public PresenterType getPresenterType() {
        return null;
    }

    public boolean isViewAttached() {
        return (view != null);
    }

}
