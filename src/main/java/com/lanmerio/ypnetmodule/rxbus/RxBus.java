/*
 * Keeps a list of PublishProcessors for each caller-supplied context key. register adds a new
 * processor under the key, post pushes an object to every processor under it, and unregister
 * completes and removes one, dropping the key once its list is empty. One shared instance exists,
 * created lazily by the holder class.
 */
package com.lanmerio.ypnetmodule.rxbus;

import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxBus {

    public static boolean debug = false;
    private static final String TAG = RxBus.class.getSimpleName();

    // 监听者列表
    private ConcurrentHashMap<Object, CopyOnWriteArrayList<FlowableProcessor>>
            subscribers = new ConcurrentHashMap<Object, CopyOnWriteArrayList<FlowableProcessor>>();

    private static class SingletonHolder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RxBus() {
    }

    /**
     * 注册
     *
     * @param aClass  注册观察的数据类型
     * @param context 绑定者的context，用于解除绑定
     * @param <T>     注册观察数据类
     */
    public <T> FlowableProcessor<T> register(Object context, Class<T> aClass) {
        // Each call adds a fresh processor, so registering twice with the same context yields two
        // processors that both receive every post.
        CopyOnWriteArrayList<FlowableProcessor> subjects = subscribers.get(context);
        if (subjects == null) {
            subjects = new CopyOnWriteArrayList<>();
            subscribers.put(context, subjects);
        }
        PublishProcessor<T> subject = PublishProcessor.create();
        subjects.add(subject);
        return subject;
    }


    /**
     * 反注册
     *
     * @param context 注册时绑定的context
     * @param subject 取消绑定的subject
     */
    public void unregister(Object context, FlowableProcessor subject) {
        List<FlowableProcessor> sub = subscribers.get(context);
        if (sub != null && subject != null && sub.contains(subject)) {
            // Completing first ends the streams of its subscribers before the processor is dropped
            // from the list.
            subject.onComplete();
            sub.remove(subject);
        }

        if (sub == null || sub.size() == 0) {
            if (subscribers.containsKey(context))
                subscribers.remove(context);
        }
    }

    /**
     * 发送
     */
    public void post(Object context, Object content) {
        if (subscribers == null || subscribers.get(context) == null || subscribers.size() == 0)
            return;
        // Delivers to every processor under the context with no filtering by type. A
        // PublishProcessor only reaches subscribers that are present at this moment.
        for (FlowableProcessor subject : subscribers.get(context)) {
            if (subject != null) {
                subject.onNext(content);
            }
        }
    }
}
